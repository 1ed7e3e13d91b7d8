/*
 * A rod whose use depends on the player's shieldTarget. With a hook out, the hook is reeled in and
 * the amount it returns wears the rod. Without one, a cast sound plays and the server spawns a new
 * hook. Icons for the uncast and the cast rod are registered under the icon name.
 */
package unnamed;

/**
 * Casts a hook on use and reels it back on the next use.
 */
public class ItemFishingRod extends Item {

    private IIcon castIcon;

    public ItemFishingRod() {
        this.setMaxDamage(64);
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        if (player.shieldTarget != null) {
            int damage = player.shieldTarget.reelIn();
            stack.damageItem(damage, player);
            player.swingItem();
        } else {
            world.playSoundAtEntity(player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
            if (!world.isRemote) {
                // Only the server spawns the hook; the client just plays the sound and the swing.
                world.spawnEntityInWorld(new FishingHook(world, player));
            }
            player.swingItem();
        }
        return stack;
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.itemIcon = register.getResource(this.getIconString() + "_uncast");
        this.castIcon = register.getResource(this.getIconString() + "_cast");
    }

    public IIcon getCastIcon() {
        return this.castIcon;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
