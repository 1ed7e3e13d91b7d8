/*
 * Eating starts on right-click when the player may eat, runs 32 ticks, and finishes in onEaten.
 * onEaten takes one item, feeds the player, plays a burp and may add a potion effect. Hunger,
 * saturation and the wolf-meat flag are set per instance, along with an optional potion chance.
 * The potion and always-edible parts are set through setters that return the item for chaining.
 */
package unnamed;

import java.util.List;

/**
 * An item eaten over 32 ticks that restores food and saturation and may give a potion effect.
 */
public class ItemFood extends Item {

    public final int itemUseDuration = 32;
    private final int healAmount;
    private final float saturationModifier;
    private final boolean isWolfsFavoriteMeat;
    private boolean alwaysEdible;
    private int potionId;
    private int potionDuration;
    private int potionAmplifier;
    private float potionEffectProbability;

    public ItemFood(int healAmount, float saturationModifier, boolean isWolfsFavoriteMeat) {
        this.healAmount = healAmount;
        this.saturationModifier = saturationModifier;
        this.isWolfsFavoriteMeat = isWolfsFavoriteMeat;
        this.setCreativeTab(CreativeTabs.MISC);
    }

    public ItemFood(int healAmount, boolean isWolfsFavoriteMeat) {
        // Saturation defaults to 0.6.
        this(healAmount, 0.6F, isWolfsFavoriteMeat);
    }

    /**
     * Eats one of the stack: feeds the player, plays the burp and applies the food's effects.
     */
    @Override
    public ItemStack onEaten(ItemStack stack, World world, PlayerEntity2 player) {
        // The same stack comes back even when this leaves it at 0 items.
        --stack.stackSize;
        player.foodStats.addStats(this.getHealingAmount(stack), this.getSaturationModifier(stack));
        world.playSoundAtEntity(player, "random.burp", 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        this.onFoodEaten(stack, world, player);
        return stack;
    }

    public ItemStack onItemUseFinish(ItemStack stack, World world, PlayerEntity2 player) {
        return this.onEaten(stack, world, player);
    }

    public void onFoodEaten(ItemStack stack, World world, PlayerEntity2 player) {
        this.addEatenEffects(stack, world, player);
    }

    public void addEatenEffects(ItemStack stack, World world, PlayerEntity2 player) {
        // The effect applies only on the server, only when a potion is set (an id above 0), and
        // only when a roll comes up under the chance. potionDuration is in seconds, so
        // setPotionEffect(id, 30, 0, 0.8F) gives 600 ticks at an 80 percent chance.
        if (!world.isRemote && this.potionId > 0 && world.rand.nextFloat() < this.potionEffectProbability) {
            player.addPotionEffect(new PotionEffect(this.potionId, this.potionDuration * 20, this.potionAmplifier));
        }
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return this.itemUseDuration;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.eat;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        // alwaysEdible is passed to the player's check; unless the check passes, no use starts and
        // nothing is eaten.
        if (player.canEatFood(this.alwaysEdible)) {
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }
        return stack;
    }

    public int getHealingAmount(ItemStack stack) {
        return this.healAmount;
    }

    public float getSaturationModifier(ItemStack stack) {
        return this.saturationModifier;
    }

    public boolean isWolfsFavoriteMeat() {
        return this.isWolfsFavoriteMeat;
    }

    public ItemFood setPotionEffect(int id, int duration, int amplifier, float probability) {
        this.potionId = id;
        this.potionDuration = duration;
        this.potionAmplifier = amplifier;
        this.potionEffectProbability = probability;
        return this;
    }

    public ItemFood setAlwaysEdible() {
        this.alwaysEdible = true;
        return this;
    }

    public IIcon getIcon(int damage) {
        return this.getIconFromDamage(damage);
    }

    public void getSubItems(Item item, CreativeTabs tab, List list) {
        this.addSubItems(item, tab, list);
    }

    public void addSubItems(Item item, CreativeTabs tab, List list) {
        // Only one stack, with damage 0, is listed.
        list.add(new ItemStack(item, 1, 0));
    }
}
