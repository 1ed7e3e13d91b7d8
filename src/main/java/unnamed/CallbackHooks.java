package unnamed;

import java.util.function.Consumer;

/**
 * Where other code hands over a callback to run before the next triggered action. The sink is
 * set by ActionRegistry when it loads; until then a callback handed over is dropped.
 */
public class CallbackHooks {
    /**
     * Plain assignment: whoever sets this last receives every callback handed over after that.
     */
    public static Consumer<Runnable> callbackSink = callback -> { };
}
