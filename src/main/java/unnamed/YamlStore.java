/*
 * Default methods that read and write YAML at the implementer's getPath using SnakeYAML. loadYaml
 * and dumpYaml use a plain Yaml. save, load and readMap build theirs through createYaml from a
 * TagProvider, whose classTags map classes to custom YAML tags for dumping. fromMap and
 * snapshotFields use reflection to move values between an object's declared fields and a map keyed
 * by field name.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public interface YamlStore {

    default <T> T loadYaml(Class<T> clazz) throws IOException {
        InputStream input = new FileInputStream(new File(getPath()));
        // Constructor(clazz) makes SnakeYAML build the document root as clazz; the cast then
        // throws ClassCastException if the loaded result has another type.
        Yaml yaml = new Yaml(new Constructor(clazz));
        T data = clazz.cast(yaml.load(input));
        input.close();
        return data;
    }

    default void dumpYaml(Object obj) throws IOException {
        Yaml yaml = new Yaml();
        File file = new File(getPath());
        // getParentFile is called directly, so getPath must name a file that has a parent
        // directory.
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        // Serializing into memory first means the file is only truncated and written after the
        // dump has succeeded.
        StringWriter writer = new StringWriter();
        yaml.dump(obj, writer);
        FileWriter fileWriter = new FileWriter(file);
        fileWriter.append(writer.getBuffer());
        fileWriter.close();
        writer.close();
    }


    default <T extends TagProvider> void save(T obj) throws IOException {
        String yamlString = createYaml(obj).dump(obj);
        File file = new File(getPath());
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        FileWriter writer = new FileWriter(file);
        writer.append(yamlString);
        writer.close();
    }

    default <T extends TagProvider> T load(Class<T> clazz) throws IOException, IllegalAccessException, InstantiationException {
        InputStream input = new FileInputStream(new File(getPath()));
        // A throwaway instance is created only to supply classTags to createYaml, so clazz needs
        // an accessible no-argument constructor.
        TagProvider tagProvider = clazz.cast(createYaml(clazz.newInstance()).load(input));
        input.close();
        return (T) tagProvider;
    }

    // Block-style Yaml that tags the provider's classes.
    default <T extends TagProvider> Yaml createYaml(T obj) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setPrettyFlow(true);
        Representer representer = new Representer();
        // Each class-to-tag pair becomes a class tag on the representer, so instances of that
        // class are dumped under that tag instead of the default one.
        obj.classTags().forEach((type, tag) ->{
            representer.addClassTag(type, new Tag(tag));
        });
        return new Yaml(new Constructor(), representer, options);
    }

    default <T extends TagProvider> Map<String, Map<String, ?>> readMap(T obj) throws IOException {
        InputStream input = new FileInputStream(new File(getPath()));
        // Unchecked cast: the top level of the document is taken to be a map of maps, and a
        // different shape only fails later, when the entries are used.
        Map<String, Map<String, ?>> m = (Map<String, Map<String, ?>>) createYaml(obj).load(input);
        input.close();
        return m;
    }

    /**
     * Copies each value whose key matches a field declared directly on clazz; inherited fields are
     * ignored, and each value must already have the field's type or set throws.
     */
    default <T extends TagProvider> T fromMap(Class<T> clazz, Map<String, ?> map) throws Exception {
        T c = clazz.newInstance();
        Field[] fields = clazz.getDeclaredFields();
        for(Field f : fields) {
            if(map.containsKey(f.getName())) {
                f.setAccessible(true);
                f.set(c, map.get(f.getName()));
            }
        }
        return c;
    }

    /**
     * Returns a one-entry map from the object's simple class name to a map of its declared field
     * values; for example, a Record becomes {"Record": {name=..., id=..., ...}}.
     */
    default <T> Map<String, Map> snapshotFields(T o) {
        Map<String, Map> m = new HashMap<>();
        Map<String, Object> fm = new HashMap<>();
        for(Field f : o.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                fm.put(f.getName(), f.get(o));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        m.put(o.getClass().getSimpleName(), fm);
        return m;
    }

    String getPath();

}
