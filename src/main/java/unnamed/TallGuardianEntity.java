/*
 * A 0.8 wide, 1.5 tall mob with the same stats and sound ids as GuardianEntity: 25 health, 6
 * attack damage and follow range 10. It reports it cannot despawn, steps with the zombie sound,
 * and looks up a target within range 16 on each getAttackTarget call.
 */
package unnamed;

public class TallGuardianEntity extends BaseMob {
	
	public TallGuardianEntity(World world) {
		super(world);
		this.setSize(0.8F, 1.5F);
	}
	
	public void initAttributes() {
        super.initAttributes();
        // These are set after super.initAttributes, so these base values replace any set there.
        this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(25.0D);
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(1.2200000238418578D);
        this.getAttributeInstance(MobAttributes.attackDamage).setBaseValue(6.0D);
        this.getAttributeInstance(MobAttributes.followRange).setBaseValue(10.0D);
    }
	
	public int getExperienceValue() {
        return 6;
    }
	
	public String getLivingSound() {
        return "redshop:guardian_alive";
    }
	
	public String getHurtSound() {
        return "redshop:guardian_hit";
    }
	
	public String getDeathSound() {
        return "redshop:guardian_death";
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
        // The range 16 is wider than the follow range of 10.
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
