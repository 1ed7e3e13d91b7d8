package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs two values of one type with a trade's mutable state: enabled and hidden flags, owner id
 * and level, a priority, and lists of input and output stacks. The pair is fixed at construction;
 * every flag and number starts at false or 0 and is set later.
 */
public class TradeSlot<T> {

    private final T first;
    private final T second;
    private boolean enabled;
    private boolean hidden;
    private int ownerId;
    private int ownerLevel;
    private int priority;

    public TradeSlot(T first, T second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The getters return these lists themselves, so callers fill and clear them in place.
     */
    private final List<ItemStack> inputs = new ArrayList<>();
    private final List<ItemStack> outputs = new ArrayList<>();

    public T getFirst () {
        return first;
    }

    public T getSecond () {
        return second;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerLevel() {
        return ownerLevel;
    }

    public void setOwnerLevel(int ownerLevel) {
        this.ownerLevel = ownerLevel;
    }

    public List<ItemStack> getInputs() {
        return inputs;
    }

    public List<ItemStack> getOutputs() {
        return outputs;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public final boolean equalsFirst(T object) {
        // The argument's equals is called, so a null argument throws NullPointerException, while a
        // null first gives false.
        return object.equals(first);
    }
}
