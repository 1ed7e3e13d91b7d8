/*
 * A thread-shared list of properties where every method except getItems locks on the list itself,
 * which iteration and streaming over a synchronized list need to stay consistent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public class PropertyList<T extends Property>
{
    public final List<T> items = Collections.synchronizedList(new ArrayList());

    public boolean matchAny(Function<T, Boolean> function)
    {
        synchronized (items)
        {
            return items.stream().anyMatch(function::apply);
        }
    }

    public void forEach(Consumer<T> consumer)
    {
        synchronized (items)
        {
            items.forEach(consumer);
        }
    }

    public void add(T o)
    {
        synchronized (items)
        {
            items.add(o);
        }
    }

    public T findByName(String name)
    {
        synchronized (items)
        {
            // Names compare ignoring case.
            return (T) MapUtil2.find(items, (Predicate) ((Predicate<Property>) (item) -> {
                return item.getName().equalsIgnoreCase(name);
            }));
        }
    }


    /**
     * Locks this object, not items, and returns the live list, so callers iterating it must
     * synchronize on items themselves.
     */
    public synchronized List<T> getItems()
    {
        return items;
    }
}
