package unnamed;

/**
 * The tile of an armor stand: which of the four facings it turns to (0 to 3, a quarter turn each),
 * whether it shows its arms, and the three items set on it.
 */
public class TileEntityArmorStand extends TileEntity {
    public static final int SLOTS = 3;

    public int rotation;
    public boolean showArms;
    private final ItemStack[] equipment = new ItemStack[SLOTS];

    public ItemStack getEquipment(int slot) {
        // Slot must be from 0 to SLOTS - 1, or the array access throws.
        return this.equipment[slot];
    }

    public void setEquipment(int slot, ItemStack stack) {
        this.equipment[slot] = stack;
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        // The & 3 keeps rotation from 0 to 3 whatever was saved; for example, 5 loads as 1.
        this.rotation = tag.getInteger("Rotation") & 3;
        this.showArms = tag.getBoolean("ShowArms");
        for (int i = 0; i < SLOTS; ++i) {
            String key = "Item" + i;
            // An absent key clears the slot, so an item held before the load is not kept.
            this.equipment[i] = tag.hasKey(key) ? ItemStack.loadItemStackFromNBT(tag.getCompoundTag(key)) : null;
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        tag.setInteger("Rotation", this.rotation);
        tag.setBoolean("ShowArms", this.showArms);
        for (int i = 0; i < SLOTS; ++i) {
            // Empty slots write no key, and they read back as null.
            if (this.equipment[i] != null) {
                tag.setTag("Item" + i, this.equipment[i].writeToNBT(new DataComponent()));
            }
        }
    }
}
