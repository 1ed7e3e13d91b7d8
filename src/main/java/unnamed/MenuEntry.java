/*
 * Immutable pair of the label a DropdownMenu draws for a row and the Runnable it runs when that
 * row is clicked.
 */
package unnamed;

public class MenuEntry {
	private final String name;
	private final Runnable action;

	public MenuEntry(String name, Runnable action) {
		this.name = name;
		this.action = action;
	}


	public String getName() {
		return this.name;
	}


	public Runnable getAction() {
		return this.action;
	}
}
