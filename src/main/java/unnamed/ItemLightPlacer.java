/*
 * Item that starts light placement through LightPlacementHelper when right-clicked on the client
 * and returns the same stack on either side; its icon is looked up as metro: plus its unlocalized
 * name.
 */
package unnamed;

public class ItemLightPlacer extends LightPlacerItem {

	public ItemLightPlacer() {
		super();
		this.setCreativeTab(MetrocraftMod.metrocraftTab);
		unlocalizedName = "itemLightPlacer";
	}

	@Override
	public ItemStack onItemRightClick(ItemStack itemStack, World world, PlayerEntity2 entityPlayer) {
		if (world.isRemote) {
			LightPlacementHelper.useLightPlacer();
		}
		return itemStack;
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		itemIcon = iconRegister.getResource("metro:" + unlocalizedName);
	}
}
