/*
 * Writes config values as JSON of the form {"config":[...]}, with one element per key in the
 * values map's iteration order, by streaming org.json's JSONWriter onto the file. When prettyPrint
 * is set, the file is then re-read and rewritten with indentation through Gson. A plain value
 * becomes {"key":value}, and a Map value becomes an object whose key holds an array of
 * single-entry objects. An entry that has a comment is wrapped in an array and followed by a
 * {"comment":...} object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONStringer;
import org.json.JSONWriter;

public class JsonConfigWriter {
    private final Map<String, Object> values;
    private final Map<String, String> comments;
    private final File file;
    private final boolean prettyPrint;

    public JsonConfigWriter(File file, Map<String, Object> values, Map<String, String> comments, boolean prettyPrint) {
        this.file = file;
        this.values = values;
        this.comments = comments;
        this.prettyPrint = prettyPrint;
    }

    public void write() {
        try {
            if(!file.exists()) {
                // Going through the absolute path gives a parent directory even for a bare file
                // name such as "config.json".
                file.getAbsoluteFile().getParentFile().mkdirs();
                // If createNewFile reports false, the write is abandoned without an error.
                if(!file.createNewFile()) {
                    return;
                }
            }
            // FileWriter truncates any existing content, so each write replaces the whole file.
            Writer writer = new FileWriter(file);
            JSONWriter json = new JSONWriter(writer)
                    .object()
                    .key("config")
                    .array();
            for(String key : values.keySet()) {
                json = writeEntry(json, key, values.get(key));
            }
            json.endArray().endObject();
            writer.flush();
            // The file has to be closed here because prettify reopens the same file to read it and
            // rewrite it.
            writer.close();
            if(prettyPrint) {
                prettify();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // An entry with a comment is wrapped in an array together with a comment object.
    @SuppressWarnings("unchecked")
    private JSONWriter writeEntry(JSONWriter writer, String key, Object value) {
        boolean hasComment = comments.containsKey(key);
        if(hasComment) {
            writer = writer.array();
        }
        if(value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            writer = writer.object().key(key).array();
            for(Object key1 : map.keySet()) {
                // Map keys that are not Strings are skipped.
                if (key1 instanceof String) {
                    // Each map entry becomes its own single-key object; for example, {a=1, b=2}
                    // under "limits" gives {"limits":[{"a":1},{"b":2}]}.
                    writer = writer.object().key((String) key1).value(map.get(key1)).endObject();
                }
            }
            writer = writer.endArray().endObject();
        } else {
            writer = writer.object().key(key).value(value).endObject();
        }
        if(hasComment) {
            writer = writer
                    .object()
                    .key("comment")
                    .value(commentJson(comments.get(key), true))
                    .endObject()
                    .endArray();
        }
        return writer;
    }

    private void prettify() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line;
        String content = "";
        while ((line = reader.readLine()) != null) {
            content = content.concat(line);
        }
        reader.close();
        String json = toPrettyJson(content);
        Writer writer = new FileWriter(file);
        writer.write(json);
        writer.close();
    }

    private static String toPrettyJson(String uglyJson) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The JSON is parsed into a Gson tree and re-rendered with setPrettyPrinting, so the file
        // ends up holding Gson's indented form of the same content.
        JsonParser parser = new JsonParser();
        JsonElement json = parser.parse(uglyJson);
        return gson.toJson(json);
    }

    /**
     * Wraps the comment text in a one-entry object inside a "config" array and returns it as JSON
     * text, indented when pretty is true.
     */
    public static String commentJson(String comment, boolean pretty) {
        JSONWriter writer = new JSONStringer()
                .object()
                .key("config")
                .array();
        writer.object().key("").value(comment).endObject();
        writer.endArray().endObject();
        return pretty ? toPrettyJson(writer.toString()) : writer.toString();
    }

}
