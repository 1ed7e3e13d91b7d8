/*
 * Armor item in the mod's creative tab, with no icons registered, whose display name appends a
 * nonzero stack grade, e.g. grade 3 gives "name +3".
 */
package unnamed;

public class ArmorItem3 extends Weapon {

    public ArmorItem3(String name, ItemGrid2.EquipSlot slot) {
        super(name, slot);
        setCreativeTab(ArmorMod.creativeTab);
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {}

    @Override
    public String getDisplayName(ItemStack stack) {
        return super.getUnlocalizedName() + (getNbtInt(stack, "grade") == 0 ? "" : " +" + getNbtInt(stack, "grade"));
    }
}
