/*
 * Holds Record, a JavaBean-style tree node with a name, a description, a numeric id, a time, child
 * records and string tags. It implements TagProvider, so YamlStore's save and load can take it.
 * Its getters and setters pair up for every field, which is the shape SnakeYAML's bean handling
 * reads and writes.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Records {

    public static class Record implements TagProvider {

        String name;
        String description;
        int id;
        long time;
        List<Record> children;
        List<String> tags;

        /**
         * YamlStore.load needs this no-argument constructor, because it instantiates the class
         * with newInstance.
         */
        public Record() {
        }

        /**
         * children and tags stay null until their setters run.
         */
        public Record(String name, String description, int id, long time) {
            this.name = name;
            this.description = description;
            this.id = id;
            this.time = time;
        }

        public List<Record> getChildren() {
            return children;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setChildren(List<Record> children) {
            this.children = children;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        /**
         * A new empty map on each call, so createYaml registers no custom tags for Record.
         */
        @Override
        public Map<Class<?>, String> classTags() {
            return new HashMap<>();
        }

    }

}
