/*
 * Defines a single-stack mining item whose speed, damage, durability and harvest level derive from
 * a tool material and a set of blocks it is effective on. The constructor fixes efficiency,
 * attackDamage and a toolType string chosen by the runtime subclass. getStrVsBlock and
 * getDestroySpeed return efficiency in their matching cases, while getHarvestLevel and
 * getToolClasses depend on toolType. Wear runs opposite to the sword: two points per hit, one per
 * block of nonzero hardness.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.Set;

public class ItemTool extends Item {
	/**
	 * Mining speed on the effective blocks.
	 */
	public float efficiency = 4.0F;
	/**
	 * Damage versus entities.
	 */
	public float attackDamage;
	/**
	 * The material this tool is made from.
	 */
	public Item.ToolMaterial toolMaterial;
	/**
	 * Blocks mined at full efficiency; membership is checked with contains in getStrVsBlock.
	 */
	public Set effectiveBlocks;
	/**
	 * Stays null unless the constructor's instanceof checks match, in which case getToolClasses
	 * defers to the superclass.
	 */
	public String toolType;

	public ItemTool(float damage, final Item.ToolMaterial toolMaterial, final Set effectiveBlocks) {
		this.toolMaterial = toolMaterial;
		this.effectiveBlocks = effectiveBlocks;
		maxStackSize = 1;
		setMaxDamage(toolMaterial.getMaxUses());
		// Overwrites the 4.0 field default with the material's speed.
		efficiency = toolMaterial.getEfficiencyOnProperMaterial();
		// The subclass's base damage plus the material bonus, for example 2.0 + 3.0 = 5.0.
		attackDamage = damage + toolMaterial.getDamageVsEntity();
		setCreativeTab(CreativeTabs.TOOLS);
		// Chosen by the runtime class, so a subclass gets a toolType here without setting one
		// itself.
		if (this instanceof ToolItem) {
			toolType = "pickaxe";
		} else if (this instanceof SpadeItem) {
			toolType = "axe";
		} else if (this instanceof HoeItem) {
			toolType = "shovel";
		}
	}

	@Override
	public float getStrVsBlock(final ItemStack stack, final Block2 block) {
		// Speed comes only from membership in effectiveBlocks; blocks outside the set mine at 1.0.
		return effectiveBlocks.contains(block) ? efficiency : 1.0F;
	}

	@Override
	public boolean hitEntity(final ItemStack stack, final EntityLiving target, final EntityLiving attacker) {
		stack.damageItem(2, attacker);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(final ItemStack stack, final World world, final Block2 block, final int x, final int y, final int z, final EntityLiving entity) {
		// Blocks with zero hardness break without wearing the tool.
		if (block.getBlockHardness(world, x, y, z) != 0.0) {
			stack.damageItem(1, entity);
		}
		return true;
	}

	/**
	 * Returns True is the item is renderer in full 3D when hold.
	 */
	@Override
	public boolean isFull3D() {
		return true;
	}

	public Item.ToolMaterial getToolMaterial() {
		return toolMaterial;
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
		if (is != null && ItemComparison.isEqual(is, material, false)) {
			return true;
		}
		return super.getIsRepairable(stack, material);
	}

	@Override
	public Multimap getAttributeModifiers() {
		final Multimap multimap = super.getAttributeModifiers();
		// Same attribute key and operation as the sword, labelled as a tool modifier.
		multimap.put(MobAttributes.attackDamage.getName(), new AttributeModifier2(ATTACK_DAMAGE_UUID, "Tool modifier", attackDamage, 0));
		return multimap;
	}

	@Override
	public int getHarvestLevel(final ItemStack stack, final String toolClass) {
		final int level = super.getHarvestLevel(stack, toolClass);
		// The material's harvest level is used only when the superclass reports -1 and the
		// requested class equals toolType. With a null toolType, the superclass value is always
		// returned.
		if (level == -1 && toolClass != null && toolClass.equals(toolType)) {
			return toolMaterial.getHarvestLevel();
		} else {
			return level;
		}
	}

	@Override
	public Set<String> getToolClasses(final ItemStack stack) {
		// A non-null toolType yields a one-element immutable set holding it.
		return toolType != null ? ImmutableSet.of(toolType) : super.getToolClasses(stack);
	}

	@Override
	public float getDestroySpeed(final ItemStack stack, final Block2 block, final int meta) {
		// When this check reports true for the stack, block and metadata, the tool's efficiency is
		// returned instead of the superclass speed.
		if (BlockEnchantTable.getDestroySpeed(stack, block, meta)) {
			return efficiency;
		}
		return super.getDestroySpeed(stack, block, meta);
	}
}
