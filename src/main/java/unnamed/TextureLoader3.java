package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one lazily loaded texture per path, so screens and particles that name the same image
 * share it.
 */
public class TextureLoader3 {
    /**
     * Entries are never removed, so one path always yields the same LazyTexture object for the
     * life of the program.
     */
    private static final Map<String, LazyTexture> cache = new HashMap<>();

    public static LazyTexture load(String path) {
        return cache.computeIfAbsent(path, LazyTexture::new);
    }

    /**
     * Same as load; the texture is created on first use.
     */
    public static LazyTexture getTexture(String path) {
        return load(path);
    }
}
