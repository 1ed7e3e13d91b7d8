package unnamed;

/**
 * Smooths a stream of mouse movements for one of the player's view trackers.
 */
public class MouseSmoother {
    private float movement;

    /** The movement given eased in: each call goes the part factor (0 to 1) of the way to it. */
    public float smooth(float movement, float factor) {
        // factor 1 jumps straight to the input and 0 never moves. From 0 toward 10 with 0.5, the
        // result is 5, then 7.5.
        this.movement += (movement - this.movement) * factor;
        return this.movement;
    }
}
