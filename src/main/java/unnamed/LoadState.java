package unnamed;

/**
 * Whether a managed resource still waits for its data or is ready to draw.
 */
public enum LoadState {
    /**
     * Only two states; there is none for a failed load.
     */
    WAIT,
    DONE
}
