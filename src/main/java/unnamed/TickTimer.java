/*
 * Turns real time between calls into whole ticks plus a fractional remainder at a set number of
 * ticks per second. Each update measures time since the last call using nanoTime. It scales that
 * time by a smoothed ratio of GameClient system time to nanoTime time, and caps the step at one
 * second. The step is added to an accumulator, whose whole part becomes ticks (at most 10) and
 * whose remainder becomes partialTick.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TickTimer {

    float tickRate;
    public double lastSeconds;
    public int ticks;
    public float partialTick;
    public float timeScale = 1.0f;
    public float accumulated;
    public long lastClockTime;
    public long lastMillis;
    public long elapsedMs;
    /**
     * Ratio of system-clock time to nanoTime time, eased toward each new measurement. It starts at
     * 1, meaning both clocks agree.
     */
    public double smoothedRate = 1.0D;

    public TickTimer(float tickRate) {
        this.tickRate = tickRate;
        this.lastClockTime = GameClient.getSystemTime();
        this.lastMillis = System.nanoTime() / 1000000L;
    }

    public void update() {
        long clockTime = GameClient.getSystemTime();
        long clockDiff = clockTime - this.lastClockTime;
        long nanoTime = System.nanoTime();
        long millis = nanoTime / 1000000L;
        double seconds = (double) millis / 1000.0D;

        // A system clock that jumped more than a second, or went backwards, is not trusted. The
        // rate is left alone, and lastSeconds is set to now, so this update adds no time.
        if (clockDiff <= 1000L && clockDiff >= 0L) {
            this.elapsedMs += clockDiff;
            // Roughly once per second of system time, compares it with the nanoTime milliseconds
            // passed since the last check. smoothedRate then moves a fifth of the way toward that
            // ratio: from 1.0 with a ratio of 1.2, it becomes about 1.04.
            if (this.elapsedMs > 1000L) {
                long recordedMs = millis - this.lastMillis;
                double rate = (double) this.elapsedMs / (double) recordedMs;
                this.smoothedRate +=
                        (rate - this.smoothedRate) * (double) 0.2F;
                this.lastMillis = millis;
                this.elapsedMs = 0L;
            }
            if (this.elapsedMs < 0L) {
                this.lastMillis = millis;
            }
        } else {
            this.lastSeconds = seconds;
        }

        this.lastClockTime = clockTime;
        double delta = (seconds - this.lastSeconds) * this.smoothedRate;
        this.lastSeconds = seconds;
        if (delta < 0.0D) {
            delta = 0.0D;
        }

        // A long stall counts as at most one second of time.
        if (delta > 1.0D) {
            delta = 1.0D;
        }

        // With tickRate 20, timeScale 1 and a 0.075 s step, 1.5 is added. ticks becomes 1 and 0.5
        // is carried over to the next update.
        this.accumulated +=
                delta * (double) this.timeScale * (double) this.tickRate;
        this.ticks = (int) this.accumulated;
        this.accumulated -= (float) this.ticks;
        // The cap comes after the subtraction, so ticks above 10 are dropped, not carried forward.
        if (this.ticks > 10) {
            this.ticks = 10;
        }

        this.partialTick = this.accumulated;
    }

}
