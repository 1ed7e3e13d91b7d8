/*
 * Crafting grid stored row by row in one array of columns times rows slots. Changes through
 * decrStackSize and setInventorySlotContents call the owning container's onCraftMatrixChanged so
 * it can recompute the crafting result. removeStackFromSlot and markDirty do not notify it.
 */
package unnamed;

public class InventoryCrafting implements Inventory {
	public ItemStack[] stackList;
	public int width;
	public Container eventHandler;

	public InventoryCrafting(Container container, int columns, int rows) {
		stackList = new ItemStack[columns * rows];
		eventHandler = container;
		width = columns;
	}

	@Override
	public int getSizeInventory() {
		return stackList.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		// Indices at or past the grid size give null instead of an array exception.
		return slot >= this.getSizeInventory() ? null : stackList[slot];
	}

	public ItemStack getStackInRowAndColumn(int column, int row) {
		// The slot index is column plus row times width: in a 3-wide grid, column 1, row 2 is slot
		// 7. A column outside the width yields null.
		return column >= 0 && column < width ? getStackInSlot(column + row * width) : null;
	}

	@Override
	public String getName() {
		return "container.crafting";
	}

	@Override
	public boolean hasCustomName() {
		return false;
	}

	@Override
	public ItemStack removeStackFromSlot(int slot) {
		if (stackList[slot] != null) {
			ItemStack stack = stackList[slot];
			stackList[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public ItemStack decrStackSize(int slot, int count) {
		if (stackList[slot] != null) {
			ItemStack removed;

			// Whether the whole stack or a split is taken, the container is told once before
			// returning.
			if (stackList[slot].stackSize <= count) {
				removed = stackList[slot];
				stackList[slot] = null;
				eventHandler.onCraftMatrixChanged(this);
				return removed;
			} else {
				removed = stackList[slot].splitStack(count);

				if (stackList[slot].stackSize == 0) {
					stackList[slot] = null;
				}

				eventHandler.onCraftMatrixChanged(this);
				return removed;
			}
		} else {
			return null;
		}
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack) {
		stackList[slot] = stack;
		eventHandler.onCraftMatrixChanged(this);
	}

	@Override
	public int getInventoryStackLimit() {
		return 1000000;
	}

	@Override
	public void markDirty() {
	}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player) {
		return true;
	}

	@Override
	public void openInventory() {
	}

	@Override
	public void closeInventory() {
	}

	@Override
	public boolean isItemValidForSlot(int slot, ItemStack stack) {
		return true;
	}
}
