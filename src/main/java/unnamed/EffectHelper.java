package unnamed;

import ru.cazmusw.GameClient;

/**
 * Client-side effects that blocks start: particles in the client's world, and the editor of a
 * block's tile.
 */
public class EffectHelper {
    public static final EffectHelper instance = new EffectHelper();

    /**
     * Spawns the named particle with the given motion in the client's world. The world's
     * particles have one size, so the scale is not applied.
     */
    public void spawnParticle(String name, double x, double y, double z, double vx, double vy, double vz, float scale) {
        // With no client world loaded, nothing is spawned.
        World world = GameClient.getInstance().world;
        if (world != null) {
            // The scale is dropped because the world's spawnParticle takes no size.
            world.spawnParticle(name, x, y, z, vx, vy, vz);
        }
    }

    /** The editors a block opens on the client for its tile: a cable's border, a big sign's text. */
    public enum EffectType {
        Border,
        BigSign
    }

    /**
     * Opens the editor of the tile at the position through the player's own screen hook, which
     * picks the screen by the tile and opens one on the client player only.
     */
    public void showEffect(int x, int y, int z, EffectType type, PlayerEntity2 player) {
        // With no tile at the position, nothing opens.
        TileEntity tile = player.world.getTileEntity(x, y, z);
        if (tile != null) {
            // The player's hook picks the screen from the tile itself, not from the type argument.
            player.interactWithEntity(tile);
        }
    }
}
