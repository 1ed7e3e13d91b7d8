/*
 * Defines a one-by-one inventory item for a perk that adds itself to PerkRegistry.perks when
 * constructed, stacks to ten, and whose createItem sends the given flags in a PacketLevelFlags and
 * always returns SUCCESS.
 */
package unnamed;

public class PerkItem extends MetroItem implements ItemProvider {
    public PerkItem(String name) {
        super(name);
        setRegistryName("metro:" + getName());
        setSize(1, 1);
        setCreativeTab(MetrocraftMod.metrocraftTab);

        setMaxStackSize(10);
        // Every perk is listed so that the server's book config can update it by name.
        PerkRegistry.perks.add(this);
    }

    @Override
    public ActionResult createItem(PlayerEntity2 playerIn, ItemStack itemStack, int flags) {
        MetrocraftMod.instance.getNetworkHub().send(new PacketLevelFlags(flags));
        return new ActionResult(ActionResult.Outcome.SUCCESS);
    }

    @Override
    public void removeItem(ItemStack stack) {
    }

    @Override
    public float getProgress(ItemStack stack) {
        return 0;
    }
}
