/*
 * Holds a display name and a public dirty flag; markDirty routes through setDirty, and subclasses
 * must implement the load and save hooks that take a DataComponent.
 */
package unnamed;

public abstract class DirtyableNamed {
	
	public String displayName;
	public boolean dirty;

	public DirtyableNamed(String displayName) {
		this.displayName = displayName;
	}
	
	public abstract void onWorldLoad(DataComponent data);
	
	public abstract void onWorldSave(DataComponent data);
	
	public void markDirty() {
		setDirty(true);
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
}
