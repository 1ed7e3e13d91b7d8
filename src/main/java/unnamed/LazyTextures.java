package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The textures that items and persons name by path or web address, each made once on first use.
 */
public final class LazyTextures {
    private static final Map<String, LazyTexture> TEXTURES = new HashMap<>();

    private LazyTextures() {
    }

    public static LazyTexture get(String id) {
        // The same id always returns the same LazyTexture, which is built from that id.
        return TEXTURES.computeIfAbsent(id, LazyTexture::new);
    }
}
