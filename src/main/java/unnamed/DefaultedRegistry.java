/*
 * Namespaced registry that returns one fallback value whenever a lookup by name or by id finds
 * nothing. The fallback is the value registered under a chosen default name.
 */
package unnamed;

public class DefaultedRegistry extends NamespacedRegistry {

    public String defaultName;
    public Object defaultValue;

    public DefaultedRegistry(String defaultName) {
        this.defaultName = defaultName;
    }

    @Override
    public void register(int id, String name, Object value) {
        // The name is compared as passed in, before the default namespace is added, so defaultName
        // must be written the same way it is registered. Until that registration happens,
        // defaultValue stays null.
        if (this.defaultName.equals(name)) {
            this.defaultValue = value;
        }
        super.register(id, name, value);
    }

    @Override
    public Object getByName(String name) {
        Object o = super.getByName(name);
        return o == null ? defaultValue : o;
    }

    @Override
    public Object getById(int id) {
        Object o = super.getById(id);
        return o == null ? this.defaultValue : o;
    }

    @Override
    public Object lookup(Object key) {
        return this.getByName((String) key);
    }

}
