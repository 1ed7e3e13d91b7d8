/*
 * Item base for guns whose behaviour hangs on two flags, each set through a chainable method.
 * usesGunSound decides whether registerIcons loads an icon under the "guns:" prefix. noInteraction
 * makes the click, hit and block-break callbacks return false, makes blocks harvestable, and
 * raises the block strength from 0 to 1.
 */
package unnamed;

public class GunBase extends MetroItem {

	public boolean usesGunSound;
	private boolean noInteraction;

	public GunBase(int max, String name) {
		super(name);
		this.name = name;
		setMaxStackSize(max);
		getComponent(name);
	}

	public GunBase enableGunSound() {
		this.usesGunSound = true;
		return this;
	}

	public GunBase disableInteraction() {
		this.noInteraction = true;
		return this;
	}

	@Override
	public void registerIcons(IIconRegister register) {
		// Without usesGunSound, itemIcon is left untouched here, so only guns built with
		// enableGunSound get the "guns:" icon.
		if (this.usesGunSound) {
			this.itemIcon = register.getResource("guns:" + name);
		}
	}

	@Override
	public boolean onLeftClick(EntityLiving player, ItemStack itemStack) {
		// This and the next three callbacks return the inverse of noInteraction, so
		// disableInteraction makes all four report false.
		return !this.noInteraction;
	}

	@Override
	public boolean onBlockStartBreak(ItemStack stack, int dispenserX, int dispenserY, int dispenserZ, PlayerEntity2 player) {
		return !this.noInteraction;
	}

	@Override
	public boolean hitEntity(ItemStack stack, EntityLiving player1, EntityLiving player2) {
		return !this.noInteraction;
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, PlayerEntity2 player, Entity entity) {
		return !this.noInteraction;
	}

	@Override
	public boolean canHarvestBlock(Block2 block, ItemStack stack) {
		// Opposite of the callbacks around it: blocks count as harvestable only after
		// disableInteraction.
		return this.noInteraction;
	}

	@Override
	public float getStrVsBlock(ItemStack stack, Block2 block) {
		return getBonus(stack, block);
	}

	public float getBonus(ItemStack stack, Block2 block) {
		// Stack and block are ignored; only noInteraction picks between 1.0 and 0.0.
		return this.noInteraction ? 1.0f : 0.0f;
	}
}
