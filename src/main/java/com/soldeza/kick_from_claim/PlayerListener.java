/*
 * Implements pet-kick mode and reacts to claim kicks. A player switched into the mode has a
 * pending ten-second timer in petKickMode. While it runs, right-clicking a tamed pet in a claim
 * where the clicker is trusted sends the pet to its online owner. If the owner is offline, the pet
 * goes to a spot found by toSafeArea. The map is static, so the helpers and every listener
 * instance share it. When a player is kicked, their location is handed to Essentials or CMI if
 * either is enabled.
 */
package com.soldeza.kick_from_claim;

import com.Zrips.CMI.CMI;
import com.earth2me.essentials.IEssentials;
import com.soldeza.kick_from_claim.events.EntityKickedFromClaimEvent;

import java.util.HashMap;
import java.util.UUID;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class PlayerListener implements Listener {
    /**
     * Keyed by player UUID. An entry exists exactly while the mode is on, and its value is the
     * pending timeout task.
     */
    private static HashMap<UUID, BukkitTask> petKickMode = new HashMap<>();

    /**
     * Runs at the highest priority level and is skipped if another handler has already cancelled
     * the click.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityInteract(PlayerInteractEntityEvent evt) {
        if (!inPetKickMode(evt.getPlayer())) {return;}
        if (!(evt.getRightClicked() instanceof Tameable)) {return;}

        Tameable tameable = (Tameable) evt.getRightClicked();
        if (tameable.getOwner() == null) {return;}
        AnimalTamer owner = tameable.getOwner();

        OfflinePlayer playerOwner = Bukkit.getOfflinePlayer(owner.getUniqueId());
        if (playerOwner == null) {return;}
        // Cancelling blocks the pet's normal interaction for every owned pet reached in mode, even
        // when the kick is later refused.
        evt.setCancelled(true);

        String type = tameable.getType().name();
        // Falls back to the entity type name, such as WOLF, when the pet has no custom name.
        String petName = tameable.getCustomName() != null ? tameable.getCustomName() : type;

        Player player = evt.getPlayer();
        Claim claim = GriefPrevention.instance.dataStore.getClaimAt(tameable.getLocation(), true, null);
        String claimOwner = claim != null ? claim.getOwnerName() : null;
        MessageFactory messFac = new MessageFactory(player.getName(), null, null, null, claimOwner, petName, type, owner.getName());

        // The null claim is tested first, because hasTrust with a null claim and a null location
        // would return true.
        if (claim == null || !KFC.getInstance().getGriefPrevention().hasTrust(player, null, claim)) {
            KFC.sendPlayerMessage(player, messFac.petNotInClaimMessage());
            return;
        }
        if (owner.equals(player)) {
            KFC.sendPlayerMessage(player, messFac.cantKickOwnPetMessage());
            return;
        }
        // A pet whose owner is trusted in this claim is never moved.
        if (KFC.getInstance().getGriefPrevention().hasTrust(playerOwner, null, claim)) {
            KFC.sendPlayerMessage(player, messFac.petOwnerTrustedMessage());
            return;
        }

        if (playerOwner.getPlayer() != null) {
            Player onlineOwner = playerOwner.getPlayer();
            if (onlineOwner.hasPermission("kickfromclaim.exempt")) {
                KFC.sendPlayerMessage(player, messFac.petOwnerExemptMessage());
                return;
            }
            // If the online owner is standing in the same claim, the pet stays; claims are
            // compared by ID.
            Claim ownerClaim = GriefPrevention.instance.dataStore.getClaimAt(onlineOwner.getLocation(), true, null);
            if (ownerClaim != null && ownerClaim.getID() == claim.getID()) {
                KFC.sendPlayerMessage(player, messFac.petOwnerInClaimMessage());
                return;
            }
            // The pet goes to the owner's current position, wherever that is.
            tameable.teleport(onlineOwner);
            KFC.sendPlayerMessage(onlineOwner, messFac.yourPetWasKickedMessage());
            KFC.sendPlayerMessage(player, messFac.youKickedAPetMessage());
        } else {
            // With the owner offline, the spot search judges trust for the owner, because the pet
            // is Tameable.
            if (KFC.getInstance().getGriefPrevention().toSafeArea(claim, tameable, evt.getPlayer())) {
                KFC.sendPlayerMessage(player, messFac.youKickedAPetMessage());
            } else {
                KFC.sendPlayerMessage(player, messFac.noSafeLocationPetMessage());
            }
        }
    }

    /**
     * Starts or restarts a 200-tick timer, which is ten seconds at the standard 20 ticks per
     * second. Any existing timer is cancelled first, so at most one is pending per player.
     */
    public static void extendKickMode(Player player) {
        UUID uuid = player.getUniqueId();
        if (petKickMode.containsKey(uuid)) {
            petKickMode.get(uuid).cancel();
        }
        BukkitTask task = new BukkitRunnable() {
            @Override
            public void run() {
                // Removing the entry first ends the mode even if the player has logged off. The
                // timeout message is sent only if they are still online, using the name captured
                // when the timer started.
                petKickMode.remove(uuid);
                Player p = Bukkit.getPlayer(uuid);
                if (p != null) {
                    KFC.sendPlayerMessage(p, new MessageFactory(player.getName(), null, null, null, null, null, null, null).petKickTimeoutMessage());
                }
            }
        }.runTaskLater(KFC.getInstance(), 200L);
        petKickMode.put(uuid, task);
    }

    public static boolean inPetKickMode(Player player) {
        return petKickMode.containsKey(player.getUniqueId());
    }

    /**
     * Returns the new state: true when the mode is switched on, false when it is switched off.
     * Switching off cancels the timer, so no timeout message follows.
     */
    public static boolean togglePetKickMode(Player player) {
        if (inPetKickMode(player)) {
            petKickMode.get(player.getUniqueId()).cancel();
            petKickMode.remove(player.getUniqueId());
            return false;
        } else {
            extendKickMode(player);
            return true;
        }
    }

    @EventHandler
    public void onClaimKick(EntityKickedFromClaimEvent evt) {
        // Pets moved by toSafeArea fire the same event but are ignored here.
        if (!(evt.getKicked() instanceof Player)) {return;}
        Plugin ess = Bukkit.getPluginManager().getPlugin("Essentials");
        // The event is called right after the teleport in toSafeArea. So both plugins record the
        // player's location as it is at that moment.
        if (ess != null && ess.isEnabled()) {
            ((IEssentials) ess).getUser((Player) evt.getKicked()).setLastLocation();
        }
        Plugin cmi = Bukkit.getPluginManager().getPlugin("CMI");
        if (cmi != null && cmi.isEnabled()) {
            CMI.getInstance().getPlayerManager().getUser((Player) evt.getKicked()).setTpLoc(evt.getKicked().getLocation());
        }
    }
}
