/*
 * An effect kind with a duration in milliseconds, timed by the wall clock from construction.
 * isExpired is true once now minus startTime reaches duration, so a 5000 ms effect expires 5000 ms
 * after start and a duration of 0 is expired at once. setStartTime restarts the timer.
 */
package unnamed;

public class TimedEffect2 {

    @Saved
    private final EffectType effect;
    @Saved
    private long duration;
    @Saved
    private long startTime;

    public TimedEffect2(EffectType effect, long duration) {
        this.effect = effect;
        this.duration = duration;
        startTime = System.currentTimeMillis();
    }

    public EffectType getEffect() {
        return effect;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - startTime >= duration;
    }
}
