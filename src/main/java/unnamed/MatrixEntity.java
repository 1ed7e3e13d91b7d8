/*
 * An entity that carries an item grid, saves it under one compound key and keeps a size value and
 * an open state in two data watcher slots. initDataWatcher registers both slots with the value 0,
 * and the getters and setters read and update them, so they depend on it having run. Each update
 * records the block coordinates that contain the entity's position. A player counts as able to
 * hand it items only within squared distance 5.
 */
package unnamed;

import javax.annotation.Nonnull;

public class MatrixEntity extends Entity implements WeaponHooks {
    private static final String MATRIX_INVENTORY_TAG = "matrixInventory";

    public final ItemGrid2 inventory;
    private int matrixSize;
    /** Data watcher slot of the open state: 0 while the box is closed, any other value while open. */
    private static final int OPEN_STATE = 29;
    /** The block the entity stands in, as of its last update. */
    public int blockX;
    public int blockY;
    public int blockZ;

    public MatrixEntity(World world) {
        super(world);
        inventory = ItemGridFactory.create();
        this.setSize(1.5F, 1.2F);
        this.preventEntitySpawning = true;
    }

    @Override
    public void initDataWatcher() {
        DataWatcher watcher = getDataWatcher();
        // Despite its name, matrixSize holds the slot number 28, not a size. getMatrixSize and
        // setMatrixSize pass it as the watcher slot id.
        matrixSize = 28;
        watcher.addObject(matrixSize, 0);
        watcher.addObject(OPEN_STATE, 0);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Uses floor rather than a cast, so a position of -0.5 lands in block -1, not 0.
        this.blockX = MathHelper.floor(this.posX);
        this.blockY = MathHelper.floor(this.posY);
        this.blockZ = MathHelper.floor(this.posZ);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        inventory.read(tag.getCompoundTag(MATRIX_INVENTORY_TAG), new NbtHelper(tag));
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        DataComponent invTag = new DataComponent();
        inventory.write(invTag, new NbtHelper(tag));
        tag.setTag(MATRIX_INVENTORY_TAG, invTag);
    }

    @Override
    public ItemGrid2 getPerks() {
        return inventory;
    }

    @Override
    public boolean acceptsItem(@Nonnull PlayerEntity2 player) {
        // The distance is squared, so the reach is just under about 2.24 blocks.
        return player.getDistanceSqToEntity(this) < 5;
    }

    /** The player's view picks the box, so its hint shows and the interaction key raids or opens it. */
    @Override
    public boolean isInteractable() {
        return true;
    }

    public int getMatrixSize() {
        return getDataWatcher().getWatchableObjectInt(matrixSize);
    }

    public void setMatrixSize(int size) {
        getDataWatcher().updateObject(matrixSize, size);
    }

    public int getOpenState() {
        return getDataWatcher().getWatchableObjectInt(OPEN_STATE);
    }

    public void setOpenState(int state) {
        getDataWatcher().updateObject(OPEN_STATE, state);
    }

    @Override
    public Packet getPickedItem() {
        return null;
    }

    @Override
    public boolean getFlag() {
        return super.getFlag();
    }

    @Override
    public void setFlag(boolean flag) {
        super.setFlag(flag);
    }
}
