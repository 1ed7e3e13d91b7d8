/*
 * Maps objects to integer ids in both directions. An identity map goes from object to id, and a
 * list indexed by id goes back. register pads the list with nulls up to the id, and iteration
 * skips those gaps.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class IdRegistry implements ElementIterable {

    /**
     * Keys compare by identity, so two equal but distinct objects are tracked separately.
     */
    public IdentityHashMap<Object, Integer> objectToId = new IdentityHashMap<Object, Integer>(
            512);
    public List<Object> byId = Lists.newArrayList();

    public void register(Object obj, int id) {
        this.objectToId.put(obj, id);
        // Grows the list until index id exists. Registering id 5 into an empty list adds six nulls
        // first.
        while (this.byId.size() <= id) {
            this.byId.add(null);
        }
        this.byId.set(id, obj);
    }

    public int getId(Object obj) {
        Integer id = this.objectToId.get(obj);
        // -1 marks an object that was never registered.
        return id == null ? -1 : id;
    }

    public Object getById(int id) {
        // Negative or too-large ids give null instead of throwing.
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator iterator() {
        // Yields the registered objects in id order and leaves out unfilled slots.
        return Iterators.filter(this.byId.iterator(), Predicates.notNull());
    }

    public boolean hasId(int id) {
        return getById(id) != null;
    }
}
