package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads resources into memory for the client (GameClient.getModelManager()): load(...).build()
 * gives a resource's bytes, and resourceLoader keeps the sounds built that way by the sound they
 * are played as.
 */
public class ModelManager {
    private static final Logger LOGGER = LogManager.getLogger();
    public final LoadedSounds resourceLoader = new LoadedSounds();

    public Builder load(ResourceLocation location) {
        return new Builder(location);
    }

    /** Reads one resource when build() is called; a resource no loader has gives no bytes. */
    public static class Builder {
        private final ResourceLocation location;

        Builder(ResourceLocation location) {
            this.location = location;
        }

        public ModelData build() {
            // Starts empty, so a missing resource or a failed read still gives a ModelData, with a
            // zero-length buffer.
            byte[] bytes = new byte[0];
            // The path is namespace + "/" + path. try-with-resources skips closing when the stream
            // is null.
            try (InputStream in = ResourceLoaders.loadResource(location.getNamespace() + "/" + location.getPath())) {
                if (in != null) {
                    bytes = IOUtils.toByteArray(in);
                }
            } catch (IOException e) {
                LOGGER.warn("Could not read " + location, e);
            }
            // A direct buffer of exactly the bytes read. flip sets the position to 0 and the limit
            // to the length, so readers start at the first byte.
            ByteBuffer data = ByteBuffer.allocateDirect(bytes.length);
            data.put(bytes).flip();
            return new ModelData(location, data);
        }
    }

    /** The sounds loaded into memory, by the sound that plays them. */
    public static class LoadedSounds {
        /**
         * Keyed by sound, so adding data for an equal sound replaces the earlier bytes.
         */
        private final Map<PositionedSound, ByteBuffer> sounds = new HashMap<>();

        public void add(PositionedSound sound, ByteBuffer data) {
            sounds.put(sound, data);
        }
    }
}
