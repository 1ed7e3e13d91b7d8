/*
 * Mirrors one cell of an ItemGrid2 container. refreshStack finds the grid position for slotIndex
 * and loads the stack there, and drawSlot, drawItemModel and drawContents then render that stack.
 * WeaponBase and Weapon items use their own layout: a reserved bottom band, a hardness percentage,
 * a fitted label and a stack count. Other items get only a tinted background and an icon. With no
 * stack, the slot shows its iconPath image if one is set.
 */
package unnamed;

public class InventorySlot extends ItemSlot2 {

	/**
	 * Index passed to container.getPositionOf; it stays -1 until setSlotIndex is called.
	 */
	private int slotIndex = -1;

	public InventorySlot(float x, float y, float width, float height, ItemStack stack, ItemGrid2.EquipSlot type, ItemGrid2 game) {
		super(x, y, width, height, stack, type, game);
	}

	public InventorySlot(float x, float y, float width, float height, ItemGrid2 game) {
		super(x, y, width, height, null, null, game);
	}

	public int getSlotIndex() {
		return this.slotIndex;
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	/**
	 * For WeaponBase items the slot keeps the stack returned by copyOne and lowers its rotation by
	 * one, so the rotation change is made on that returned stack and not on the reference
	 * resolveStack gave.
	 */
	public void refreshStack() {
		this.stack = resolveStack();
		if (stack != null && stack.getItem() instanceof WeaponBase) {
			this.stack = stack.copyOne();
			ItemGridHelper.setRotation(stack, ItemGridHelper.getRotation(stack) - 1);
		}
	}

	@Override
	public void drawSlot(int step, int number, boolean pressed) {
		if (this.stack != null) {
			VectorDraw.fillRectWithBorder(x, y, width, height, 1, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);
			// Weapon-type items stop the tint 29 design units above the bottom to leave room for
			// the band drawn below, e.g. height 100 at scale 1 gives 100 - 29 - 4 = 67 instead of
			// 96.
			VectorDraw.fillRect(x + 2, y + 2, width - 4, ((!(stack.getItem() instanceof WeaponBase) && !(stack.getItem() instanceof Weapon)) ? height - 4 : height - ScreenScale.toScreenSize(29) - 4), ColorPalette.rarityColor(stack.getItem()), 0.1f);
			VectorDraw.setScissor(x + 1, y + 1, width - 2, ((!(stack.getItem() instanceof WeaponBase) && !(stack.getItem() instanceof Weapon)) ? height - 2 : height - ScreenScale.toScreenSize(29) - 2));
			drawItemIcon();
			VectorDraw.resetScissor();
			if (stack.getItem() instanceof WeaponBase || stack.getItem() instanceof Weapon) {
				VectorDraw.fillRectOpaque(x + 1, y + height - ScreenScale.toScreenSize(30), width - 2, ScreenScale.toScreenSize(30) - 1, ColorPalette.WHITE_FAINT_ALT);
			}
		} else if (this.iconPath != null) {
			VectorDraw.drawImageAt(game.getTextureCache().loadTexture(iconPath), x, y, width, height);
			VectorDraw.strokeRect(x, y, width, height, 1.0f, ColorPalette.WHITE_FAINT_ALT);
		}
	}

	@Override
	public ItemSlot2 copy() {
		// The copy is an ExtendedItemSlot with the same bounds, type, container and icon but no
		// stack.
		ExtendedItemSlot slot = new ExtendedItemSlot(x, y, width, height, null, slotType, container);
		slot.setIconPath(iconPath);
		return slot;
	}

	public boolean isModuleItem() {
		return this.stack != null && stack.getItem() instanceof Weapon;
	}

	public boolean isCellItem() {
		return this.stack != null && stack.getItem() instanceof WeaponBase;
	}

	/**
	 * Returns null when the container gives no position for the index, otherwise the item at that
	 * x, y pair.
	 */
	public ItemStack resolveStack() {
		int[] pos = container.getPositionOf(getSlotIndex());
		if (pos != null) {
			return container.getItemAt(pos[0], pos[1]);
		}
		return null;
	}

	@Override
	public void drawItemModel() {
		if (stack != null && isPlainItem()) {
			if (stack.getItem() instanceof WeaponBase) {
				// WeaponBase models are drawn at 0.6 scale, shifted a third of the slot left and
				// down, and turned by -45.
				InventoryRenderHelper.drawItem(stack, 0.6f, ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(40), x - width / 3, y + height / 3, width, height, -45);
			} else {
				InventoryRenderHelper.drawItem(stack, 1, 0, 0, x, y, width, height, 0);
			}
		}
	}

	@Override
	public void drawContents() {
		if (stack != null && (stack.getItem() instanceof WeaponBase || stack.getItem() instanceof Weapon)) {
			MetroItem item = ((MetroItem) stack.getItem());
			float hardness = 0;
			if (stack.getItem() instanceof WeaponBase) {
				// Gives a rounded percentage held as a float, e.g. hardness 37 of max 50 gives 74,
				// shown as "74.0%"; the Weapon branch below overrides it, and a value of 0 shows
				// no text.
				hardness = Math.round(((WeaponBase) stack.getItem()).getHardness(stack) / (((WeaponBase) stack.getItem()).getMaxHardness() + 0.0f) * 100.0f);
			}
			if (stack.getItem() instanceof Weapon) {
				hardness = Math.round(((Weapon) stack.getItem()).getCurrentHardness(stack) / (((Weapon) stack.getItem()).getMaxHardness() + 0.0f) * 100.0f);
			}
			if (shouldShowStats(stack)) {
				float labelWidth = VectorDraw.measureTextWidth("Bender", item.getLabel(stack), 20);
				// Shrinks the font so the label fits within (92.26 * item scale - 10) design
				// units, e.g. a 250-wide label against a 200 limit gives scale 0.8 and font 16;
				// the underline uses the same scaled width.
				float scale = (labelWidth > ScreenScale.toScreenSize((92.26f * item.getScale()) - 10) ? ScreenScale.toScreenSize((92.26f * item.getScale()) - 10) / labelWidth : 1);
				VectorDraw.drawTextShadow("Bender", item.getLabel(stack), x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(16), 20 * scale, ColorPalette.rarityRawColor(item));
				VectorDraw.disableAntiAlias();
				VectorDraw.strokeLine(x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(29), x + ScreenScale.toScreenSize(5) + labelWidth * scale, y + ScreenScale.toScreenSize(29), 1, ColorPalette.rarityRawColor(stack.getItem()), 0.75f);
				VectorDraw.enableAntiAlias();
				VectorDraw.drawTextOutlined("Bender", (hardness > 0 ? hardness + "%" : ""), x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(41), 18, 0xFFFFFF, ColorPalette.BLACK, 2);
			}
			// The stack count is drawn even when shouldShowStats is false.
			VectorDraw.drawTextShadow("Bender", "x" + stack.stackSize, x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(12), 18, 0xFFFFFF);
		}
	}

}
