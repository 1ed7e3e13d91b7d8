/*
 * Keeps a flat map of JSON values backed by one file: load reads it and save writes it back in
 * full. get falls back to a key's default without storing it. put and ensureDefault store the
 * value and save at once. Subclasses supply the file and their keys.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public abstract class JsonConfig {
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final HashMap<String, JsonElement> values = Maps.newHashMap();
    private final File file;

    public JsonConfig(File file) {
        this.file = file;
    }

    public void load() throws IOException {
        // A file that is missing or fails the checks in isValidFile is recreated as {} and load
        // runs again on it.
        if (this.isValidFile()) {
            // Clearing first drops in-memory keys that are no longer in the file.
            this.values.clear();
            readJson().entrySet().forEach(e -> this.values.put(e.getKey(), e.getValue()));
        } else {
            this.file.delete();
            this.file.createNewFile();
            FileWriter fw = new FileWriter(this.file);
            fw.write("{}");
            fw.close();
            this.load();
        }
    }

    public void save() throws IOException {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }

        // The whole map is written as pretty-printed JSON on each save, so the file holds the full
        // map as of the last save.
        FileUtils.writeStringToFile(this.file, gson.toJson(json));
    }

    private boolean isValidFile() {
        if (!this.file.exists()) return false;
        if (!VoipUtils.isJsonObject(VoipUtils.readFile(this.file))) return false;
        if (readJson() == null) return false;

        return true;
    }

    private JsonObject readJson() { return new JsonParser().parse(VoipUtils.readFile(this.file)).getAsJsonObject(); }

    public JsonElement get(SettingKey key) {
        // The default is returned but not stored, and the same default object is handed out on
        // each miss.
        return this.values.getOrDefault(key.getKey(), key.getDefaultValue());
    }

    public void put(SettingKey key, JsonElement value) {
        this.values.put(key.getKey(), value);
        // A failed save is printed and swallowed, and the new value stays in memory.
        try {
            this.save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void ensureDefault(SettingKey key) {
        if (!this.values.containsKey(key.getKey())) this.put(key, key.getDefaultValue());
    }
}
