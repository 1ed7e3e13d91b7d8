/*
 * A 0.8 by 0.8 mob with fixed base stats that reports it cannot despawn, uses its own guardian
 * sounds with the zombie step sound, and picks a target through targetFinder.
 */
package unnamed;

public class GuardianEntity extends BaseMob {
	
	public GuardianEntity(World world) {
		super(world);
		this.setSize(0.8F, 0.8F);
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
	
	/**
	 * TallGuardianEntity uses the same three sound ids.
	 */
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
        this.playSound("mob.zombie.step", 0.15F, 1.0F);
    }
	
	public boolean canDespawn()
    {
        return false;
    }
	
	@Override
    public Entity getAttackTarget() {
        // A target is looked up on each call within range 16, which is wider than the followRange
        // of 10 set above.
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
