/*
 * Mirrors an insertion-ordered map of entries, keyed by getKey of each entry's value, to a
 * pretty-printed JSON array file; createEntry turns each stored object back into an entry. Every
 * add or remove rewrites the whole file.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of player entries kept in a JSON file as an array of objects. Entries are keyed by
 * getKey of their value; expired entries are dropped when the list is read.
 */
public abstract class ProfileCacheBase {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final File file;
    /**
     * Insertion order is kept so save writes entries in the order they were added or loaded.
     */
    private final Map<String, ProfileEntry> entries = new LinkedHashMap<>();

    public ProfileCacheBase(File file) {
        this.file = file;
    }

    public abstract ProfileEntry createEntry(JsonObject json);

    public abstract String[] getNames();

    public String getKey(Object object) {
        return object.toString();
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Both getters hand out the live map itself, so changes made through it are not saved.
     */
    public Map getEntries() {
        return this.entries;
    }

    public Map getEntryMap() {
        return this.entries;
    }

    public boolean hasEntry(Object key) {
        return this.entries.containsKey(this.getKey(key));
    }

    public ProfileEntry getEntry(Object key) {
        return this.entries.get(this.getKey(key));
    }

    public void addEntry(ProfileEntry entry) {
        // An entry whose value has an existing key replaces the old one and keeps its place in the
        // order.
        this.entries.put(this.getKey(entry.getValue()), entry);
        this.save();
    }

    public void removeEntry(Object key) {
        this.entries.remove(this.getKey(key));
        this.save();
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public void save() {
        JsonArray array = new JsonArray();
        for (ProfileEntry entry : this.entries.values()) {
            JsonObject json = new JsonObject();
            entry.writeJson(json);
            array.add(json);
        }
        try (Writer writer = Files.newBufferedWriter(this.file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(array, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() throws IOException {
        // A missing file leaves the current entries untouched.
        if (!this.file.exists()) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(this.file.toPath(), StandardCharsets.UTF_8)) {
            JsonArray array = GSON.fromJson(reader, JsonArray.class);
            // Clearing waits until the file has parsed; an empty file gives null and leaves the
            // map empty.
            this.entries.clear();
            if (array == null) {
                return;
            }
            for (JsonElement element : array) {
                ProfileEntry entry = this.createEntry(element.getAsJsonObject());
                // Entries with no value or already expired are dropped; of two with the same key
                // the later one wins.
                if (entry.getValue() != null && !entry.isExpired()) {
                    this.entries.put(this.getKey(entry.getValue()), entry);
                }
            }
        }
    }
}
