package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the client's short-lived effects: particles that age each tick, and sounds that follow
 * an entity and are ticked until done. Paused followers are kept but not ticked.
 */
public class ParticleManager {

    private final List<EffectParticle> effects = new ArrayList<>();
    private final List<EntityFollower> followers = new ArrayList<>();
    private boolean paused;

    public void addEffect(EffectParticle effect) {
        this.effects.add(effect);
    }

    public void add(EntityFollower follower) {
        // Duplicates are ignored, so a follower is updated at most once a tick.
        if (!this.followers.contains(follower)) {
            this.followers.add(follower);
        }
    }

    public void remove(EntityFollower follower) {
        this.followers.remove(follower);
    }

    /** Whether the follower is still held and not done. */
    public boolean isTracked(EntityFollower follower) {
        // A done follower can still be held while paused, as only tick removes finished ones; it
        // counts as untracked.
        return this.followers.contains(follower) && !follower.isDone();
    }

    public void pauseAll() {
        this.paused = true;
    }

    public void resumeAll() {
        this.paused = false;
    }

    public void clearAll() {
        this.effects.clear();
        // Leaves the paused state as it is.
        this.followers.clear();
    }

    public void tick() {
        // Effects age even while paused; only followers stop.
        Iterator<EffectParticle> it = this.effects.iterator();
        while (it.hasNext()) {
            EffectParticle effect = it.next();
            effect.tick();
            // Checked after the tick, so an effect is removed in the tick that kills it and is not
            // drawn after it.
            if (effect.isDead) {
                it.remove();
            }
        }
        if (!this.paused) {
            Iterator<EntityFollower> fit = this.followers.iterator();
            while (fit.hasNext()) {
                EntityFollower follower = fit.next();
                follower.update();
                if (follower.isDone()) {
                    fit.remove();
                }
            }
        }
    }

    /**
     * Draws the effects facing the camera. An effect of layer 0 draws itself with its own sprite;
     * those of layer 1 (pieces of blocks, from the block atlas) and layer 2 (which bind their own
     * texture) put their quad into the buffer, drawn after each.
     */
    public void renderParticles(BufferBuilder buffer, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        for (EffectParticle effect : this.effects) {
            // Layer 0 draws itself, with no batch opened here.
            if (effect.getFXLayer() == 0) {
                effect.renderParticle(buffer, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
                continue;
            }
            if (effect.getFXLayer() == 1) {
                TextureManager.bindTexture(Textures.blockAtlas);
            }
            // One batch per effect, so each is drawn with the texture bound for it.
            buffer.startDrawingQuads();
            effect.renderParticle(buffer, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
            buffer.draw();
        }
    }
}
