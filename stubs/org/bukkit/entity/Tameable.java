// Stand-in for the server API's tamed animal: an entity with an owner.
package org.bukkit.entity;

import org.bukkit.Location;

public class Tameable extends Entity {
    private final AnimalTamer owner;

    public Tameable(EntityType type, String customName, Location location, AnimalTamer owner) {
        super(type, customName, location);
        this.owner = owner;
    }

    public AnimalTamer getOwner() {
        return owner;
    }
}
