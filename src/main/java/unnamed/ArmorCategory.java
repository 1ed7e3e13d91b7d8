/*
 * Creative tab registered under the id "Armor" that shows a fixed Russian label and uses
 * ItemRegistry2.battleUnique as its icon.
 */
package unnamed;

public class ArmorCategory extends CreativeTabs {
	public ArmorCategory() {
		super("Armor");
	}


	@Override
	public String getTabLabel() {
		return "Броня";
	}


	@Override
	public Item getIconItem() {
		return ItemRegistry2.battleUnique;
	}
}
