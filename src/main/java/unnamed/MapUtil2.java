/*
 * Generic helpers for collections, maps and arrays: filter-and-map, any/all checks, linear
 * searches returning the first match or null, and removals that pass each match to a callback
 * before deleting it through the iterator. Several are instance methods though none reads instance
 * state, so those need a MapUtil2 object.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.FutureTask;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MapUtil2 {
    /**
     * Keeps iteration order; func runs only on elements passing predicate, and null results are
     * kept.
     */
    @Nonnull
    public <T, V> List<V> filterMap(@Nonnull Collection<T> collection, @Nonnull Predicate<T> predicate, @Nonnull Function<T, V> func) {
        List<V> list = new ArrayList<>();
        collection.forEach((v) -> {
            if (predicate.test(v))
                list.add(func.apply(v));
        });
        return list;
    }

    /**
     * An empty array yields false.
     */
    @SafeVarargs
    public static <T> boolean containsAny(@Nonnull Collection<T> object, @Nonnull T... array) {
        for (T t : array)
            if (object.contains(t))
                return true;
        return false;
    }

    /**
     * An empty collection yields false even for an empty array; otherwise an empty array yields
     * true.
     */
    @SafeVarargs
    public static <T> boolean containsAll(@Nonnull Collection<T> object, @Nonnull T... array) {
        if (object.isEmpty())
            return false;
        for (T t : array)
            if (!object.contains(t))
                return false;
        return true;
    }
    @Nullable
    public static <T, V> T maxBy(@Nonnull Collection<T> collection, @Nonnull Function<T, V> keyFunc, @Nonnull BiPredicate<V, V> predicate) {
        T result = null;
        V currentV = null;
        for (T next : collection) {
            V pV = keyFunc.apply(next);
            // predicate(best, candidate) returning true makes the candidate the new best, so (a,
            // b) -> b > a keeps the largest key: keys 3, 7, 5 give the element keyed 7. A strict
            // predicate keeps the earliest tie, a null key makes the next element be taken
            // untested, and an empty collection gives null.
            if(currentV == null || predicate.test(currentV, pV)) {

                currentV = pV;
                result = next;
            }
        }
        return result;
    }

    /**
     * Each to[i] is overwritten with transformer(array[i]); lengths must match exactly.
     */
    public static <T, R> void transformInto(@Nonnull T[] array, @Nonnull R[] to, @Nonnull Function<T, R> transformer) {
        if(array.length != to.length) throw new IllegalArgumentException("Length of T and R arrays must be the same!");
        for(int i = 0; i < to.length; i++) {
            to[i] = transformer.apply(array[i]);
        }
    }

    /**
     * Runs tasks on the calling thread until the queue is empty, including ones added meanwhile; a
     * task's exception stays inside its FutureTask.
     */
    public <T> void runAll(@Nonnull Queue<FutureTask<T>> tasks) {
        while (!tasks.isEmpty()) {
            FutureTask<T> task = tasks.poll();
            // A null from poll on a non-empty queue means a null element: remove(null) drops one,
            // and if that fails the queue is cleared so the loop cannot spin.
            if (task != null) {
                task.run();
            } else if (!tasks.remove(null)) {
                tasks.clear();
            }
        }
    }

    /**
     * Stops at the first false and yields true when empty; a null Boolean from predicate throws
     * NullPointerException on unboxing.
     */
    public <K, V> boolean allEntriesMatch(@Nonnull Map<K, V> map, @Nonnull Function<Map.Entry<K, V>, Boolean> predicate) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (!predicate.apply(entry))
                return false;
        }
        return true;
    }

    public static <T> boolean allMatch(@Nonnull Collection<T> collection, @Nonnull Function<T, Boolean> predicate) {
        for (T elem : collection) {
            if (!predicate.apply(elem))
                return false;
        }
        return true;
    }

    public static <T> boolean allMatchArray(@Nonnull T[] array, @Nonnull Function<T, Boolean> predicate) {
        for (T elem : array) {
            if (!predicate.apply(elem))
                return false;
        }
        return true;
    }

    /**
     * Stops at the first false; an IOException from the predicate propagates immediately.
     */
    public <T> boolean allMatchThrowing(@Nonnull Collection<T> collection, @Nonnull IOFunction<T, Boolean> predicate) throws IOException {
        for (T elem : collection) {
            if (!predicate.apply(elem))
                return false;
        }
        return true;
    }

    public <T> void forEachThrowing(@Nonnull Collection<T> collection, @Nonnull IOConsumer<T> consumer) throws IOException {
        for (T elem : collection) {
            consumer.accept(elem);
        }
    }

    /**
     * remover sees each matching entry while it is still in the map, then the iterator deletes it,
     * avoiding changes to the map behind the loop; returns true if any entry was removed.
     */
    public static <T, V> boolean removeEntries(@Nonnull Map<T, V> map, @Nonnull Predicate<Map.Entry<T, V>> filter,
                                               @Nonnull Consumer<Map.Entry<T, V>> remover) {
        boolean removed = false;
        for (Iterator<Map.Entry<T, V>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<T, V> entry = it.next();
            if (filter.test(entry)) {
                remover.accept(entry);
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Hands every entry to remover and then deletes it, leaving the map empty; if remover throws,
     * earlier entries are gone and the failing one remains.
     */
    public static <T, V> void drainMap(@Nonnull Map<T, V> map, @Nonnull Consumer<Map.Entry<T, V>> remover) {
        for (Iterator<Map.Entry<T, V>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<T, V> entry = it.next();
            remover.accept(entry);
            it.remove();
        }
    }

    public static <T> boolean removeMatching(@Nonnull Collection<T> collection, @Nonnull Predicate<T> predicate,
                                             @Nonnull Consumer<T> remover) {
        boolean removed = false;
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            T next = it.next();
            if (predicate.test(next)) {
                remover.accept(next);
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Like removeEntries but returns the removed count.
     */
    public <T, V> int removeEntriesCount(@Nonnull Map<T, V> map, @Nonnull Predicate<Map.Entry<T, V>> filter,
                                         @Nonnull Consumer<Map.Entry<T, V>> remover) {
        int count = 0;
        for (Iterator<Map.Entry<T, V>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<T, V> entry = it.next();
            if (filter.test(entry)) {
                remover.accept(entry);
                it.remove();
                ++count;
            }
        }
        return count;
    }

    public <T> int removeMatchingCount(@Nonnull Collection<T> collection, @Nonnull Predicate<T> predicate,
                                       @Nonnull Consumer<T> remover) {
        int count = 0;
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            T next = it.next();
            if (predicate.test(next)) {
                remover.accept(next);
                it.remove();
                ++count;
            }
        }
        return count;
    }

    /**
     * First match in index order, or null; a null element passing the predicate looks like no
     * match.
     */
    @Nullable
    public static <T> T findArray(@Nonnull T[] array, @Nonnull Predicate<T> predicate) {
        for (T t : array) {
            if (predicate.test(t))
                return t;
        }
        return null;
    }

    /**
     * Key of the first entry findEntry accepts, in the map's iteration order, or null.
     */
    @Nullable
    public <K, V> K findKey(@Nonnull Map<K, V> map, @Nonnull Predicate<Map.Entry<K, V>> predicate) {
        Map.Entry<K, V> entry = findEntry(map, predicate);
        return entry != null ? entry.getKey() : null;
    }

    @Nullable
    public static <K, V> V findValue(@Nonnull Map<K, V> map, @Nonnull Predicate<Map.Entry<K, V>> predicate) {
        Map.Entry<K, V> entry = findEntry(map, predicate);
        return entry != null ? entry.getValue() : null;
    }

    @Nullable
    public static <K, V> Map.Entry<K, V> findEntry(@Nonnull Map<K, V> map, @Nonnull Predicate<Map.Entry<K, V>> predicate) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.test(entry))
                return entry;
        }
        return null;
    }

    @Nullable
    public static <T> T find(@Nonnull Collection<T> collection, @Nonnull Predicate<T> predicate) {
        for (T t : collection) {
            if (predicate.test(t))
                return t;
        }
        return null;
    }

    /**
     * Compares ordinal with the length of the array from the enum's values(), called reflectively;
     * an enum with 3 constants accepts ordinals 0 to 2, rejecting 3 and any negative.
     */
    public static boolean hasOrdinal(@Nonnull Class<? extends Enum<?>> type, int ordinal) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (ordinal < 0)
            return false;
        return ((Object[]) type.getMethod("values").invoke(type)).length > ordinal;
    }
}
