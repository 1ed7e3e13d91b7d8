package unnamed;

/**
 * The effect part of an entity: how long it lasts and how strong it is. What it does to an entity
 * is up to each kind of effect.
 */
public abstract class EffectState extends EntityBehavior {
    public int duration;
    public int power;

    public EffectState(Context2 entity) {
        super(entity);
    }

    /** Acts on the entity with the given value. */
    public abstract void apply(Entity3 entity, float value);

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        // These keys must match those read in readAdditional.
        tag.setInteger("EffectDuration", this.duration);
        tag.setInteger("EffectPower", this.power);
        // The same tag is returned, so callers can chain further writes.
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        this.duration = tag.getInteger("EffectDuration");
        this.power = tag.getInteger("EffectPower");
    }
}
