package unnamed;

/**
 * Lookups shared by the decorated blocks: the block an item stack stands for, the stack drawn on a
 * side of a decorated block, and the decorated tile at a position.
 */
public class BlockHelper {

	public static Block2 getBlock(ItemStack stack) {
		return stack == null ? null : Block2.getBlockFromItem(stack.getItem());
	}

	public static Block2 getBlockFromStack(ItemStack stack) {
		return getBlock(stack);
	}

	public static Block2 getBlockFromItem(ItemStack stack) {
		return getBlock(stack);
	}

	/**
	 * The cover set on the side (6 for the whole block), else the cover of the whole block, else
	 * the decorated block itself.
	 */
	public static ItemStack getStack(Block tile, int side) {
		// side is used as an index into Block.SIDE_COVERS, with 6 meaning the whole block.
		if (tile.hasAttribute(Block.SIDE_COVERS[side])) {
			return tile.getAttribute(Block.SIDE_COVERS[side]);
		}
		if (tile.hasAttribute(Block.SIDE_COVERS[6])) {
			return tile.getAttribute(Block.SIDE_COVERS[6]);
		}
		// A new stack is made on every call, so callers may change it without touching the tile.
		return new ItemStack(tile.getBlockType());
	}

	/**
	 * Readies a cover stack for drawing: an item without subtypes is drawn at damage 0, whatever
	 * damage the stack was stored with.
	 */
	public static void prepare(ItemStack stack) {
		// Changes the given stack in place; null stacks and stacks with no item are left alone.
		if (stack != null && stack.getItem() != null && !stack.getItem().getHasSubtypes() && stack.getItemDamage() != 0) {
			stack.setItemDamage(0);
		}
	}

	public static void validate(ItemStack stack) {
		prepare(stack);
	}

	/** Whether the stack's block is drawn turned with the side it faces, as logs and pillars are. */
	public static boolean isRotatable(ItemStack stack) {
		Block2 block = getBlock(stack);
		return block != null && block.getRenderType() == 31;
	}

	/** A new tile entity of the stack's block at its damage value, or null when the block has none. */
	public static TileEntity getTileEntity(ItemStack stack) {
		Block2 block = getBlock(stack);
		// A null stack gives a null block, so the method returns before it reads the damage.
		if (block == null || !block.hasTileEntity(stack.getItemDamage())) {
			return null;
		}
		// The tile is created with no world.
		return block.createTileEntity(null, stack.getItemDamage());
	}

	/** The stack that makes up the side of the decorated tile (6 for the whole block), as getStack finds it. */
	public static ItemStack getNeighbor(Block tile, int side) {
		return getStack(tile, side);
	}

	public static Block2 getBlockOf(ItemStack stack) {
		return getBlock(stack);
	}

	/** The icon of the stack's block at its damage value, as particles draw it. */
	public static IIcon getIcon(ItemStack stack) {
		// The stack must be non-null and stand for a block; there is no null fallback here.
		return getBlock(stack).getIcon(0, stack.getItemDamage());
	}

	/** The name among names that the stack's item is registered under, or "" when none is. */
	public static String matchName(ItemStack stack, String[] names) {
		for (String name : names) {
			// The first matching name in array order wins. A null stack or item matches none and
			// gives "".
			if (stack != null && stack.getItem() != null && stack.getItem() == Item.registry.get(name)) {
				return name;
			}
		}
		return "";
	}

	/** The decorated tile at the position when the block there is the given one; else null. */
	public static Block find(Block2 type, World world, int x, int y, int z) {
		// Both the block type and the tile's class must match before a tile is returned.
		if (!world.getBlock(x, y, z).equals(type)) {
			return null;
		}
		TileEntity tile = world.getTileEntity(x, y, z);
		return tile instanceof Block ? (Block) tile : null;
	}
}
