/*
 * Creative tab for attachments that shows a fixed Russian label and uses GunsMod2.ammo1270 as its
 * icon; both constructor arguments go straight to CreativeTabs.
 */
package unnamed;

public class AttachmentsCategory extends CreativeTabs {
	public AttachmentsCategory(int unused, String name) {
		super(unused, name);
	}


	@Override
	public String getTabLabel() {
		return "Обвесы";
	}


	@Override
	public Item getIconItem() {
		return GunsMod2.ammo1270;
	}
}
