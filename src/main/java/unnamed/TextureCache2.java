/*
 * Caches NanoVG image handles by absolute path, resolved against Start.gameDir when that is set. A
 * hit refreshes the entry's lastUsed time. evictUnused deletes images idle longer than a given
 * age, and clear or dispose delete them all. Every create and delete call uses
 * NanoVgContext.context.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.nanovg.NanoVG;

import ru.cazmusw.Start;

public class TextureCache2 {

    private final Map<String, TextureEntry> textures = new HashMap<>();


    public Integer loadTexture(String path) {
        String resolvedPath = path;
        if (Start.gameDir != null) {
            resolvedPath = new File(Start.gameDir, path).getAbsolutePath();
        }

        if (textures.containsKey(resolvedPath)) {
            TextureEntry entry = textures.get(resolvedPath);
            entry.lastUsed = System.currentTimeMillis();
            return entry.textureId;
        }

        // A result of 0 is returned to the caller but not cached, so the next call for the same
        // path tries to create the image again.
        int textureId = createImage(resolvedPath);
        if (textureId != 0) {
            textures.put(resolvedPath, new TextureEntry(textureId));
        }
        return textureId;
    }


    public Integer loadTextureRepeat(String path) {
        String resolvedPath = path;

        if (Start.gameDir != null) {
            resolvedPath = new File(Start.gameDir, path).getAbsolutePath();
        }

        // Both loaders share one map keyed only by path. A path first loaded by one method
        // therefore returns that same handle from the other, whatever flag it was created with.
        if (textures.containsKey(resolvedPath)) {
            TextureEntry entry = textures.get(resolvedPath);
            entry.lastUsed = System.currentTimeMillis();
            return entry.textureId;
        }

        int textureId = createImageRepeat(resolvedPath);
        if (textureId != 0) {
            textures.put(resolvedPath, new TextureEntry(textureId));
        }
        return textureId;
    }


    public void evictUnused(long maxAgeMillis) {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, TextureEntry>> it = textures.entrySet().iterator();
        while (it.hasNext()) {
            TextureEntry entry = it.next().getValue();
            // The comparison is strict. With a maxAge of 60000, an entry idle for exactly 60000 ms
            // is kept, and one idle for 60001 ms is removed. Removing through the iterator lets
            // the map shrink during the loop.
            if (now - entry.lastUsed > maxAgeMillis) {
                NanoVG.nvgDeleteImage(NanoVgContext.context, entry.textureId);
                it.remove();
            }
        }
    }

    // === Очистка всех текстур ===
    public void clear() {
        for (TextureEntry entry : textures.values()) {
            NanoVG.nvgDeleteImage(NanoVgContext.context, entry.textureId);
        }
        // The handles are deleted first, then the map is emptied, so no deleted id can still be
        // returned.
        textures.clear();
    }

    // === Создание текстуры NanoVG ===
    private int createImage(String path) {
        return NanoVG.nvgCreateImage(NanoVgContext.context, path, 0);
    }
    private int createImageRepeat(String path) {
        return NanoVG.nvgCreateImage(NanoVgContext.context, path, 1);
    }
    // === Количество кэшированных текстур ===
    public int size() {
        return textures.size();
    }

    // === Внутренний класс для хранения данных о текстуре ===
    private static class TextureEntry {

        int textureId;
        long lastUsed; // время последнего использования

        TextureEntry(int id) {
            this.textureId = id;
            this.lastUsed = System.currentTimeMillis();
        }
    }

    /** Second name of {@link #clear()}: deletes every cached NanoVG image. */
    public void dispose() {
        clear();
    }
}
