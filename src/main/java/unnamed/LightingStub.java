/*
 * init is an empty entry point, so calling it has no effect.
 */
package unnamed;

/**
 * Currently empty
 */
public class LightingStub {

    public static void init() {
    }
}
