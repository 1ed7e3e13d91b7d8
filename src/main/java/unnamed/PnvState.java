package unnamed;

/**
 * Whether the night vision device worn in the head slot is switched on.
 */
public class PnvState {
    /**
     * This is one flag for the whole process, not one per player.
     */
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        PnvState.enabled = enabled;
    }
}
