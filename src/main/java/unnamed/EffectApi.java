package unnamed;

/**
 * A scripted effect object: it acts on a creature, and has a duration and a power.
 */
public interface EffectApi extends ObjectApi {
    /**
     * The value is passed through as given; each implementation decides its meaning.
     */
    void applyEffect(Creature creature, float value);

    void setDuration(int duration);

    int getDuration();

    void setPower(int power);

    int getPower();
}
