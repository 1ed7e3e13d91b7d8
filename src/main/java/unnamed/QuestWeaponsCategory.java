/*
 * Creative tab for quest weapons that shows a fixed Russian label and uses GunsMod2.ammo545 as its
 * icon; both constructor arguments go straight to CreativeTabs.
 */
package unnamed;

public class QuestWeaponsCategory extends CreativeTabs {
	public QuestWeaponsCategory(int unused, String name) {
		super(unused, name);
	}


	@Override
	public String getTabLabel() {
		return "Квестовое оружие";
	}


	@Override
	public Item getIconItem() {
		return GunsMod2.ammo545;
	}
}
