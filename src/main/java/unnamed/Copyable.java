package unnamed;

/**
 * A piece of saved state that can be compared with, copied and overwritten from another of its
 * kind, as the state stacks do on push and pop.
 */
public interface Copyable<T> {
    default boolean isEqualTo(Object other) {
        return this.equals(other);
    }

    /**
     * Gives a new object with the same state, for a push.
     */
    T copy();

    /**
     * Overwrites this object's state with that of other, as on a pop.
     */
    T copyFrom(T other);
}
