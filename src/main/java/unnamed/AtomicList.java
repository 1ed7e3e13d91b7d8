/*
 * Holds a list as an immutable fastutil snapshot and implements List on top of it. Reads go
 * straight to the current snapshot. Each write goes through ViewHolder.update, which copies the
 * snapshot into an ObjectArrayList, applies the change and publishes a new immutable list.
 * toMutable and toImmutable supply the two copies that update needs. Readers never lock and keep
 * seeing the snapshot they fetched, so iterators, streams and sublists show the list as it was
 * when they were obtained. Two calls in a row may see different versions, which matters for the
 * index-based methods.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectImmutableList;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AtomicList<T> extends ViewHolder<ObjectImmutableList<T>, ObjectArrayList<T>> implements List<T>
{
    public AtomicList() {
        super(ObjectImmutableList.of());
    }

    @SafeVarargs
    public AtomicList(@Nullable T... s) {
        super(s == null ? ObjectImmutableList.of() : new ObjectImmutableList<>(s));
    }

    public AtomicList(@Nullable Collection<T> c) {
        super(c == null ? ObjectImmutableList.of() : new ObjectImmutableList<>(c));
    }

    public AtomicList(@Nullable ObjectIterator<T> iterator) {
        super(iterator == null ? ObjectImmutableList.of() : new ObjectImmutableList<>(iterator));
    }

    public AtomicList(Consumer<ObjectArrayList<T>> initializer)
    {
        // this() first installs an empty snapshot because ViewHolder rejects null. The initializer
        // then fills a private ObjectArrayList, which is copied and published, so later changes
        // the initializer makes to that list do not reach this instance.
        this();
        ObjectArrayList<T> list = new ObjectArrayList<>();
        initializer.accept(list);
        setValue(toImmutableList(list));
    }

    /**
     * Both converters copy, so the mutable list handed to update never shares storage with a
     * published snapshot.
     */
    public final ObjectArrayList<T> toArrayList(ObjectImmutableList<T> immutable)
    {
        return new ObjectArrayList<>(immutable);
    }

    public final ObjectImmutableList<T> toImmutableList(ObjectArrayList<T> immutable)
    {
        return new ObjectImmutableList<>(immutable);
    }

    @Override
    @Deprecated
    public int size() {
        return getValue().size();
    }

    @Override
    public boolean isEmpty() {
        return getValue().isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return getValue().contains(o);
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        return getValue().iterator();
    }

    @NotNull
    @Override
    public Object[] toArray() {
        return getValue().toArray();
    }

    @NotNull
    @Override
    public <T1> T1[] toArray(T1[] a) {
        return getValue().toArray(a);
    }

    @Override
    public boolean add(T t) {
        // Example: with [a, b], update copies to an ObjectArrayList, adds c and publishes [a, b,
        // c], while a reader that fetched the old snapshot still sees [a, b]. Returns true
        // unconditionally, since an array list always accepts the element.
        update(list -> list.add(t));
        return true;
    }

    @Override
    public boolean remove(Object o) {
        // Even when o is absent and nothing changes, update still publishes a new copy. The
        // boolean from the copy's remove is returned.
        return update(list -> list.remove(o));
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return getValue().containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        return update(list -> list.addAll(c));
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends T> c) {
        return update(list -> list.addAll(index, c));
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return update(list -> list.removeAll(c));
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return update(list -> list.retainAll(c));
    }

    @Override
    public void clear() {
        // The lambda returns null only because update requires a result.
        update(list -> {
            list.clear();
            return null;
        });
    }

    @Override
    @Deprecated
    public T get(int index) {
        return getValue().get(index);
    }

    @Override
    @Deprecated
    public T set(int index, T element) {
        // The index is checked against the copy taken inside update, so it may differ from what an
        // earlier size() reported. An out-of-range index throws from the copy, and nothing is
        // published.
        return update(list -> list.set(index, element));
    }

    @Override
    @Deprecated
    public void add(int index, T element) {
        update(list -> {
            list.add(index, element);
            return null;
        });
    }

    @Override
    @Deprecated
    public T remove(int index) {
        return update(list -> list.remove(index));
    }

    @Override
    @Deprecated
    public int indexOf(Object o) {
        return getValue().indexOf(o);
    }

    @Override
    @Deprecated
    public int lastIndexOf(Object o) {
        return getValue().lastIndexOf(o);
    }

    @NotNull
    @Override
    public ListIterator<T> listIterator() {
        return getValue().listIterator();
    }

    @NotNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return getValue().listIterator(index);
    }

    @NotNull
    @Override
    @Deprecated
    public List<T> subList(int fromIndex, int toIndex) {
        // Delegates to subView, so the result is a slice of the current snapshot and does not
        // follow later writes to this list.
        return subView(fromIndex, toIndex);
    }

    @Deprecated
    @NotNull
    public ObjectList<T> subView(int fromIndex, int toIndex) {
        return getValue().subList(fromIndex, toIndex);
    }

    @Override
    public void replaceAll(UnaryOperator<T> operator) {
        update(list -> {
            list.replaceAll(operator);
            return null;
        });
    }

    @Override
    public void sort(Comparator<? super T> c) {
        update(list -> {
            list.sort(c);
            return null;
        });
    }

    @Override
    public Spliterator<T> spliterator() {
        return getValue().spliterator();
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        return update(list -> list.removeIf(filter));
    }

    @Override
    public Stream<T> stream() {
        return getValue().stream();
    }

    @Override
    public Stream<T> parallelStream() {
        return getValue().parallelStream();
    }

    @Override
    public void forEach(Consumer<? super T> action) {
        getValue().forEach(action);
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof List))
            return false;
        // Another AtomicList is unwrapped to its snapshot so that two instances compare by
        // contents. Any other List is compared directly.
        return getValue().equals(obj instanceof AtomicList ? ((AtomicList<?>) obj).getValue() : (List<?>) obj);
    }

    @Override
    public String toString() {
        return getValue().toString();
    }

    @Override
    public ObjectImmutableList<T> toImmutable(ObjectArrayList<T> value) {
        return toImmutableList(value);
    }

    @Override
    public ObjectArrayList<T> toMutable(ObjectImmutableList<T> value) {
        return toArrayList(value);
    }
}
