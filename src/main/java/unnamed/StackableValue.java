package unnamed;

/**
 * Holds one value that can be copied from another holder.
 */
public class StackableValue {
    public Object value;

    public void set(StackableValue other) {
        // This shares the object rather than copying it. other must not be null.
        this.value = other.value;
    }
}
