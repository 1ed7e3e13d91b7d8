package unnamed;

/**
 * Client-side record of the character whose menu is open on this client; menus built on the
 * client read it instead of a player's holder (see PlayerHolder).
 */
public class Registry2 {
    /**
     * Static, so one value is shared by the whole client.
     */
    public static Context2 clientHolder;
}
