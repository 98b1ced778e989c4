// Stand-in for the server API's block kinds: those the plug-in names and a few solid ground kinds.
package org.bukkit;

public enum Material {
    AIR(false), WATER(false), LAVA(false), CACTUS(true), MAGMA_BLOCK(true), BEDROCK(true), STONE(true), GRASS_BLOCK(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
