/*
 * Defines a zombie's goals and attributes and two watcher bytes, one marking it a villager and one
 * marking it curing. Starting a conversion sets a tick countdown and the curing byte; on the
 * server each update counts it down and, at zero, puts a villager in its place and removes the
 * zombie. The countdown is saved as -1 when not curing and resumed on load.
 */
package unnamed;

/**
 * A hostile walker that hunts players and villagers and breaks down doors; a zombie villager can
 * be cured, shaking while it turns back.
 */
public class Zombie extends BaseMob {
    /** Ticks left until a curing zombie villager turns back; 0 when not curing. */
    public int conversionTime;

    public Zombie(World world) {
        super(world);
        // The first argument orders the goals; the target goals for players and for villagers
        // share level 2.
        super.goalSelector.addGoal(1, new BreakBlockGoal(this));
        super.goalSelector.addGoal(2, new MeleeAttackGoal(this));
        super.goalSelector.addGoal(7, new RandomStrollGoal(this, 1.0D));
        super.goalSelector.addGoal(8, new LookAtTargetGoal(this, PlayerEntity2.class, 8.0F));

        super.targetSelector.addGoal(1, new AlertNearbyGoal(this, true));
        super.targetSelector.addGoal(2, new NearestTargetGoal(this, PlayerEntity2.class, 0, true));
        super.targetSelector.addGoal(2, new NearestTargetGoal(this, Villager.class, 0, false));
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(MobAttributes.followRange).setBaseValue(40.0D);
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(0.23D);
        this.getEntityAttribute(MobAttributes.attackDamage).setBaseValue(3.0D);
    }

    @Override
    public void entityInit() {
        super.entityInit();
        // 13: villager flag, 14: curing flag
        dataWatcher.register(13, Byte.valueOf((byte) 0));
        dataWatcher.register(14, Byte.valueOf((byte) 0));
    }

    public boolean isVillager() {
        // Only the exact value 1 counts as set.
        return dataWatcher.getByte(13) == 1;
    }

    public void setVillager(boolean villager) {
        dataWatcher.updateObject(13, (byte) (villager ? 1 : 0));
    }

    /** Whether it is curing, which the renderer shows as shaking. */
    public boolean isShaking() {
        return dataWatcher.getByte(14) == 1;
    }

    /**
     * Sets the countdown before raising the curing byte; it does not check the villager byte.
     */
    public void startConversion(int ticks) {
        this.conversionTime = ticks;
        dataWatcher.updateObject(14, (byte) 1);
    }

    public SpawnData initSpawn(SpawnData data) {
        return this.applySpawnBonus(data);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Only the server side counts down, and the && means the countdown moves only while
        // curing: startConversion(100) replaces the zombie on the 100th update, and 0 or less on
        // the next one.
        if (!this.world.isRemote && this.isShaking() && --this.conversionTime <= 0) {
            Villager villager = new Villager(this.world);
            villager.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.world.spawnEntity(villager);
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(DataComponent c) {
        super.writeEntityToNBT(c);
        c.setBoolean("IsVillager", this.isVillager());
        // -1 marks a zombie that is not curing.
        c.setInteger("ConversionTime", this.isShaking() ? this.conversionTime : -1);
    }

    @Override
    public void readEntityFromNBT(DataComponent c) {
        super.readEntityFromNBT(c);
        this.setVillager(c.getBoolean("IsVillager"));
        // A saved 0 passes the > -1 test and restarts a countdown that converts on the first
        // update.
        if (c.hasKey("ConversionTime") && c.getInteger("ConversionTime") > -1) {
            this.startConversion(c.getInteger("ConversionTime"));
        }
    }
}
