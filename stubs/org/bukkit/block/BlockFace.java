// Stand-in for the server API's block faces: the sixteen compass faces, UP, DOWN and SELF, each with its offset
// (north is -z, east is +x).
package org.bukkit.block;

public enum BlockFace {
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0),
    NORTH_EAST(1, 0, -1), NORTH_WEST(-1, 0, -1), SOUTH_EAST(1, 0, 1), SOUTH_WEST(-1, 0, 1),
    WEST_NORTH_WEST(-2, 0, -1), NORTH_NORTH_WEST(-1, 0, -2), NORTH_NORTH_EAST(1, 0, -2), EAST_NORTH_EAST(2, 0, -1),
    EAST_SOUTH_EAST(2, 0, 1), SOUTH_SOUTH_EAST(1, 0, 2), SOUTH_SOUTH_WEST(-1, 0, 2), WEST_SOUTH_WEST(-2, 0, 1),
    SELF(0, 0, 0);

    final int x;
    final int y;
    final int z;

    BlockFace(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
