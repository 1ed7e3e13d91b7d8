package unnamed;

/**
 * Smooths a stream of mouse movements for one of the player's view trackers.
 */
public class MouseSmoother {
}
