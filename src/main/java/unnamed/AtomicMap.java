/*
 * Wraps a hash map as an unmodifiable snapshot and implements Map over it. Reads come from the
 * current snapshot. Each change is routed through ViewHolder.update, which copies into an
 * Object2ObjectOpenHashMap, applies the change and publishes a fresh unmodifiable copy. Several
 * conditional methods first check the snapshot and skip the copy when the outcome is already
 * known; otherwise the Map operation on the copy decides again under the update lock. Views
 * returned by keySet, values and entrySet belong to one snapshot and are read-only.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AtomicMap<K, V> extends ViewHolder<Map<K, V>,	Object2ObjectOpenHashMap<K, V>> implements Map<K, V> {



    public AtomicMap()
    {
        super(Collections.unmodifiableMap(new Object2ObjectOpenHashMap<>()));
    }

    public AtomicMap(@Nullable Object2ObjectOpenHashMap<K, V> map)
    {
        // The argument is copied, so later changes by the caller to that map do not reach this
        // instance. A null argument yields an empty map.
        super(Collections.unmodifiableMap(map == null ? new Object2ObjectOpenHashMap<>() : new Object2ObjectOpenHashMap<>(map)));
    }

    public AtomicMap(K[] k, V[] v) {
        // Keys and values are paired by position in the two arrays.
        super(Collections.unmodifiableMap(new Object2ObjectOpenHashMap<>(k, v)));
    }

    public AtomicMap(Consumer<Object2ObjectOpenHashMap<K, V>> initializer)
    {
        // this() installs an empty snapshot first, since ViewHolder rejects null. The filled map
        // is then copied and published.
        this();
        Object2ObjectOpenHashMap<K, V> map = new Object2ObjectOpenHashMap<>();
        initializer.accept(map);
        setValue(toUnmodifiableMap(map));
    }

    public final Object2ObjectOpenHashMap<K, V> toHashMap(Map<K, V> map)
    {
        return new Object2ObjectOpenHashMap<>(map);
    }

    public final Map<K, V> toUnmodifiableMap(Object2ObjectOpenHashMap<K, V> map)
    {
        // Copies before wrapping, so the mutable map used inside update is never reachable through
        // a published snapshot.
        return Collections.unmodifiableMap(new Object2ObjectOpenHashMap<>(map));
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        return getValue().getOrDefault(key, defaultValue);
    }

    @Override
    public void forEach(BiConsumer<? super K, ? super V> action) {
        // The action runs on a mutable copy while the update lock is held, and that unchanged copy
        // is then published as the new snapshot.
        update(map -> {
            map.forEach(action);
            return null;
        });
    }

    @Override
    public void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
        update(map -> {
            map.replaceAll(function);
            return null;
        });
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public V putIfAbsent(K key, V value) {
        Object result = getValue().get(key);
        // A non-null mapping in the snapshot is returned without copying. Otherwise the copy's
        // putIfAbsent decides under the lock, so a value inserted by another thread after the
        // check is returned rather than overwritten.
        return result != null ? (V) result : update(map -> map.putIfAbsent(key, value) );
    }

    @Override
    public boolean remove(Object key, Object value) {
        // A mismatch with the snapshot returns false without making a copy. A match is checked
        // again by the copy's remove inside update.
        if (!Objects.equals(value, getValue().get(key))) return false;
        return update(map -> map.remove(key, value));
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        if (!Objects.equals(oldValue, getValue().get(key))) return false;
        return update(map -> map.replace(key, oldValue, newValue));
    }

    @Nullable
    @Override
    public V replace(K key, V value) {
        return update(map -> map.replace(key, value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
        Object result = getValue().get(key);
        // Example: if the snapshot maps key to v, v is returned and mappingFunction is not called.
        // If the snapshot maps key to null or lacks it, the copy's computeIfAbsent decides inside
        // update whether the function runs.
        return result != null ? (V) result : update(map -> map.computeIfAbsent(key, mappingFunction));
    }

    @Override
    public V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        // Returns null without copying when the snapshot has no non-null value for key.
        if (getValue().get(key) == null) return null;
        return update(map -> map.computeIfPresent(key, remappingFunction));
    }

    @Override
    public V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        return update(map -> map.compute(key, remappingFunction));
    }

    @Override
    public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        return update(map -> map.merge(key, value, remappingFunction));
    }

    @Override
    public int size() {
        return getValue().size();
    }

    @Override
    public boolean isEmpty() {
        return getValue().isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return getValue().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return getValue().containsValue(value);
    }

    @Override
    public V get(Object key) {
        return getValue().get(key);
    }

    @Nullable
    @Override
    public V put(K key, V value) {
        return update(hashMap -> hashMap.put(key, value));
    }

    @Override
    public V remove(Object key) {
        return update(map -> map.remove(key));
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        update(map -> {
            map.putAll(m);
            return null;
        });
    }

    @Override
    public void clear() {
        update(map -> {
            map.clear();
            return null;
        });
    }

    @NotNull
    @Override
    public Set<K> keySet() {
        return getValue().keySet();
    }

    @NotNull
    @Override
    public Collection<V> values() {
        return getValue().values();
    }

    @NotNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return getValue().entrySet();
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map))
            return false;
        return getValue().equals(obj instanceof AtomicMap ? ((AtomicMap<?, ?>) obj).getValue() : (Map<?, ?>) obj);
    }

    @Override
    public String toString() {
        return getValue().toString();
    }

    @Override
    public Map<K, V> toImmutable(Object2ObjectOpenHashMap<K, V> value) {
        return toUnmodifiableMap(value);
    }

    @Override
    public Object2ObjectOpenHashMap<K, V> toMutable(Map<K, V> value) {
        return toHashMap(value);
    }
}
