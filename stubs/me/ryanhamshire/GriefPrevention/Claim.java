// Stand-in for the claims plug-in's claim: an x/z box with an owner (none for an administrators' claim), an
// optional parent, and four trust lists of player ids.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Claim {
    public Claim parent;
    public UUID ownerID;
    long id;
    private final Location lesser;
    private final Location greater;
    private final Map<String, List<String>> trust = Map.of("build", new ArrayList<>(), "container", new ArrayList<>(),
            "access", new ArrayList<>(), "manager", new ArrayList<>());

    public Claim(World world, int x1, int z1, int x2, int z2, UUID ownerID, Claim parent) {
        lesser = new Location(world, Math.min(x1, x2), 0, Math.min(z1, z2));
        greater = new Location(world, Math.max(x1, x2), 0, Math.max(z1, z2));
        this.ownerID = ownerID;
        this.parent = parent;
    }

    public Location getLesserBoundaryCorner() {
        return lesser;
    }

    public Location getGreaterBoundaryCorner() {
        return greater;
    }

    boolean contains(Location location) {
        return location.getWorld() == lesser.getWorld()
                && location.getBlockX() >= lesser.getBlockX() && location.getBlockX() <= greater.getBlockX()
                && location.getBlockZ() >= lesser.getBlockZ() && location.getBlockZ() <= greater.getBlockZ();
    }

    public long getID() {
        return id;
    }

    public boolean isAdminClaim() {
        return ownerID == null;
    }

    public String getOwnerName() {
        return isAdminClaim() ? "an administrator" : Bukkit.getOfflinePlayer(ownerID).getName();
    }

    /**
     * Gives the player one kind of trust: build, container, access or manager.
     */
    public void setPermission(String playerID, String kind) {
        trust.get(kind).add(playerID);
    }

    public void getPermissions(ArrayList<String> builders, ArrayList<String> containers, ArrayList<String> accessors, ArrayList<String> managers) {
        builders.addAll(trust.get("build"));
        containers.addAll(trust.get("container"));
        accessors.addAll(trust.get("access"));
        managers.addAll(trust.get("manager"));
    }

    /**
     * Null when the player may manage this claim: its owner, a manager, an admin-claims holder on an
     * administrators' claim, or one who may manage the parent. Else the reason.
     */
    public String allowGrantPermission(Player player) {
        if (player.getUniqueId().equals(ownerID) || trust.get("manager").contains(player.getUniqueId().toString())
                || isAdminClaim() && player.hasPermission("griefprevention.adminclaims")
                || parent != null && parent.allowGrantPermission(player) == null) {
            return null;
        }
        return "You may not manage " + getOwnerName() + "'s claim.";
    }
}
