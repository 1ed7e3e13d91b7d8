/*
 * Holds the settings in one JsonObject. It starts from the defaults and, if the file exists, the
 * file's top-level entries are laid over them; the file is read only in the constructor. Each put
 * replaces one key and rewrites the whole file as pretty-printed UTF-8 JSON. A failed read or a
 * failed write is printed to standard error instead of thrown, and an unreadable file leaves the
 * defaults in place.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The voice chat settings, kept as JSON in a file; a change is written at once. Keys that the
 * file lacks have their defaults.
 */
public class SettingKeys {

    public static final String SPEAKER_MIXER = "speakerMixer";
    public static final String MIC_MIXER = "micMixer";
    public static final String MIC_BUFFER = "micBuffer";
    public static final String TOGGLE = "toggle";
    /** Whether other speakers are played panned by their direction. */
    public static final String STEREO = "stereo";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final File file;
    private final JsonObject values;

    public SettingKeys(File file) {
        this.file = file;
        // The defaults go in first so the file's entries overwrite them key by key. Keys the file
        // lacks keep their defaults, and keys that have no default are kept as well.
        this.values = defaults();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonElement read = JsonParser.parseReader(reader);
                // A file whose top level is not a JSON object is ignored, and all defaults stay.
                if (read.isJsonObject()) {
                    read.getAsJsonObject().entrySet().forEach(e -> this.values.add(e.getKey(), e.getValue()));
                }
            } catch (IOException | RuntimeException e) {
                // Parse errors from Gson are RuntimeExceptions, which is why the catch also covers
                // RuntimeException.
                System.err.println("Cannot read voice chat settings " + file + ": " + e);
            }
        }
    }

    private static JsonObject defaults() {
        JsonObject values = new JsonObject();
        values.add(SPEAKER_MIXER, new JsonPrimitive(""));
        values.add(MIC_MIXER, new JsonPrimitive(""));
        values.add(MIC_BUFFER, new JsonPrimitive(0));
        values.add(TOGGLE, new JsonPrimitive(false));
        values.add(STEREO, new JsonPrimitive(false));
        return values;
    }

    public JsonElement get(String key) {
        // Returns null for a key that neither the defaults nor the file set.
        return this.values.get(key);
    }

    public boolean isStereo() {
        return this.values.get(STEREO).getAsBoolean();
    }

    public void put(String key, JsonElement value) {
        this.values.add(key, value);
        save();
    }

    public void save() {
        try {
            File dir = this.file.getParentFile();
            // A bare file name has no parent, so no directory is made for it.
            if (dir != null) {
                dir.mkdirs();
            }
            try (Writer writer = Files.newBufferedWriter(this.file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(this.values, writer);
            }
        } catch (IOException e) {
            System.err.println("Cannot write voice chat settings " + this.file + ": " + e);
        }
    }
}
