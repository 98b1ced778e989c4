// Stand-in for the server API's world: flat ground (bedrock at y 0, stone, grass on top at GROUND), air above,
// single blocks settable, and a border.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    public static final int GROUND = 64;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final WorldBorder border = new WorldBorder();

    public WorldBorder getWorldBorder() {
        return border;
    }

    public int getMaxHeight() {
        // Always 128 here; Bukkit gives the world's own height.
        return 128;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /**
     * The block set at the spot, else the flat ground's.
     */
    public Material getType(int x, int y, int z) {
        Material type = blocks.get(List.of(x, y, z));
        if (type != null) {
            return type;
        }
        return y == 0 ? Material.BEDROCK : y > 0 && y < GROUND ? Material.STONE : y == GROUND ? Material.GRASS_BLOCK : Material.AIR;
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    /**
     * The spot standing on the highest block of the column that is not air.
     */
    public Location getSurface(int x, int z) {
        int y = getMaxHeight();
        while (y > 0 && getType(x, y, z) == Material.AIR) {
            y--;
        }
        return new Location(this, x + 0.5, y + 1, z + 0.5);
    }
}
