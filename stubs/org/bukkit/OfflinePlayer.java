// Stand-in for the server API's player who may be offline.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    /**
     * The player while online, else null.
     */
    Player getPlayer();
}
