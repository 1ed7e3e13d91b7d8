/*
 * Map registry whose lookup returns a fixed default value instead of null, both for absent keys
 * and for keys mapped to null.
 */
package unnamed;

public class DefaultingRegistry extends MapRegistry {

    public Object defaultValue;

    public DefaultingRegistry(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object lookup(Object key) {
        Object o = super.lookup(key);
        return o == null ? defaultValue : o;
    }

}
