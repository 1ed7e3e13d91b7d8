/*
 * Stores each value under a name carrying a default namespace and, separately, under an integer
 * id. Names are kept in a bidirectional map, so a value can be turned back into its name. Ids are
 * kept in an IdRegistry. register fills both sides; store on its own fills only the name side.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class NamespacedRegistry<T> extends MapRegistry implements ElementIterable {

    public IdRegistry ids = new IdRegistry();
    /**
     * Inverse view of the bimap built by the overridden createMap, so it always stays in step with
     * map. A bimap rejects a value already bound to another name: the put throws
     * IllegalArgumentException.
     */
    public Map objectToName = ((BiMap) map).inverse();

    public void register(int id, String name, Object value) {
        this.ids.register(value, id);
        // The id is recorded before the name, so if the name store throws, the id mapping is
        // already in place.
        store(withDefaultNamespace(name), value);
    }

    @Override
    public Map createMap() {
        return HashBiMap.create();
    }

    public Object getByName(String name) {
        return super.lookup(withDefaultNamespace(name));
    }

    public String getName(Object value) {
        return (String) this.objectToName.get(value);
    }

    public boolean containsName(String name) {
        return super.containsKey(withDefaultNamespace(name));
    }

    public int getId(Object value) {
        return this.ids.getId(value);
    }

    public Object getById(int id) {
        return this.ids.getById(id);
    }

    @Override
    public Iterator iterator() {
        return this.ids.iterator();
    }

    public boolean hasId(int id) {
        return this.ids.hasId(id);
    }

    public static String withDefaultNamespace(String name) {
        // A name without a colon gets the default prefix, so a bare name and its prefixed form
        // find the same entry. A name containing a colon anywhere is kept as it is.
        return name.indexOf(':') == -1 ? "minecraft:" + name : name;
    }

    @Override
    public boolean containsKey(Object key) {
        // Keys are cast to String; any other key type throws ClassCastException.
        return this.containsName((String) key);
    }

    @Override
    public Object lookup(Object key) {
        return this.getByName((String) key);
    }
}
