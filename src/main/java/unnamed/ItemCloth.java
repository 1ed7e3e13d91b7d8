package unnamed;

/**
 * A piece of armour: the slot it fits (0 helmet, 1 chestplate, 2 leggings, 3 boots), the damage
 * it takes off, and the material whose layer textures the armour renderer draws. Leather (material
 * 0) can be dyed; its colour lives in the stack's "display" tag.
 */
public class ItemCloth extends Item {

    private static final String[] EMPTY_SLOT_NAMES = {"empty_armor_slot_helmet", "empty_armor_slot_chestplate", "empty_armor_slot_leggings", "empty_armor_slot_boots"};
    /**
     * Shared by every armour item; each registerIcons call refills all four, and they stay null
     * until then.
     */
    private static final IIcon[] emptySlotIcons = new IIcon[4];
    private static final int LEATHER_COLOR = 0xA06540;

    public final int armorType;
    public final int damageReduceAmount;
    public final int materialIndex;

    public ItemCloth(int materialIndex, int armorType, int damageReduceAmount) {
        this.materialIndex = materialIndex;
        this.armorType = armorType;
        this.damageReduceAmount = damageReduceAmount;
        this.maxStackSize = 1;
    }

    /** The dye colour, or -1 for armour that is not leather. */
    public int getColor(ItemStack stack) {
        // Non-leather armour returns -1 without reading the tag.
        if (this.materialIndex != 0) {
            return -1;
        }
        DataComponent tag = stack.getTagCompound();
        if (tag != null && tag.hasKey("display")) {
            DataComponent display = tag.getCompoundTag("display");
            if (display.hasKey("color")) {
                return display.getInteger("color");
            }
        }
        // Leather with no tag, no "display" or no "color" gets this default brown.
        return LEATHER_COLOR;
    }

    @Override
    public void registerIcons(IIconRegister register) {
        super.registerIcons(register);
        for (int i = 0; i < EMPTY_SLOT_NAMES.length; i++) {
            emptySlotIcons[i] = register.getResource(EMPTY_SLOT_NAMES[i]);
        }
    }

    /** The outline drawn in an empty armour slot of the given type. */
    public static IIcon getIcon(int armorType) {
        // armorType must be 0 to 3.
        return emptySlotIcons[armorType];
    }

    public static IIcon getEmptySlotIcon(int armorType) {
        return getIcon(armorType);
    }
}
