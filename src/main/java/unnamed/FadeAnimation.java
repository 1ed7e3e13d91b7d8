/*
 * Time-based Fade that leaves setPosition and reset to subclasses. Each update stores the position
 * and derives alpha from the milliseconds since startTime, which is taken at construction. Once
 * totalDuration has passed, update sets finished and leaves alpha unchanged.
 */
package unnamed;

public abstract class FadeAnimation implements Fade {

    public float x, y, alpha;
    public boolean finished = false;
    public long startTime = System.currentTimeMillis();
    public long totalDuration = 10000, fadeDuration = 300;

    @Override
    public void update(float x, float y) {
        this.x = x;
        this.y = y;

        long elapsedTime = System.currentTimeMillis() - startTime;

        if (elapsedTime >= totalDuration) {
            finished = true;
            return;
        }
        // fade in at the start, fade out before the end, fully visible in between
        if (elapsedTime < fadeDuration) {
            alpha = (float)elapsedTime / fadeDuration;
        } else if (elapsedTime > totalDuration - fadeDuration) {
            // With the defaults, 9850 ms elapsed gives (10000 - 9850) / 300 = 0.5, mirroring 150
            // ms in the fade-in branch.
            alpha = (float) (totalDuration - elapsedTime) / fadeDuration;
        } else {
            alpha = 1.0f;
        }
        alpha = MathHelper.clamp(alpha, 0, 1);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

}
