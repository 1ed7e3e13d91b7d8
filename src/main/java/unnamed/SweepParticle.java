package unnamed;

/**
 * The sweep of a swung weapon: a short-lived flash drawn at the struck entity, raised by the
 * offset from its middle, facing the player who swung.
 */
public class SweepParticle extends EffectParticle {

    public final Entity target;
    public final Entity attacker;

    public SweepParticle(World world, Entity target, Entity attacker, float offset) {
        // The flash sits half the target's height above its bottom, raised by the offset.
        super(world, target.posX, target.boundingBox.minY + target.height / 2.0F + offset, target.posZ);
        this.target = target;
        this.attacker = attacker;
        this.particleMaxAge = 4;
        // Wider targets get bigger sweeps: width 0.6 gives scale 1.6.
        this.particleScale = 1.0F + target.width;
        this.particleGravity = 0.0F;
        this.canCollide = false;
        // With no motion, gravity or collision the flash stays where it was made.
        this.motionX = this.motionY = this.motionZ = 0.0D;
    }
}
