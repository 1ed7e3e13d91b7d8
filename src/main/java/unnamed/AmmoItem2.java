/*
 * An item that registers itself with ItemRegistrar under its name as soon as it is constructed,
 * returns false from onItemUse and true from every onLeftClick.
 */
package unnamed;

public class AmmoItem2 extends GunBase {

	public AmmoItem2(String name, int slotIndex) {
		super(slotIndex, name);
		ItemRegistrar.registerItem(this, name);
	}

	@Override
	public boolean onItemUse(ItemStack stack, PlayerEntity2 playerIn, World worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		return false;
	}
	
	////////////////////////////////////////////////////
	// OVERRIDE CHECK IF PLAYER CAN USE ITEM ON BLOCK //
	////////////////////////////////////////////////////
	@Override
    public boolean onLeftClick(EntityLiving e, ItemStack Stack){
        return true;
    }
}
