// Stand-in for the server API's world border: a square of the given size centred on 0 0.
package org.bukkit;

public class WorldBorder {
    private double size = 6.0E7;

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isInside(Location location) {
        return Math.abs(location.getX()) <= size / 2 && Math.abs(location.getZ()) <= size / 2;
    }
}
