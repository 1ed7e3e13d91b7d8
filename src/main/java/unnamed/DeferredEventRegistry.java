package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers event listeners until {@link #flushPending()} registers them;
 * after that, listeners are registered and unregistered directly.
 */
public class DeferredEventRegistry {
    private static List<Object> pending = new ArrayList<>();

    /**
     * After this, pending is null and every later register or unregister goes straight to the bus;
     * a second call would throw on the null list.
     */
    public static synchronized void flushPending() {
        for(Object obj : pending) cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(obj);
        pending = null;
    }

    public static synchronized void register(Object obj) {
        if(pending == null) PlatformBridge.registerEventListener(obj);
        else pending.add(obj);
    }

    public static synchronized void unregister(Object obj) {
        // Before the flush, removing just drops the object from the buffer, so it is never
        // registered.
        if(pending == null) PlatformBridge.unregisterEventListener(obj);
        else pending.remove(obj);
    }
}
