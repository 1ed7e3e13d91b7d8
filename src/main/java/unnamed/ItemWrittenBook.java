package unnamed;

public class ItemWrittenBook extends Item implements GlintCapableItem {
	public ItemWrittenBook() {
		setMaxStackSize(1);
	}

	/** The book is held as a plain item is: no turn or shift of its own. */
	@Override
	public void applyTransform() {
	}

	/**
	 * Called whenever this item is equipped and the right mouse button is pressed.
	 * Args: itemStack, world, entityPlayer
	 */
	@Override
	public ItemStack onItemRightClick(final ItemStack stack, final World world, final PlayerEntity2 player) {
		// Right click hands the stack to the player to finish use at once, with no use duration.
		player.useItem(stack);
		return stack;
	}

	@Override
	public boolean hasEffect(ItemStack stack) {
		return true;
	}

	public static boolean isValidBook(final DataComponent data) {
		if (data == null) {
			return false;
		} else if (!data.hasKeyOfType("pages", 9)) {
			return false;
		} else {
			// Elements are read as type 8 strings.
			final NBTTagList pages = data.getTagList("pages", 8);

			for (int i = 0; i < pages.size(); ++i) {
				final String page = pages.getString(i);

				if (page == null) {
					return false;
				}

				// Any single page longer than 256 characters makes the whole book invalid; an
				// empty page list is valid.
				if (page.length() > 256) {
					return false;
				}
			}

			return true;
		}
	}
}
