/*
 * Supplies a map from classes to YAML tag names that YamlStore registers when it builds its Yaml.
 */
package unnamed;

import java.util.Map;

public interface TagProvider {
    Map<Class<?>, String> classTags();
}
