/*
 * Saves and restores one GL capability's enabled state on a fixed-depth stack. push copies the
 * live state into the next entry and pop copies it back; for GL_BLEND with state capture on, pop
 * also reapplies it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class StateStack extends GlCapability implements PushPopStack {
	protected final GlCapability[] entries = new GlCapability[GL.STACK_DEPTH];
	protected int top;

	/**
	 * All entries are allocated up front, so push only copies and never allocates.
	 */
	public StateStack(int enableBit) {
		super(enableBit);
		for(int i = 0; i < GL.STACK_DEPTH; ++i) {
			entries[i] = new GlCapability(enableBit);
		}
	}

	public StateStack push() {
		if(top == entries.length) {
			throw new IllegalStateException("Stack overflow size " + (top + 1) + " reached");
		}

		entries[top++].copyFrom(this);
		return this;
	}

	public StateStack pop() {
		if (top == 0) {
			throw new IllegalStateException("Stack underflow");
		}

		copyFrom(entries[--top]);

		if(GL.isStateCaptureEnabled()) {
			// re-apply the restored state for GL_BLEND
			if (cap == GL11.GL_BLEND) {
				setState(enabled);
			}
		}

		return this;
	}

	@Override
	public boolean isEmpty() {
		return top == 0;
	}

	public Object popState() {
		return pop();
	}

	public Object pushState() {
		return push();
	}
}
