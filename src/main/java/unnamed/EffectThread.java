/*
 * Adds one particle to SpatialIndex from its own thread: either the particle it was given, or a
 * copy of the block's particle from SpatialIndex.byOwner placed at the stored coordinates.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class EffectThread extends Thread {
    private Block2 block;
    private final float x;
    private final float y;
    private final float z;
    private Particle particle;

    EffectThread(final Block2 block, final float x, final float y, final float z) {
        this.block = block;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    EffectThread(final Particle particle, final float x, final float y, final float z) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void run() {
        if (this.particle != null) {
            SpatialIndex.addParticle(this.particle);
        } else {
            final Particle poses = SpatialIndex.byOwner.get(block);
            if (poses != null) {
                // Each coordinate is offset by 0.55, so a block at (2, 3, 4) gives a particle at
                // (2.55, 3.55, 4.55) with the template's size and radius; nothing is added when
                // the block has no template.
                SpatialIndex.addParticle(new Particle(new Vector3f(x + 0.55f, y + 0.55f, z + 0.55f), poses.size, poses.radius));
            }
        }
    }
}
