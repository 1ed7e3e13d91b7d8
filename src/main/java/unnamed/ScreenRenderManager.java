package unnamed;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The client side of the mod loader's screen hooks: whether a mod draws the loading screen in
 * place of the default one, and the whole status reply of a server (which may carry more than
 * players, version and favicon), kept with the status parsed from it.
 */
public class ScreenRenderManager {
    private static final ScreenRenderManager INSTANCE = new ScreenRenderManager();
    /**
     * Weak keys let a reply go once nothing else holds its status. Lookups use equals, so equal
     * statuses share one entry. The wrapper makes put and get lock the map.
     */
    private final Map<ServerStatus, JsonObject> statusReplies = Collections.synchronizedMap(new WeakHashMap<>());

    public static ScreenRenderManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when a mod drew the loading screen itself. No mod of this client does, so the default
     * loading screen is always drawn.
     */
    public boolean handleLoadingScreen(Resolution resolution) {
        return false;
    }

    public void applyStatus(ServerStatus status, JsonObject reply) {
        this.statusReplies.put(status, reply);
    }

    /** The reply the status was parsed from, or null. */
    public JsonObject getStatusReply(ServerStatus status) {
        return this.statusReplies.get(status);
    }
}
