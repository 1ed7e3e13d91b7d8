package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An object whose {@link Tunable} fields are kept in a JSON file, each under the tunable's name
 * (or the field's own name). An object without a file keeps its values in code.
 */
public interface ConfigFile {
    /**
     * Pretty printing puts one entry per line in the file.
     */
    Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The file the values live in, or null for none. */
    File getConfigFile();

    /** Reads the tunable fields from the file; fields the file does not name keep their values. */
    default void load() {
        File file = this.getConfigFile();
        // A missing file is not an error, and the fields keep their values from code.
        if (file == null || !file.isFile()) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // Malformed JSON, or a top level that is not an object, fails as a RuntimeException
            // and is wrapped below.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // The walk goes from the runtime class up to Object, so tunables declared in
            // superclasses are included.
            for (Class<?> type = this.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    Tunable tunable = field.getAnnotation(Tunable.class);
                    // Static fields are skipped even if they are marked.
                    if (tunable == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    JsonElement value = json.get(tunable.name().isEmpty() ? field.getName() : tunable.name());
                    if (value != null) {
                        field.setAccessible(true);
                        // The generic type is used so that fields such as lists and maps get their
                        // element types.
                        field.set(this, GSON.fromJson(value, field.getGenericType()));
                    }
                }
            }
        } catch (IOException | IllegalAccessException | RuntimeException e) {
            // Any failure, including a value of the wrong type, is reported as
            // IllegalStateException naming the file.
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** Writes the tunable fields to the file. */
    default void save() {
        File file = this.getConfigFile();
        if (file == null) {
            return;
        }
        JsonObject json = new JsonObject();
        try {
            for (Class<?> type = this.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    Tunable tunable = field.getAnnotation(Tunable.class);
                    if (tunable == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // JsonObject.add replaces an earlier entry, so when two fields share a key,
                    // the one declared higher up the class hierarchy is the one written.
                    json.add(tunable.name().isEmpty() ? field.getName() : tunable.name(), GSON.toJsonTree(field.get(this), field.getGenericType()));
                }
            }
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                // Missing parent directories are created before the write.
                parent.mkdirs();
            }
            // An existing file is truncated and replaced.
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
