/*
 * Melee-style item that holds a flat weapon damage, a knockback value, a stat map and a list of
 * equipment slots. Right-clicking starts a use of length 72000 with the block action. Cobweb is
 * the only block it can harvest. getAttributeModifiers adds weaponDamage to the parent's
 * attack-damage modifiers, so the damage value must be set before that map is read.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargedWeapon extends MetroItem implements StatHolder, HasCategories {

	/**
	 * Returned as-is by getStatMap; WeaponDataReader.readRangedWeaponData clears it and refills it
	 * with one modifier per attribute read.
	 */
	public Map<Attribute, AttributeModifier> attributeMap = new HashMap<Attribute, AttributeModifier>();

	/**
	 * getCategories hands out this same list, so slots added through addModifier show up there at
	 * once; addModifier does not skip duplicates.
	 */
	public final List<ItemGrid2.EquipSlot> modifiers = new ArrayList<>();

	private float weaponDamage;

	private float knockback;

	public ChargedWeapon(String name) {
		super(name);
		this.maxStackSize = 1;
	}

	@Override
	public float getStrVsBlock(ItemStack stack, Block2 block) {
		// Cobweb is checked first and gets 15; every other block falls through to the material
		// test.
		if(block == Blocks.WEB) {
			return 15.0F;
		} else {
			Material material = block.getMaterial();
			// Plants, vine, coral, leaves and gourd materials give 1.5; any other material gives
			// 1.0.
			return material != Material.plants && material != Material.vine && material != Material.coral && material != Material.leaves && material != Material.gourd?1.0F:1.5F;
		}
	}

	@Override
	public boolean hitEntity(ItemStack stack, EntityLiving player1, EntityLiving player2) {
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack stack, World world, Block2 block, int x, int y, int z, EntityLiving attacker) {
		return true;
	}

	@Override
	public UseAction getItemUseAction(ItemStack stack) {
		return UseAction.block;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack stack) {
		return 72000;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
		// Starts using the item for the full getMaxItemUseDuration of 72000 and returns the same
		// stack.
		player.setItemInUse(stack, getMaxItemUseDuration(stack));
		return stack;
	}

	@Override
	public boolean canHarvestBlock(Block2 block, ItemStack stack) {
		return block == Blocks.WEB;
	}

	@Override
	public Multimap getAttributeModifiers() {
		Multimap multimap = super.getAttributeModifiers();
		// weaponDamage is read at call time with operation 0, so a later setWeaponDamage changes
		// the next map built here.
		multimap.put(MobAttributes.attackDamage.getName(), new AttributeModifier2(ATTACK_DAMAGE_UUID, "Weapon modifier", this.weaponDamage, 0));
		return multimap;
	}

	public ChargedWeapon addModifier(ItemGrid2.EquipSlot slot) {
		modifiers.add(slot);
		return this;
	}

	@Override
	public List<ItemGrid2.EquipSlot> getCategories() {
		return modifiers;
	}

	public float getWeaponDamage() {
		return weaponDamage;
	}
	public void setWeaponDamage(float weaponDamage) {this.weaponDamage = weaponDamage;}

	public void setKnockback(float knockback) {this.knockback = knockback;}

	public float getKnockback() {
		return knockback;
	}

	@Override
	public Map<Attribute, AttributeModifier> getStatMap() {
		return this.attributeMap;
	}
}
