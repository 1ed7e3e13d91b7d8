package unnamed;

/**
 * The step of the mod's pre-init that sets up its remaining content, after the configs, the
 * language files and the item registry are loaded and before the radiation blocks and the items
 * are registered. Nothing in this tree says what that content is, so init sets up nothing yet: it
 * is the place where that setup goes.
 */
public class ContentSetup {

    /**
     * Calling it has no effect, so it can run at this point in pre-init at no cost.
     */
    public static void init() {
    }
}
