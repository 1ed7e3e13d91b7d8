/*
 * Minecart carrying an anonymous BlockContainer bound to the cart. The container sends its events
 * as entity status bytes, takes its world from the cart and its coordinates from the cart position
 * floored to whole blocks. It is loaded and saved with the cart's data, ticked after each motion
 * tick, and receives the state bytes passed to setState.
 */
package unnamed;

public class StorageEntity extends AbstractMinecart {
	public BlockContainer inventory = new BlockContainer() {
		@Override
		public void onEvent(int type) {
			// The int event type is cast to a byte to fit the status call.
			StorageEntity.this.world.sendEntityStatus(StorageEntity.this, (byte) type);
		}

		@Override
		public World getWorld() {
			return StorageEntity.this.world;
		}

		@Override
		public int getX() {
			// Floor, not a cast, so a position of -0.5 maps to block -1 rather than 0.
			return MathHelper.floor(StorageEntity.this.posX);
		}

		@Override
		public int getY() {
			return MathHelper.floor(StorageEntity.this.posY);
		}

		@Override
		public int getZ() {
			return MathHelper.floor(StorageEntity.this.posZ);
		}
	};

	public StorageEntity(World world) {
		super(world);
	}

	public StorageEntity(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	public int getMinecartType() {
		return 4;
	}

	@Override
	public Block2 getDefaultDisplayTile() {
		return Blocks.MOB_SPAWNER;
	}

	@Override
	public void readAdditional(DataComponent data) {
		super.readAdditional(data);
		// Runs after the superclass read, so the cart's own data loads first; writeAdditional
		// keeps the same order.
		this.inventory.readFromNbt(data);
	}

	@Override
	public void writeAdditional(DataComponent data) {
		super.writeAdditional(data);
		this.inventory.writeToNbt(data);
	}

	@Override
	public void setState(byte value) {
		// The state byte goes to the container; the superclass version is not called.
		this.inventory.setStateValue(value);
	}

	@Override
	public void tickMotion() {
		super.tickMotion();
		// The container ticks after the cart moves, so it sees the updated position.
		this.inventory.tick();
	}

	public BlockContainer getInventory() {
		return this.inventory;
	}

	@Override
	public LootTable getLootTable() {
		return null;
	}

	@Override
	public boolean isOpen() {
		return super.isOpen();
	}

	@Override
	public void setOpen(boolean open) {
		super.setOpen(open);
	}
}
