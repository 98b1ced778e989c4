// Stand-in for the Essentials plug-in's API (no registry serves it): a user record per player that holds the
// /back spot.
package com.earth2me.essentials;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public interface IEssentials extends Plugin {
    User getUser(Player player);

    class User {
        private final Player player;
        private Location lastLocation;

        User(Player player) {
            this.player = player;
        }

        /**
         * Records where the player now stands as the /back spot.
         */
        public void setLastLocation() {
            lastLocation = player.getLocation();
        }

        public Location getLastLocation() {
            return lastLocation;
        }
    }
}
