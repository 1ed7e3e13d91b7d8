/*
 * Reflection-based JSON config persistence for implementing classes. save collects every non-null
 * field that is tunable, either because its declaring class or the field itself carries Tunable,
 * and passes the values and any field comments to JsonConfigWriter. loadFrom reads the file,
 * parses it with JsonConfigReader and copies each matching non-null value back into the field of
 * the same name. Implementers supply getFile and may turn on createIfMissing and prettyPrint.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public interface JsonConfig2 extends Configurable {

    default void loadFrom(JsonConfig2 config, File file) {
        try {
            // With createIfMissing on, a missing file is first written from the object's current
            // field values, so the first load reads those defaults back.
            if (createIfMissing() && !file.exists()) {
                save(config);
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            String content = "";
            while ((line = reader.readLine()) != null) {
                // Lines are concatenated without their line breaks and the result is parsed as one
                // JSON text.
                content = content.concat(line);
            }
            reader.close();
            JsonConfigReader jsonReader = new JsonConfigReader(content);
            // reset must run before getValues, because reset is what builds the values from the
            // parsed "config" array.
            jsonReader.reset();
            ConfigValues main = jsonReader.getValues();
            // Tunable on a class makes only that class's own declared fields eligible, not the
            // fields of other classes in the hierarchy.
            for (Class<?> c : CommonUtil.hierarchy(config.getClass())) {
                boolean baseTunable = c.getAnnotationsByType(Tunable.class).length > 0;
                Field[] fields = c.getDeclaredFields();
                for (Field field : fields) {
                    boolean hasTunables = field.getAnnotationsByType(Tunable.class).length > 0;
                    if (baseTunable || hasTunables) {
                        // Fields that are absent from the file, or mapped to null there, keep
                        // their current values.
                        if (main.getValues().get(field.getName()) != null) {
                            // Values are assigned as parsed and without setAccessible, so a type
                            // mismatch or an inaccessible field throws; an IllegalAccessException
                            // is caught and printed, which ends the load part way.
                            field.set(config, main.getValues().get(field.getName()));
                        }
                    }
                }
            }
        } catch (IOException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    default void load(JsonConfig2 config) {
        loadFrom(config, getFile());
    }

    default void save(JsonConfig2 config) {
        Map<String, String> comments = new HashMap<>();
        Map<String, Object> values = new HashMap<>();
        try {
            for (Class<?> c : CommonUtil.hierarchy(config.getClass())) {
                boolean baseTunable = c.getAnnotationsByType(Tunable.class).length > 0;
                Field[] fields = c.getDeclaredFields();
                for (Field field : fields) {
                    Tunable[] tunables = field.getAnnotationsByType(Tunable.class);
                    boolean hasTunables = tunables.length > 0;
                    if ((baseTunable || hasTunables) && field.get(config) != null) {
                        values.put(field.getName(), field.get(config));
                        // Only a field-level Tunable with a non-empty comment adds a comment;
                        // fields that are saved only because of a class-level Tunable get none.
                        if(hasTunables && !tunables[0].comment().equals("")) {
                            comments.put(field.getName(), tunables[0].comment());
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        JsonConfigWriter writer = new JsonConfigWriter(getFile(), values, comments, prettyPrint());
        writer.write();
    }

    File getFile();

    default boolean createIfMissing() {
        return false;
    }

    default boolean prettyPrint() {
        return false;
    }
}
