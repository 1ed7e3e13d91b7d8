/*
 * Opens a resource by building "assets/<namespace>/<path>" and loading it through ResourceLoader,
 * then tries the same path with ".mcmeta" appended and parses that as a JSON object. The stream
 * and the parsed metadata, or null when there is none, are wrapped in an AssetResource that
 * answers metadata queries: the "texture" section becomes a TextureMetadata, and any other section
 * is returned as raw JSON.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads resources from "assets/namespace/path" on the class path or in the game directory; a
 * "path.mcmeta" file next to a resource holds its metadata.
 */
public class AssetResourceManager implements ResourceManager {

    @Override
    public Resource getResource(ResourceLocation location) throws IOException {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream stream;
        try {
            stream = ResourceLoader.openResource(path);
        } catch (FileNotFoundException e) {
            // The missing resource is reported by its location rather than by the assets path.
            throw new FileNotFoundException(location.toString());
        }
        JsonObject metadata = null;
        // Try-with-resources closes the metadata stream once parsed, while the resource stream
        // stays open for the caller. Only a missing file is tolerated; other read errors leave
        // through the method's throws clause.
        try (Reader reader = new InputStreamReader(ResourceLoader.openResource(path + ".mcmeta"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (FileNotFoundException e) {
            // no metadata for this resource
        }
        return new AssetResource(stream, metadata);
    }

    private static final class AssetResource implements Resource {
        private final InputStream stream;
        private final JsonObject metadata;

        AssetResource(InputStream stream, JsonObject metadata) {
            this.stream = stream;
            this.metadata = metadata;
        }

        @Override
        public InputStream getInputStream() {
            return this.stream;
        }

        @Override
        public boolean hasMetadata() {
            return this.metadata != null;
        }

        @Override
        public Object getMetadata(String section) {
            // Null both when no .mcmeta was found and when it lacks the requested section.
            if (this.metadata == null || !this.metadata.has(section)) {
                return null;
            }
            JsonObject json = this.metadata.getAsJsonObject(section);
            if ("texture".equals(section)) {
                // A flag absent from the section counts as false; for example {"blur": true} gives
                // blur true and clamp false.
                boolean blur = json.has("blur") && json.get("blur").getAsBoolean();
                boolean clamp = json.has("clamp") && json.get("clamp").getAsBoolean();
                return new TextureMetadata(blur, clamp);
            }
            return json;
        }
    }
}
