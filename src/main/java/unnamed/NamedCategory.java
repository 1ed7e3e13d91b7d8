/*
 * Creative tab whose label and icon are supplied at construction rather than fixed. The label
 * field stays public and can be changed later.
 */
package unnamed;

public class NamedCategory extends CreativeTabs {
	public String name;
	private final Item icon;

	public NamedCategory(String id, String name, Item icon) {
		super(id);
		this.name = name;
		this.icon = icon;
	}


	@Override
	public String getTabLabel() {
		return this.name;
	}


	@Override
	public Item getIconItem() {
		return this.icon;
	}
}
