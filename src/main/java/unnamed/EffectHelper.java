package unnamed;

import ru.cazmusw.GameClient;

/**
 * Client-side effects that blocks start: particles in the client's world.
 */
public class EffectHelper {
    public static final EffectHelper instance = new EffectHelper();

    /**
     * Spawns the named particle with the given motion in the client's world. The world's
     * particles have one size, so the scale is not applied.
     */
    public void spawnParticle(String name, double x, double y, double z, double vx, double vy, double vz, float scale) {
        World world = GameClient.getInstance().world;
        if (world != null) {
            world.spawnParticle(name, x, y, z, vx, vy, vz);
        }
    }
}
