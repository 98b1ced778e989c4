/*
 * Builds a fresh server for each test. Bukkit.start clears the previous one, then the claims
 * plug-in and any extra plug-ins are enabled. Only after that is the plug-in loaded, because it
 * refuses to enable without the claims plug-in. Static helpers type command lines, read the newest
 * message and print a block spot.
 */
package com.soldeza.kick_from_claim;

import java.util.List;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A fresh server stand-in with one world, the claims plug-in and the given ones enabled, and the
 * plug-in loaded from plugin.yml.
 */
class Scene {
    final World world = new World();
    final PluginManager pm;
    final JavaPlugin kfc;
    final DataStore claims;

    /**
     * Each extra plug-in is described by its class's simple name, so an Essentials object
     * registers as "Essentials".
     */
    Scene(JavaPlugin... others) throws Exception {
        Bukkit.start();
        pm = Bukkit.getPluginManager();
        pm.enablePlugin(new GriefPrevention(), new PluginDescriptionFile("GriefPrevention"));
        for (JavaPlugin other : others) {
            pm.enablePlugin(other, new PluginDescriptionFile(other.getClass().getSimpleName()));
        }
        kfc = pm.loadPlugin();
        // The store is read only after the enable above, since the claims plug-in creates it in
        // onEnable.
        claims = GriefPrevention.instance.dataStore;
    }

    Player join(String name, int x, int z, String... permissions) {
        return Bukkit.join(name, world.getSurface(x, z), permissions);
    }

    /**
     * A null owner makes an administrators' claim. Corners may come in either order, since the
     * claim takes their min and max.
     */
    Claim claim(Player owner, int x1, int z1, int x2, int z2) {
        return claims.addClaim(new Claim(world, x1, z1, x2, z2, owner == null ? null : owner.getUniqueId(), null));
    }

    static void type(CommandSender sender, String line) {
        Bukkit.dispatchCommand(sender, line);
    }

    static String last(Player player) {
        return last(player.getMessages());
    }

    /**
     * Gives null when nothing has been sent yet.
     */
    static String last(List<String> messages) {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static String spot(Location location) {
        return location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
    }
}
