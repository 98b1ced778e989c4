/*
 * Drives /petkick and the pet click on a fresh Scene per test. The command turns a ten-second mode
 * on or off for a player. While the mode is on, right-clicking a pet cancels the click and sends
 * the pet away. An online owner gets the pet at their own spot, an offline owner's pet goes to a
 * safe spot outside the claim, and each refusal names its reason.
 */
package com.soldeza.kick_from_claim;

import static com.soldeza.kick_from_claim.Scene.last;
import static com.soldeza.kick_from_claim.Scene.spot;
import static com.soldeza.kick_from_claim.Scene.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.ryanhamshire.GriefPrevention.Claim;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PetKickTest {
    /**
     * Ten seconds are the 200 ticks the timeout checks count, at 20 ticks per second.
     */
    private static final String ENABLED = "§aPet-kick mode on: right-click a pet within 10 seconds.";
    private Scene scene;
    private Player alice;
    private Player bob;
    private Claim claim;
    private Tameable rex;

    @BeforeEach
    void setUp() throws Exception {
        scene = new Scene();
        alice = scene.join("Alice", 5, 5, "kickfromclaim.petkick");
        bob = scene.join("Bob", 20, 20);
        claim = scene.claim(alice, 0, 0, 9, 9);
        // Bob's wolf stands at 4, 4, inside Alice's claim, while Bob himself is outside it at 20,
        // 20.
        rex = pet(bob, "Rex");
    }

    private Tameable pet(Player owner, String name) {
        return new Tameable(EntityType.WOLF, name, scene.world.getSurface(4, 4), owner);
    }

    /**
     * The event comes back cancelled only when the plug-in took the click as a pet kick.
     */
    private boolean click(Player player, Tameable pet) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, pet);
        scene.pm.callEvent(event);
        return event.isCancelled();
    }

    @Test
    void sendsAnOnlineOwnersPetToTheOwner() {
        type(alice, "petkick");
        assertTrue(click(alice, rex));
        assertEquals(spot(bob.getLocation()), spot(rex.getLocation()));
        assertEquals("§eYour WOLF Rex was kicked out of Alice's claim by Alice.", last(bob));
        assertEquals("§aYou kicked Bob's WOLF Rex out of the claim.", last(alice));
    }

    @Test
    void togglesAndTimesOutForPlayersOnly() {
        type(alice, "petkick");
        assertEquals(ENABLED, last(alice));
        type(alice, "petkick");
        assertEquals("§ePet-kick mode off.", last(alice));
        // The mode was switched off, so no timeout message comes when 200 ticks pass.
        Bukkit.tick(200);
        assertEquals("§ePet-kick mode off.", last(alice));
        assertFalse(click(alice, rex));
        type(alice, "petkick");
        // After 199 ticks the mode is still on; the 200th tick ends it.
        Bukkit.tick(199);
        assertEquals(ENABLED, last(alice));
        Bukkit.tick(1);
        assertEquals("§ePet-kick mode timed out.", last(alice));
        assertFalse(click(alice, rex));
        assertEquals("4 65 4", spot(rex.getLocation()));
        type(Bukkit.getConsoleSender(), "petkick");
        assertEquals("§cOnly players can use /petkick.", last(Bukkit.getConsoleLog()));
    }

    @Test
    void refusesWithTheFittingMessage() {
        Player carol = scene.join("Carol", 30, 30);
        type(carol, "petkick");
        assertEquals("§cYou do not have permission to use /petkick.", last(carol));
        type(alice, "petkick");
        // The stray has no name, so the refusal names it by its type. A refused click leaves the
        // mode on, so the clicks after it need no new /petkick.
        Tameable stray = new Tameable(EntityType.CAT, null, scene.world.getSurface(50, 50), bob);
        click(alice, stray);
        assertEquals("§cCAT is not in a claim where you are trusted.", last(alice));
        carol.addPermission("kickfromclaim.petkick");
        type(carol, "petkick");
        click(carol, rex);
        assertEquals("§cRex is not in a claim where you are trusted.", last(carol));
        click(alice, pet(alice, "Max"));
        assertEquals("§cYou cannot kick your own pet.", last(alice));
        claim.setPermission(carol.getUniqueId().toString(), "container");
        click(alice, pet(carol, "Tom"));
        assertEquals("§cCarol is trusted in this claim.", last(alice));
        bob.addPermission("kickfromclaim.exempt");
        click(alice, rex);
        assertEquals("§cBob's pets cannot be kicked from claims.", last(alice));
        // Dave stands inside the claim at 6, 6, so his pet is left alone. Once he is offline, the
        // pet must go outside instead, and the administrators' claim over everything leaves it no
        // spot.
        Player dave = scene.join("Dave", 6, 6);
        Tameable fido = pet(dave, "Fido");
        click(alice, fido);
        assertEquals("§cDave is in this claim with Fido.", last(alice));
        dave.setOnline(false);
        scene.claim(null, -100, -100, 100, 100);
        click(alice, fido);
        assertEquals("§cNo safe spot was found outside the claim for Fido.", last(alice));
        assertEquals("4 65 4", spot(fido.getLocation()));
    }

    @Test
    void sendsAnOfflineOwnersPetOutOfTheClaim() {
        bob.setOnline(false);
        type(alice, "petkick");
        click(alice, rex);
        // With its owner offline, the pet goes to the same outside spot a kicked player gets.
        assertEquals("-75 65 -75", spot(rex.getLocation()));
        assertEquals("§aYou kicked Bob's WOLF Rex out of the claim.", last(alice));
    }
}
