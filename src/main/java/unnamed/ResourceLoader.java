package unnamed;

import ru.cazmusw.GameClient;
import ru.cazmusw.Start;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shortcuts for the screens: NanoVG images by path through the client's texture cache, and raw
 * resource streams from the class path or, failing that, the game directory.
 */
public class ResourceLoader<T> {
    /** What this loader hands out, such as a ResourceVisibility. */
    public final T visibility;

    public ResourceLoader(T visibility) {
        this.visibility = visibility;
    }

    public static TextureCache2 getInstance() {
        return GameClient.getInstance().getTextureCache();
    }

    public static Integer loadTexture(String path) {
        return getInstance().loadTexture(path);
    }

    public static int load(String path) {
        // This unboxes the cache's Integer, so a null result throws NullPointerException here.
        return loadTexture(path);
    }

    public static int loadImage(String path) {
        return loadTexture(path);
    }

    public static InputStream openResource(String path) throws IOException {
        // The class path is searched first; the game directory is used only when nothing there
        // matches.
        InputStream stream = ResourceLoader.class.getClassLoader().getResourceAsStream(path);
        if (stream != null) {
            return stream;
        }
        // Without a game directory the path is relative to the working directory. A missing file
        // throws FileNotFoundException.
        File file = Start.gameDir != null ? new File(Start.gameDir, path) : new File(path);
        return new FileInputStream(file);
    }
}
