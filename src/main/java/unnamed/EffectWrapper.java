/*
 * Adapts the EffectState held as the context's behavior to EffectApi. Duration and power are read
 * and written directly on that state. applyEffect passes the creature's underlying entity and the
 * value straight to EffectState.apply.
 */
package unnamed;

public class EffectWrapper extends ObjectWrapper implements EffectApi {
    public EffectState effect;

    public EffectWrapper(final Context2 context2) {
        super(context2);
        // The cast throws ClassCastException when the context behavior is not an EffectState.
        this.effect = (EffectState)context2.behavior;
    }

    @Override
    public void applyEffect(final Creature creature, final float value) {
        this.effect.apply(creature.getEntity(), value);
    }

    @Override
    public void setDuration(final int duration) {
        this.effect.duration = duration;
    }

    @Override
    public int getDuration() {
        return this.effect.duration;
    }

    @Override
    public void setPower(final int power) {
        this.effect.power = power;
    }

    @Override
    public int getPower() {
        return this.effect.power;
    }

    @Override
    public int getKind() {
        return ElementTypes.EFFECT;
    }
}
