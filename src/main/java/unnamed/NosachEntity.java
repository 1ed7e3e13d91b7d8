package unnamed;

/**
 * Same stats as GuardianEntity, but with a 1.2 by 1.8 hitbox and its own sounds.
 */
public class NosachEntity extends BaseMob {
	
	public NosachEntity(World world) {
		super(world);
		this.setSize(1.2F, 1.8F);
	}
	
	/**
	 * These base values are set after the parent defaults, so they override them.
	 */
	public void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(25.0D);
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(1.2200000238418578D);
        this.getAttributeInstance(MobAttributes.attackDamage).setBaseValue(6.0D);
        this.getAttributeInstance(MobAttributes.followRange).setBaseValue(10.0D);
    }
	
	public int getExperienceValue() {
        return 6;
    }
	
	public String getLivingSound() {
        return "redshop:nosach_alive";
    }
	
	public String getHurtSound() {
        return "redshop:nosach_damage";
    }
	
	public String getDeathSound() {
        return "redshop:nosach_death";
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
