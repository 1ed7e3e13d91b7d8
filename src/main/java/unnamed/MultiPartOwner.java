package unnamed;

/**
 * An entity made of several hit boxes; a hit on any part is passed to it.
 */
public interface MultiPartOwner {
    World getWorld();

    /**
     * part is the hit box that was struck; the owner decides what the damage does.
     */
    boolean attackEntityFromPart(NamedEntity part, DamageSource source, float amount);
}
