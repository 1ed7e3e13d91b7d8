/*
 * Item form of a block whose use always returns false; its display name is the tag's Name string
 * when a Model key is present, and empty otherwise.
 */
package unnamed;

public class ModelBlock extends ItemBlock {

	public ModelBlock(Block2 b) {
		super(b);
	}
	
	@Override
	public boolean onItemUse(ItemStack is, PlayerEntity2 ep, World w, int bx, int by, int bz, int side, float f1, float f2, float f3) {
		return false;
	}
	
	
	@Override
	public String getItemStackDisplayName(ItemStack stack) {
		if(stack.hasTagCompound()) {
			if(stack.getTagCompound().hasKey("Model")) {
				return stack.getTagCompound().getString("Name");
			}
		}
		return "";
	}

}
