package unnamed;

import java.util.function.Supplier;

/**
 * A lazy holder for some expensive computation.
 */
public class LazyValue<T> implements Supplier<T> {

    /**
     * <code>true</code> if {@link #value} has been initialized. {@link #value} is null before it is initialized.
     */
    private boolean initialized = false;

    /**
     * The lazy value to be supplied.
     */
    private T value;

    /**
     * The supplier of the lazy value. Set to null when initialized to free the reference.
     */
    private Supplier<T> supplier;

    /**
     * Creates a new {@link LazyValue} that only initializes {@link #value} on demand.
     *
     * @param supplier The supplier for the lazy value.
     */
    public LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /**
     * Sets the lazy value and nulls out the supplier so it is freed.
     *
     * @param value The lazy value.
     */
    public synchronized void set(T value) {
        // The initialized flag is set rather than testing value for null, because null is itself a
        // valid initialized value.
        this.initialized = true;
        this.value = value;
        this.supplier = null;
    }

    /**
     * Gets the lazy value, synchronously initializing it from {@link #supplier} if uninitialized.
     *
     * @return The lazy value.
     */
    @Override
    public synchronized T get() {
        if (!this.initialized) {
            // The supplier runs at most once; if it throws, initialized stays false and the next
            // get() calls it again.
            this.value = this.supplier.get();
            // Dropped only after a successful call, so anything the supplier captured can be
            // garbage collected.
            this.supplier = null;
            this.initialized = true;
        }
        return this.value;
    }

    /**
     * Force this lazy value to load.
     */
    public void force() {
        // Same as get() but ignores the result; useful to trigger loading early.
        this.get();
    }
}
