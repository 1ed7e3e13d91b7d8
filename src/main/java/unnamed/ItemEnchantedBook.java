/*
 * Reads and writes the book's stored enchantments as a list of compounds with short "id" and "lvl"
 * fields. The book always glints, and it is uncommon once it stores any.
 */
package unnamed;

/**
 * A book that stores enchantments under "StoredEnchantments" for applying on an anvil.
 */
public class ItemEnchantedBook extends Item {

    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isItemTool(ItemStack stack) {
        return false;
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        return this.getStoredEnchantments(stack).tagCount() > 0 ? Rarity.uncommon : super.getRarity(stack);
    }

    public NBTTagList getStoredEnchantments(ItemStack stack) {
        // 9 and 10 are the NBT tag types of a list and a compound. When the tag has no such list,
        // a new empty list is returned that is not yet attached to the stack.
        return stack.getTagCompound() != null && stack.getTagCompound().hasKey("StoredEnchantments", 9)
                ? stack.getTagCompound().getTagList("StoredEnchantments", 10) : new NBTTagList();
    }

    /**
     * Stores the enchantment, or raises the level of the same one already stored.
     */
    public void addStoredEnchantment(ItemStack stack, EnchantmentInstance instance) {
        NBTTagList list = this.getStoredEnchantments(stack);
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent entry = list.getCompoundTagAt(i);
            // An enchantment that is already stored keeps the higher level: storing level 2 over
            // level 3 changes nothing, while level 4 over level 3 raises it.
            if (entry.getShort("id") == instance.enchantment.effectId) {
                if (entry.getShort("lvl") < instance.level) {
                    entry.setShort("lvl", (short) instance.level);
                }
                return;
            }
        }
        DataComponent entry = new DataComponent();
        entry.setShort("id", (short) instance.enchantment.effectId);
        entry.setShort("lvl", (short) instance.level);
        list.appendTag(entry);
        if (!stack.hasTagCompound()) {
            stack.setTagCompound(new DataComponent());
        }
        // The list is put back under its key, so a fresh list from getStoredEnchantments reaches
        // the stack.
        stack.getTagCompound().setTag("StoredEnchantments", list);
    }
}
