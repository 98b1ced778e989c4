// Stand-in for the server API's entity kinds.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, WOLF, CAT, PARROT
}
