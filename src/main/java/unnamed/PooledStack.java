/*
 * Bounded stack of StackableValue snapshots. push copies this object's current value into the next
 * preallocated pool slot, pop restores the latest one, and GL.STACK_DEPTH caps the depth.
 */
package unnamed;

public class PooledStack extends StackableValue implements PushPopStack {
	protected final StackableValue[] stackPool;
	protected int size;

	public PooledStack() {
		stackPool = new StackableValue[GL.STACK_DEPTH];
		for(int i=0; i < GL.STACK_DEPTH; i++) {
			stackPool[i] = new StackableValue();
		}
	}

	@Override
	public PooledStack push() {
		if( size == stackPool.length) {
			// size + 1 in the message is the depth that was attempted.
			throw new IllegalStateException("Stack overflow size " + (size+1) + " reached");
		}
		stackPool[size++].set(this);
		return this;
	}

	public PooledStack pop() {
		if( size == 0 ) {
			throw new IllegalStateException("Stack underflow");
		}
		set(stackPool[--size]);
		return this;
	}

	@Override
	public boolean isEmpty() {
		return size == 0;
	}

	public Object popObject() {
		return pop();
	}

}
