/*
 * Shoots arrows whose power follows a curve of the draw time. Right-click starts a 72000-tick use
 * only when the player has arrows or builds instantly. On release the ticks held become power,
 * which sets the arrow's speed, its critical flag, the sound's pitch and whether an arrow is
 * taken. Three pull icons are registered next to the standby icon.
 */
package unnamed;

/**
 * Drawn while the use key is held; letting go shoots an arrow whose speed grows with the draw time.
 */
public class ItemBow extends Item {

    public static final String[] pullTextures = {"pulling_0", "pulling_1", "pulling_2"};
    private final IIcon[] pullIcons = new IIcon[pullTextures.length];

    public ItemBow() {
        this.maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(CreativeTabs.COMBAT);
    }

    @Override
    public void onPlayerStoppedUsing(ItemStack stack, World world, PlayerEntity2 player, int ticksLeft) {
        // The use counts down from 72000, so the ticks held are the difference.
        int drawn = this.getMaxItemUseDuration(stack) - ticksLeft;
        boolean infinite = player.abilities.instabuild || EnchantmentHelper.getEnchantmentLevel(Enchantment.infinity.effectId, stack) > 0;
        if (!infinite && !player.inventory.hasItem(Items.arrow)) {
            return;
        }
        float power = drawn / 20.0F;
        // Power eases in: 10 ticks give 0.5, then (0.25 + 1) / 3, about 0.42; 20 ticks give
        // exactly 1.
        power = (power * power + power * 2.0F) / 3.0F;
        // Too short a draw shoots nothing: 2 ticks give 0.07, while 3 ticks give about 0.11 and
        // fire.
        if (power < 0.1D) {
            return;
        }
        if (power > 1.0F) {
            power = 1.0F;
        }
        // The arrow's speed is twice the power, so at most 2.
        EntityArrow arrow = new EntityArrow(world, player, power * 2.0F);
        if (power == 1.0F) {
            arrow.setIsCritical(true);
        }
        stack.damageItem(1, player);
        world.playSoundAtEntity(player, "random.bow", 1.0F, 1.0F / (itemRand.nextFloat() * 0.4F + 1.2F) + power * 0.5F);
        if (infinite) {
            // With infinity or instant building no arrow is taken, and the arrow's pickup field is
            // set to 2.
            arrow.canBePickedUp = 2;
        } else {
            player.inventory.consumeInventoryItem(Items.arrow);
        }
        if (!world.isRemote) {
            world.spawnEntityInWorld(arrow);
        }
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.bow;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        if (player.abilities.instabuild || player.inventory.hasItem(Items.arrow)) {
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }
        return stack;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.itemIcon = register.getResource(this.getIconString() + "_standby");
        for (int i = 0; i < this.pullIcons.length; ++i) {
            this.pullIcons[i] = register.getResource(this.getIconString() + "_" + pullTextures[i]);
        }
    }

    /**
     * The icon of a draw stage, 0 (just started) to 2 (fully drawn).
     */
    public IIcon getItemIconForUseDuration(int stage) {
        // stage must be 0 to 2; other values fall outside the array.
        return this.pullIcons[stage];
    }
}
