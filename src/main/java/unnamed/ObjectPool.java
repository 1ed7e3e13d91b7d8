package unnamed;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * A pool of reusable objects: acquire hands out a released object when there is one and makes a
 * new one otherwise; release gives an object back for reuse.
 */
public class ObjectPool<T> {
    private final Supplier<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(Supplier<T> factory) {
        this.factory = factory;
    }

    /**
     * Released objects come back last released first, still holding the state they had when
     * released.
     */
    public T acquire() {
        T object = free.poll();
        return object != null ? object : factory.get();
    }

    public void release(T object) {
        free.push(object);
    }
}
