package unnamed;

import com.google.common.collect.Multimap;

public class ItemSword extends Item {
	public float attackDamage;

	/** The tool material used in this tool. */
	public Item.ToolMaterial toolMaterial;

	public ItemSword(final Item.ToolMaterial toolMaterial) {
		this.toolMaterial = toolMaterial;
		maxStackSize = 1;
		setMaxDamage(toolMaterial.getMaxUses());
		setCreativeTab(CreativeTabs.COMBAT);
		// Stored damage is the material's entity damage plus a fixed 4, so a material giving 3
		// yields 7; getAttributeModifiers reports this value.
		attackDamage = 4.0F + toolMaterial.getDamageVsEntity();
	}

	public float getAttackDamage() {
		return toolMaterial.getDamageVsEntity();
	}

	/** Second name of getAttackDamage: the damage bonus of the sword's material. */
	public float getDamageVsEntity() {
		return this.getAttackDamage();
	}

	@Override
	public float getStrVsBlock(final ItemStack par1ItemStack, final Block2 par2Block) {
		// Cobweb gives 15, plant-like materials give 1.5 and every other block gives 1.
		return par2Block == Blocks.WEB ? 15.0F : (par2Block.getMaterial() == Material.PLANTS || par2Block.getMaterial() == Material.VINE || par2Block.getMaterial() == Material.LEAVES || par2Block.getMaterial() == Material.CORAL || par2Block.getMaterial() == Material.GOURD ? 1.5F : 1.0F);
	}

	@Override
	public boolean hitEntity(final ItemStack par1ItemStack, final EntityLiving par2EntityLiving2, final EntityLiving par3EntityLiving2) {
		// Hitting an entity costs the sword one point of durability.
		par1ItemStack.damageItem(1, par3EntityLiving2);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(final ItemStack par1ItemStack, final World par2World, final Block2 par3Block2, final int par4, final int par5, final int par6, final EntityLiving par7EntityLiving2) {
		// Blocks of zero hardness break without wearing the sword, and any other block costs two
		// points.
		if (par3Block2.getBlockHardness(par2World, par4, par5, par6) != 0.0) {
			par1ItemStack.damageItem(2, par7EntityLiving2);
		}
		return true;
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public UseAction getItemUseAction(final ItemStack par1ItemStack) {
		return UseAction.block;
	}

	@Override
	public int getMaxItemUseDuration(final ItemStack par1ItemStack) {
		return 72000;
	}

	/**
	 * Holding right click starts use for the full duration from getMaxItemUseDuration, during
	 * which the use action is block.
	 */
	@Override
	public ItemStack onItemRightClick(final ItemStack par1ItemStack, final World par2World, final PlayerEntity2 par3PlayerEntity2) {
		par3PlayerEntity2.setItemInUse(par1ItemStack, getMaxItemUseDuration(par1ItemStack));
		return par1ItemStack;
	}

	@Override
	public boolean canHarvestBlock(final Block2 par1Block2, final ItemStack stack) {
		// Only cobweb counts as harvestable with a sword.
		return par1Block2 == Blocks.WEB;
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
	public boolean getIsRepairable(final ItemStack par1ItemStack, final ItemStack par2ItemStack) {
		// The material may have no repair item; then only the inherited rule decides.
		final ItemStack is = toolMaterial.getRepairItem();
		if (is != null && ItemComparison.isEqual(is, par2ItemStack, false)) {
			return true;
		}
		return super.getIsRepairable(par1ItemStack, par2ItemStack);
	}

	@Override
	public Multimap getAttributeModifiers() {
		final Multimap multimap = super.getAttributeModifiers();
		// The modifier amount is attackDamage, which already includes the fixed 4 from the
		// constructor.
		multimap.put(MobAttributes.attackDamage.getName(), new AttributeModifier2(ATTACK_DAMAGE_UUID, "Weapon modifier", attackDamage, 0));
		return multimap;
	}
}
