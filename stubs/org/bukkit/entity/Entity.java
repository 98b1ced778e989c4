// Stand-in for the server API's entity: a kind, a spot and an optional name tag.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final EntityType type;
    private final String customName;
    private Location location;

    public Entity(EntityType type, String customName, Location location) {
        this.type = type;
        this.customName = customName;
        this.location = location;
    }

    public UUID getUniqueId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public String getCustomName() {
        return customName;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always moves the entity and returns true in this stub; Bukkit's teleport can refuse and
     * return false.
     */
    public boolean teleport(Location destination) {
        location = destination;
        return true;
    }

    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }
}
