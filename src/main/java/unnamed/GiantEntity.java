/*
 * Mob scaled six times in width, height and step height, with 100 max health, 0.5 movement speed,
 * an added jump strength attribute of 50 and no loot table.
 */
package unnamed;

public class GiantEntity extends BaseMob {

	public GiantEntity(World world) {
		super(world);
		this.stepHeight *= 6.0F;
		this.setSize(this.width * 6.0F, this.height * 6.0F);
	}

	@Override
	public float getBlockPathWeight(int x, int y, int z) {
		// Brighter blocks weigh more for pathing: a block at light 10 scores 9.5.
		return this.world.getLightLevel(x, y, z) - 0.5F;
	}

	@Override
	public void applyAttributes() {
		super.applyAttributes();
		this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(100.0);
		this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(0.5);
		// Registered first, so the next line's lookup of its instance finds it.
		this.getAttributeMap().registerAttribute(MobAttributes.jumpStrength);
		this.getAttributeInstance(MobAttributes.jumpStrength).setBaseValue(50.0);
	}

	@Override
	public boolean isChild() {
		return super.isChild();
	}

	@Override
	public LootTable getLootTable() {
		return null;
	}

	@Override
	public void setChild(boolean child) {
		super.setChild(child);
	}
}
