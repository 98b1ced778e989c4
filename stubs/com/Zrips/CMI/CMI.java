// Stand-in for the CMI plug-in (no registry serves it): a plug-in named CMI whose player manager keeps a user
// record per player with the /back spot.
package com.Zrips.CMI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CMI extends JavaPlugin {
    private static CMI instance;
    private final PlayerManager playerManager = new PlayerManager();

    @Override
    public void onEnable() {
        instance = this;
    }

    public static CMI getInstance() {
        return instance;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public static class PlayerManager {
        private final Map<UUID, User> users = new HashMap<>();

        public User getUser(Player player) {
            return users.computeIfAbsent(player.getUniqueId(), id -> new User());
        }
    }

    public static class User {
        private Location tpLoc;

        public void setTpLoc(Location location) {
            tpLoc = location;
        }

        public Location getTpLoc() {
            return tpLoc;
        }
    }
}
