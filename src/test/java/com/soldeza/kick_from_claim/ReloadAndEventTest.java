/*
 * Checks that /kfcreload rereads the language file, whose texts stay as first loaded until then.
 * Also checks that a kick records the landing spot as the /back spot in whichever of the
 * Essentials and CMI plug-ins are enabled. This applies only to a kicked player, never to the
 * owner of a kicked pet.
 */
package com.soldeza.kick_from_claim;

import static com.soldeza.kick_from_claim.Scene.last;
import static com.soldeza.kick_from_claim.Scene.spot;
import static com.soldeza.kick_from_claim.Scene.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.Zrips.CMI.CMI;
import com.earth2me.essentials.Essentials;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;

class ReloadAndEventTest {
    @Test
    void reloadShowsEditedTextsAndRefusesWithoutPermission() throws Exception {
        Scene scene = new Scene();
        Player alice = scene.join("Alice", 5, 5, "kickfromclaim.kick");
        Player bob = scene.join("Bob", 6, 6);
        Path file = Path.of("plugins/KickFromClaim/Language.yml");
        String text = Files.readString(file);
        // The finally block writes the original text back, so later tests read the usual messages.
        try {
            Files.writeString(file, text.replace("You do not have", "No").replace("&aLanguage.yml reloaded.", "&aDone")
                    .replace("'&cUsage: /{COMMAND} <player>'", "''"));
            // Before the reload Bob still gets the old wording, because the edited file has not
            // been read yet.
            type(bob, "kfcreload");
            assertEquals("§cYou do not have permission to use /kfcreload.", last(bob));
            alice.addPermission("kickfromclaim.reload");
            type(alice, "kfcreload");
            // The edited "&aDone" comes back as "§aDone", so the colour codes are converted on
            // load.
            assertEquals("§aDone", last(alice));
            type(bob, "kfcreload");
            assertEquals("§cNo permission to use /kfcreload.", last(bob));
            // The usage text was blanked to '', so nothing new is sent and the last message is
            // still the reload reply.
            type(alice, "kickfromclaim");
            assertEquals("§aDone", last(alice));
        } finally {
            Files.writeString(file, text);
        }
    }

    @Test
    void kicksBecomeBackSpotsInEnabledEssentialsAndCmi() throws Exception {
        Essentials essentials = new Essentials();
        CMI cmi = new CMI();
        Scene scene = new Scene(essentials, cmi);
        Player alice = scene.join("Alice", 20, 20, "kickfromclaim.kick", "kickfromclaim.petkick");
        Player bob = scene.join("Bob", 5, 5);
        Player carol = scene.join("Carol", 6, 6);
        scene.claim(alice, 0, 0, 9, 9);
        type(alice, "kickfromclaim bob");
        assertEquals("-75 65 -75", spot(essentials.getUser(bob).getLastLocation()));
        assertEquals("-75 65 -75", spot(cmi.getPlayerManager().getUser(bob).getTpLoc()));

        carol.setOnline(false);
        // Rex stands at the offline owner's spot inside the claim, so it goes to the outside spot
        // and the owner's records stay empty.
        Tameable rex = new Tameable(EntityType.WOLF, "Rex", carol.getLocation(), carol);
        type(alice, "petkick");
        scene.pm.callEvent(new PlayerInteractEntityEvent(alice, rex));
        assertEquals("-75 65 -75", spot(rex.getLocation()));
        assertNull(essentials.getUser(carol).getLastLocation());
        assertNull(cmi.getPlayerManager().getUser(carol).getTpLoc());

        carol.setOnline(true);
        // With CMI disabled, only the Essentials record changes on the next kick.
        scene.pm.disablePlugin(cmi);
        type(alice, "kickfromclaim carol");
        assertEquals("-75 65 -75", spot(essentials.getUser(carol).getLastLocation()));
        assertNull(cmi.getPlayerManager().getUser(carol).getTpLoc());
    }
}
