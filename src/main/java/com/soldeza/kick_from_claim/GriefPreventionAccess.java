/*
 * Finds a landing spot outside a GriefPrevention claim for a player or a pet, teleports it there,
 * and decides whether a player counts as trusted in a claim. toSafeArea scans block columns around
 * the claim from the top down. It uses isSafe to reject hazardous ground and hasTrust to skip
 * spots inside claims where the relevant player lacks trust. On success it teleports the entity
 * and fires EntityKickedFromClaimEvent. The unsafeBlocks set is filled once when the class loads
 * and is read only by isSafe.
 */
package com.soldeza.kick_from_claim;

import com.soldeza.kick_from_claim.events.EntityKickedFromClaimEvent;

import java.util.ArrayList;
import java.util.HashSet;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;

public class GriefPreventionAccess {
    /**
     * Materials treated as hazards, both as the landing block itself and as blocks beside it;
     * WATER is also special-cased in isSafe.
     */
    private static HashSet<Material> unsafeBlocks = new HashSet<>();
    static {
        unsafeBlocks.add(Material.CACTUS);
        unsafeBlocks.add(Material.LAVA);
        unsafeBlocks.add(Material.MAGMA_BLOCK);
        unsafeBlocks.add(Material.WATER);
    }

    /**
     * Returns true after teleporting and firing the event. Returns false if the entity is neither
     * a player nor a tameable, or if no spot passes every check. For a pet, trust is judged for
     * its owner, so the pet only lands where the owner would be trusted.
     */
    public boolean toSafeArea(Claim claim, Entity entity, CommandSender kicker) {
        OfflinePlayer player = null;
        if (entity instanceof Player) {
            player = Bukkit.getOfflinePlayer(entity.getUniqueId());
        }
        if (entity instanceof Tameable) {
            player = Bukkit.getOfflinePlayer(((Tameable) entity).getOwner().getUniqueId());
        }
        if (player == null) {
            return false;
        }
        int radius = 75;
        Location lesser = claim.getLesserBoundaryCorner();
        Location greater = claim.getGreaterBoundaryCorner();
        World world = claim.getGreaterBoundaryCorner().getWorld();
        WorldBorder border = world.getWorldBorder();
        // Scans a square ring 75 blocks wide around the claim, with x in the outer loop and z in
        // the inner one; the first match wins. For a claim spanning x 0..9 and z 0..9, both x and
        // z run from -75 to 84, and the 10x10 columns of the claim itself are skipped.
        for (int x = lesser.getBlockX() - radius; x < greater.getBlockX() + radius + 1; x++) {
            for (int z = lesser.getBlockZ() - radius; z < greater.getBlockZ() + radius + 1; z++) {
                if (x <= greater.getBlockX()) {
                    if (x >= lesser.getBlockX()) {
                        if (z <= greater.getBlockZ()) {
                            if (z >= lesser.getBlockZ()) {
                                continue;
                            }
                        }
                    }
                }
                // Each column is walked from the world's maximum height downward, so the highest
                // block that qualifies is the one used.
                for (int y = world.getMaxHeight(); y > 0; y--) {
                    // Only x and z matter to the world border, so y is fixed at 0 here; a column
                    // outside the border is skipped at every height.
                    if (!border.isInside(new Location(world, x, 0, z))) {
                        continue;
                    }
                    Block block = world.getBlockAt(x, y, z);
                    Material type = block.getType();
                    if (type.isSolid()) {
                        // bedrock is only rejected at the top of the world (nether roof)
                        if (y < 120 || type != Material.BEDROCK) {
                            // Two air blocks above the floor leave room for the entity to stand.
                            if (block.getRelative(BlockFace.UP).getType() == Material.AIR) {
                                if (block.getRelative(BlockFace.UP, 2).getType() == Material.AIR) {
                                    if (isSafe(block) && hasTrust(player, block.getLocation(), null)) {
                                        // The 0.5 offsets center the entity on the block, and the
                                        // 1 puts its feet on top of the floor block.
                                        entity.teleport(block.getLocation().add(0.5, 1, 0.5));
                                        Bukkit.getPluginManager().callEvent(new EntityKickedFromClaimEvent(entity, kicker, claim));
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A solid floor is safe when it is not a hazard and no hazard sits beside any of the four
     * layers from the floor upward. Non-solid water counts as safe only over a solid block that is
     * not a hazard. toSafeArea only ever passes solid blocks.
     */
    private boolean isSafe(Block block) {
        if (!block.getType().isSolid()) {
            if (block.getType() == Material.WATER) {
                Material type = block.getRelative(BlockFace.DOWN).getType();
                if (type.isSolid() && !unsafeBlocks.contains(type)) {
                    return true;
                }
            }
            return false;
        }
        if (unsafeBlocks.contains(block.getType())) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            for (BlockFace face : BlockFace.values()) {
                if (face == BlockFace.UP || face == BlockFace.DOWN || face == BlockFace.SELF) {
                    continue;
                }
                // Drops three-part faces such as NORTH_NORTH_EAST, leaving the four sides and the
                // four two-part diagonals such as NORTH_EAST.
                if (face.name().split("_").length > 2) {
                    continue;
                }
                if (unsafeBlocks.contains(block.getRelative(BlockFace.UP, i).getRelative(face).getType())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A player is trusted if listed in any permission category of the claim, or if they own it
     * (for a subclaim, the parent's owner). An online player with GriefPrevention's admin-claim or
     * delete-claim permission, depending on the claim kind, also counts. The answer is true when
     * both claim and location are null, or when no claim exists at the location.
     */
    public boolean hasTrust(OfflinePlayer player, Location loc, Claim claim) {
        if (claim == null && loc == null) {
            return true;
        }
        if (claim == null) {
            claim = GriefPrevention.instance.dataStore.getClaimAt(loc, true, null);
        }
        if (claim == null) {
            return true;
        }
        ArrayList<String> list = new ArrayList<>();
        // All four permission categories go into the same list, so a single contains check covers
        // them all.
        claim.getPermissions(list, list, list, list);
        if (list.contains(player.getUniqueId().toString())) {
            return true;
        }
        if (claim.parent != null) {
            if (player.getUniqueId().equals(claim.parent.ownerID)) {
                return true;
            }
        } else if (player.getUniqueId().equals(claim.ownerID)) {
            return true;
        }
        if (player.getPlayer() != null) {
            Player online = player.getPlayer();
            if (claim.isAdminClaim()) {
                return online.hasPermission("griefprevention.adminclaims");
            } else {
                return online.hasPermission("griefprevention.deleteclaims");
            }
        }
        return false;
    }

}
