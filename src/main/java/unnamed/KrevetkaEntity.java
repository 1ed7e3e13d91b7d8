/*
 * A 1.4 by 1.4 mob with 30 health, 6 attack damage and follow range 10 that reports it cannot
 * despawn. It plays its own krevetka sounds with the zombie step sound and looks up a target
 * within range 16 on each getAttackTarget call.
 */
package unnamed;

public class KrevetkaEntity extends BaseMob {
	
	public KrevetkaEntity(World world) {
		super(world);
		this.setSize(1.4F, 1.4F);
	}
	
	public void initAttributes() {
        super.initAttributes();
        // These are set after super.initAttributes, so these base values replace any set there.
        this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(30.0D);
        // Movement speed sits below the 1.22 used by the guardian and nosach mobs.
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(0.9000000238418580D);
        this.getAttributeInstance(MobAttributes.attackDamage).setBaseValue(6.0D);
        this.getAttributeInstance(MobAttributes.followRange).setBaseValue(10.0D);
    }
	
	public int getExperienceValue() {
        return 6;
    }
	
	public String getLivingSound() {
        return "redshop:krevetka_alive";
    }
	
	public String getHurtSound() {
        return "redshop:krevetka_damage";
    }
	
	public String getDeathSound() {
        return "redshop:krevetka_death";
    }
	
	public void playStepSound(int x, int y, int z, Block2 block)
    {
        // Steps reuse the shared zombie step sound at volume 0.15 and pitch 1.
        this.playSound("mob.zombie.step", 0.15F, 1.0F);
    }
	
	public boolean canDespawn()
    {
        return false;
    }
	
	@Override
    public Entity getAttackTarget() {
		final double d = 16.0D;
        return targetFinder.findNearbyTarget(this, 16.0D);
    }
    
    @Override
    public DamageType getDamageType() {
        return DamageType.UNDEFINED;
    }

    @Override
    public Packet getSpawnPacket() {
        return null;
    }
    
    @Override
    public boolean canBeAttacked() {
        return super.canBeAttacked();
    }
    
    @Override
    public void setSprinting(boolean isSprinting) {
        super.setSprinting(isSprinting);
    }
}
