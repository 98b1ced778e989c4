// Stand-in for the server API's owner of a tamed animal.
package org.bukkit.entity;

import java.util.UUID;

public interface AnimalTamer {
    UUID getUniqueId();

    String getName();
}
