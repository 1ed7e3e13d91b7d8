/*
 * An IntBox that can save and restore its own state on a fixed array of preallocated IntBox slots.
 * push copies the current state into the next free slot, and pop copies the top slot back into
 * this object. Pop on an empty stack throws IllegalStateException.
 */
package unnamed;

public class ObjectStack extends IntBox implements PushPopStack {
    protected final IntBox[] stack = new IntBox[GL.STACK_DEPTH];

    protected int size;

    public ObjectStack() {
        // All slots exist from construction, so push and pop only copy values and never allocate.
        for (int i = 0; i < GL.STACK_DEPTH; ++i) {
            stack[i] = new IntBox();
        }
    }

    @Override
    public ObjectStack push() {
        // Capacity is GL.STACK_DEPTH; one more push throws and leaves the stack unchanged.
        if (size == stack.length) {
            throw new IllegalStateException("Stack overflow size " + (size + 1) + " reached");
        }

        stack[size++].copyFrom(this);
        return this;
    }

    public ObjectStack pop() {
        if (size == 0) {
            throw new IllegalStateException("Stack underflow");
        }

        copyFrom(stack[--size]);
        return this;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Returns this same object after its state has been restored from the top slot.
     */
    public Object popValue() {
        return pop();
    }
}
