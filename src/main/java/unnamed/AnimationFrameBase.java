package unnamed;

/**
 * One frame of an animation; it lasts the given number of ticks.
 */
public interface AnimationFrameBase {
    /**
     * The number of ticks the frame is shown.
     */
    int getDuration();
}
