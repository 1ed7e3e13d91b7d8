/*
 * Holds a persistence request for an owner mob until flush applies it and resets it.
 */
package unnamed;

public class DeferredFlag {

	public MobEntity owner;
	public boolean pending;

	public DeferredFlag(MobEntity owner) {
		this.owner = owner;
	}

	public void request() {
		this.pending = true;
	}

	public void flush() {
		// Without a request since the last flush, this sets persistent to false.
		this.owner.setPersistent(this.pending);
		this.pending = false;
	}
}
