/*
 * Creative tab for weapons that shows a fixed Russian label and uses GunsMod2.ammo44 as its icon;
 * both constructor arguments go straight to CreativeTabs.
 */
package unnamed;

public class WeaponsCategory extends CreativeTabs {
	public WeaponsCategory(int unused, String name) {
		super(unused, name);
	}


	@Override
	public String getTabLabel() {
		return "Оружие";
	}


	@Override
	public Item getIconItem() {
		return GunsMod2.ammo44;
	}
}
