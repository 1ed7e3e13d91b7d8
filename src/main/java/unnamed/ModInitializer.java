package unnamed;

/**
 * The last step of the mod's pre-init, after its items are registered. Nothing in this tree says
 * what it starts, so init does nothing yet: it is the place where that start goes.
 */
public class ModInitializer {

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void init() {
    }
}
