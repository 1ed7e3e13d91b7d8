package unnamed;

/**
 * The tile entity of an enchantment table; it keeps the name given to the table's item stack.
 */
public class TileEntityEnchantmentTable extends TileEntity {
    private String customName;

    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
    }

    public String getCustomName() {
        return this.customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        // Only a string tag is read; 8 is the NBT string tag type.
        if (tag.hasKey("CustomName", 8)) {
            this.customName = tag.getString("CustomName");
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // An empty or null name is not saved.
        if (hasCustomName()) {
            tag.setString("CustomName", this.customName);
        }
    }
}
