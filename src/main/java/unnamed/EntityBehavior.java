/*
 * Abstract base for per-entity behaviors that holds the owning Context2, two flag and ItemStack
 * pairs, and empty lifecycle hooks for subclasses to override. Subclasses must supply tag writing
 * and reading.
 */
package unnamed;

public abstract class EntityBehavior {
	public 				boolean 	flagPrimary=false;
	public 				boolean 	flagSecondary=false;
	public 				ItemStack 	primaryControl=null;
	public 				ItemStack 	secondaryControl=null;
	public 	Context2 entity;
	public abstract DataComponent writeAdditional(DataComponent prTag);
	public abstract void readAdditional(DataComponent tag);
	public void start() {
		
	}
	public void prepare() {
	}
	public void stop() {
		
	}
	public boolean updateTarget() {
		return false;
	}
	/**
	 * Defers to updateTarget, so it is false unless a subclass overrides either method.
	 */
	public boolean canUpdate() {
		return updateTarget();
	}

	public EntityBehavior(Context2 prEntity) {
		entity=prEntity;
	}
	public void onEnter() {}
	public void onExit() {}
	
	public void reset() {
	}
	
}
