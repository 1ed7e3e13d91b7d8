package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Chain operations when an action has a valid state. Valid state
 * = you can meaningly use the result.
 *
 * @param <T> is the return type of various methods, because they chain.
 * @param <V> is the generic state enum. They represent different states.
 */
public abstract class ChainableState<T extends ChainableState<T, V>, V extends Enum<?>> {

    private final V state;

    /**
     * The state is an Outcome cast unchecked to V, so V must be ActionResult.Outcome or getState
     * callers get a ClassCastException.
     */
    public ChainableState(ActionResult.Outcome state) {
        this.state = (V) state;
    }

    /**
     * Runs a {@link Runnable} if {@link ChainableState#isValid()}.
     *
     * @param runnable The runnable to run.
     * @return the called Object - {@link ChainableState}
     */
    public T runIfValid(Runnable runnable) {
        if (isValid()) {
            runnable.run();
        }
        // The self cast relies on subclasses declaring themselves as T.
        return (T) this;
    }

    /**
     * Gets something from a {@link Supplier<U>}.
     *
     * @param supplier The supplier to use
     * @param <U>      The generic return type
     * @return the supplied object.
     */
    public <U> U get(Supplier<U> supplier) {
        return supplier.get();
    }

    /**
     * Accepts the object if {@link ChainableState#isValid()}
     *
     * @param consumer The consumer to accept the value.
     * @return the called Object - {@link ChainableState}
     */
    public T acceptIfValid(Consumer<T> consumer) {
        if (isValid()) {
            // Passes this object itself, not a separate value.
            consumer.accept((T) this);
        }
        return (T) this;
    }

    /**
     * Applies a function to the current object and returns the result.
     */
    public <U> U apply(Function<T, U> function) {
        // Applied whatever the state is.
        return function.apply((T) this);
    }

    /**
     * Returns whether the object's state is valid.
     *
     * @return whether there should be something done
     */
    public abstract boolean isValid();

    public V getState() {
        return state;
    }
}
