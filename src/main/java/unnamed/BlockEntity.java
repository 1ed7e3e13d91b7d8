/*
 * Holds a chest's contents and state: the Inventory methods read and change the slot array and
 * mark the tile dirty on changes, openInventory and closeInventory keep the user count and
 * broadcast it as block event 1, which receiveClientEvent takes back, and the NBT methods save and
 * load each stack under its slot byte along with the optional name.
 */
package unnamed;

/**
 * A chest's tile entity: 27 stack slots, an optional custom name and the count of players that
 * have it open.
 */
public class BlockEntity extends TileEntity implements Inventory {

	private ItemStack[] chestContents = new ItemStack[27];
	private String customName;
	public int numPlayersUsing;

	@Override
	public int getSizeInventory() {
		return this.chestContents.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return this.chestContents[slot];
	}

	@Override
	public ItemStack decrStackSize(int slot, int count) {
		// Marks the tile dirty only when splitSlot took something out.
		ItemStack taken = Inventory.splitSlot(this.chestContents, slot, count);
		if (taken != null) {
			this.markDirty();
		}
		return taken;
	}

	@Override
	public ItemStack removeStackFromSlot(int slot) {
		ItemStack stack = this.chestContents[slot];
		this.chestContents[slot] = null;
		return stack;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack) {
		this.chestContents[slot] = stack;
		// The stack is stored before it is clamped, and the same object is cut down, so a stack of
		// 80 is kept as 64 and the other 16 are lost.
		if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
			stack.stackSize = this.getInventoryStackLimit();
		}
		this.markDirty();
	}

	@Override
	public String getName() {
		return this.hasCustomName() ? this.customName : "container.chest";
	}

	@Override
	public boolean hasCustomName() {
		return this.customName != null && !this.customName.isEmpty();
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player) {
		// Usable only while this tile is still the one at its position and the player is within 8
		// blocks of the block centre, which is 64 when squared.
		return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this
				&& player.getDistanceSq(this.xCoord + 0.5D, this.yCoord + 0.5D, this.zCoord + 0.5D) <= 64.0D;
	}

	@Override
	public void openInventory() {
		++this.numPlayersUsing;
		this.world.sendBlockEvent(this.xCoord, this.yCoord, this.zCoord, 1, this.numPlayersUsing);
	}

	@Override
	public void closeInventory() {
		--this.numPlayersUsing;
		this.world.sendBlockEvent(this.xCoord, this.yCoord, this.zCoord, 1, this.numPlayersUsing);
	}

	@Override
	public boolean receiveClientEvent(int id, int param) {
		// Event 1 carries the user count sent by openInventory and closeInventory, and other ids
		// go to the superclass.
		if (id == 1) {
			this.numPlayersUsing = param;
			return true;
		}
		return super.receiveClientEvent(id, param);
	}

	@Override
	public boolean isItemValidForSlot(int slot, ItemStack stack) {
		return this.isValidSlot(slot);
	}

	public boolean isValidSlot(int slot) {
		return slot >= 0 && slot < this.chestContents.length;
	}

	@Override
	public void readFromNBT(DataComponent tag) {
		super.readFromNBT(tag);
		NBTTagList items = tag.getTagList("Items", 10);
		// A new array drops whatever was loaded before, so any slot missing from the tag ends up
		// empty.
		this.chestContents = new ItemStack[this.getSizeInventory()];
		if (tag.hasKey("CustomName")) {
			this.customName = tag.getString("CustomName");
		}
		for (int i = 0; i < items.tagCount(); ++i) {
			DataComponent item = items.getCompoundTagAt(i);
			// Masking makes the slot byte unsigned, so a stored -1 reads as 255 and is then
			// skipped by the bound check.
			int slot = item.getByte("Slot") & 255;
			if (slot < this.chestContents.length) {
				this.chestContents[slot] = ItemStack.loadItemStackFromNBT(item);
			}
		}
	}

	@Override
	public void writeToNBT(DataComponent tag) {
		super.writeToNBT(tag);
		NBTTagList items = new NBTTagList();
		for (int slot = 0; slot < this.chestContents.length; ++slot) {
			if (this.chestContents[slot] != null) {
				DataComponent item = new DataComponent();
				item.setByte("Slot", (byte) slot);
				this.chestContents[slot].writeToNBT(item);
				items.appendTag(item);
			}
		}
		tag.setTag("Items", items);
		if (this.hasCustomName()) {
			tag.setString("CustomName", this.customName);
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();
		this.updateContainingBlockInfo();
	}
}
