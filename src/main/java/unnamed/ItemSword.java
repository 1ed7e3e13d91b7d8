/*
 * Defines a single-stack combat item whose durability, enchantability, repair item and damage all
 * come from its tool material. A hit costs one point of durability. Breaking a block with nonzero
 * hardness costs two. Right-clicking starts a long use with the block action. The attackDamage
 * field computed in the constructor is what getAttributeModifiers publishes, while getAttackDamage
 * reports only the material's bonus.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class ItemSword extends Item {
	/**
	 * Base damage of 4 plus the material bonus; set once in the constructor and read by
	 * getAttributeModifiers.
	 */
	public float attackDamage;

	/** The tool material used in this tool. */
	public Item.ToolMaterial toolMaterial;

	public ItemSword(final Item.ToolMaterial toolMaterial) {
		this.toolMaterial = toolMaterial;
		maxStackSize = 1;
		setMaxDamage(toolMaterial.getMaxUses());
		setCreativeTab(CreativeTabs.COMBAT);
		// For a material with a damage bonus of 3.0, this gives 4.0 + 3.0 = 7.0.
		attackDamage = 4.0F + toolMaterial.getDamageVsEntity();
	}

	public float getAttackDamage() {
		// Returns the material's bonus alone, without the 4.0 base that attackDamage includes.
		return toolMaterial.getDamageVsEntity();
	}

	/** Second name of getAttackDamage: the damage bonus of the sword's material. */
	public float getDamageVsEntity() {
		return this.getAttackDamage();
	}

	@Override
	public float getStrVsBlock(final ItemStack stack, final Block2 block) {
		// Cobweb gives 15.0. Blocks of plant, vine, leaves, coral or gourd material give 1.5.
		// Every other block gives 1.0.
		return block == Blocks.WEB ? 15.0F : (block.getMaterial() == Material.PLANTS || block.getMaterial() == Material.VINE || block.getMaterial() == Material.LEAVES || block.getMaterial() == Material.CORAL || block.getMaterial() == Material.GOURD ? 1.5F : 1.0F);
	}

	@Override
	public boolean hitEntity(final ItemStack stack, final EntityLiving target, final EntityLiving attacker) {
		stack.damageItem(1, attacker);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(final ItemStack stack, final World world, final Block2 block, final int x, final int y, final int z, final EntityLiving entity) {
		// Blocks with zero hardness break without wearing the sword.
		if (block.getBlockHardness(world, x, y, z) != 0.0) {
			stack.damageItem(2, entity);
		}
		return true;
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public UseAction getItemUseAction(final ItemStack stack) {
		return UseAction.block;
	}

	@Override
	public int getMaxItemUseDuration(final ItemStack stack) {
		// The length passed to setItemInUse when the player right-clicks.
		return 72000;
	}

	@Override
	public ItemStack onItemRightClick(final ItemStack stack, final World world, final PlayerEntity2 player) {
		// Begins using the stack for the full getMaxItemUseDuration length, so the block action
		// lasts until the player lets go.
		player.setItemInUse(stack, getMaxItemUseDuration(stack));
		return stack;
	}

	@Override
	public boolean canHarvestBlock(final Block2 block, final ItemStack stack) {
		// Cobweb is the only block this item is reported as able to harvest.
		return block == Blocks.WEB;
	}

	/**
	 * Return the enchantability factor of the item, most of the time is based on
	 * material.
	 */
	@Override
	public int getItemEnchantability() {
		return toolMaterial.getEnchantability();
	}

	/**
	 * Return the name for this tool's material.
	 */
	public String getToolMaterialName() {
		return toolMaterial.toString();
	}

	@Override
	public boolean getIsRepairable(final ItemStack stack, final ItemStack material) {
		final ItemStack is = toolMaterial.getRepairItem();
		// The material's own repair item is accepted first; anything else falls back to the
		// superclass rule.
		if (is != null && ItemComparison.isEqual(is, material, false)) {
			return true;
		}
		return super.getIsRepairable(stack, material);
	}

	@Override
	public Multimap getAttributeModifiers() {
		final Multimap multimap = super.getAttributeModifiers();
		// Adds the full attackDamage, 4 plus the material bonus, under the attack-damage attribute
		// with operation 0.
		multimap.put(MobAttributes.attackDamage.getName(), new AttributeModifier2(ATTACK_DAMAGE_UUID, "Weapon modifier", attackDamage, 0));
		return multimap;
	}
}
