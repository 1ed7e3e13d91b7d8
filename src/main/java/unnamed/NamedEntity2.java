/*
 * Abstract base for named things, declaring editability, selectability, display and resolved
 * names, with identity-only comparison.
 */
package unnamed;

public abstract class NamedEntity2 {
	public abstract boolean isEditable();
	public abstract boolean isSelectable();
	
	public abstract String getDisplayName();
	public abstract String resolve(String name);
	
	public boolean isSameAs(NamedEntity2 entity) {
		return entity != null && this == entity;
	}
}
