package unnamed;

/**
 * A horse that can be saddled, fitted with armour and, for the kinds that allow it, given a chest.
 * Type 0 is a horse, 1 a donkey, 2 a mule.
 */
public class EntityHorse extends Animal {
    /**
     * These watcher slots must not clash with those the parent kinds register; EntityLiving takes
     * 6 to 9.
     */
    public static final int FLAGS_SLOT = 16;
    public static final int TYPE_SLOT = 19;
    public static final int FLAG_SADDLED = 4;
    public static final int FLAG_CHESTED = 8;

    public EntityHorse(World world) {
        super(world);
        this.setSize(1.4F, 1.6F);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // The flags are an int and the type is a byte, so reads and updates must use the matching
        // int or byte accessor.
        this.dataWatcher.addObject(FLAGS_SLOT, 0);
        this.dataWatcher.addObject(TYPE_SLOT, (byte) 0);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        EntityHorse child = new EntityHorse(this.world);
        // Parents of different types give a mule (type 2), so a horse (0) with a donkey (1) gives
        // 2. Parents of the same type, or a mate that is not a horse, give this parent's type.
        child.setHorseType(mate instanceof EntityHorse && ((EntityHorse) mate).getHorseType() != this.getHorseType() ? 2 : this.getHorseType());
        return child;
    }

    public int getHorseType() {
        return this.dataWatcher.getWatchableObjectByte(TYPE_SLOT);
    }

    public void setHorseType(int type) {
        // The type is stored as a byte, so only values that fit in one byte survive.
        this.dataWatcher.updateObject(TYPE_SLOT, (byte) type);
    }

    private boolean getHorseFlag(int flag) {
        return (this.dataWatcher.getWatchableObjectInt(FLAGS_SLOT) & flag) != 0;
    }

    private void setHorseFlag(int flag, boolean value) {
        int flags = this.dataWatcher.getWatchableObjectInt(FLAGS_SLOT);
        // Sets or clears only the one bit and keeps the others. With flags 4 (saddled), setting
        // FLAG_CHESTED gives 12.
        this.dataWatcher.updateObject(FLAGS_SLOT, value ? flags | flag : flags & ~flag);
    }

    public boolean hasSaddle() {
        return this.getHorseFlag(FLAG_SADDLED);
    }

    public void setSaddled(boolean saddled) {
        this.setHorseFlag(FLAG_SADDLED, saddled);
    }

    public boolean isChested() {
        return this.getHorseFlag(FLAG_CHESTED);
    }

    public boolean hasChest() {
        return this.isChested();
    }

    public void setChested(boolean chested) {
        this.setHorseFlag(FLAG_CHESTED, chested);
    }

    /** Only plain horses wear armour. */
    public boolean canWearArmor() {
        return this.getHorseType() == 0;
    }

    public static boolean isArmorItem(Item item) {
        return item == Items.ironHorseArmor || item == Items.goldenHorseArmor || item == Items.diamondHorseArmor;
    }

    /** The rider an untamed horse tries to throw off; null while tame or unridden. */
    public Entity prey;
    /** How far a rider has come in taming the horse; taming succeeds with odds progress / max. */
    public int tameProgress;

    @Override
    public void updateAiTick() {
        // This is refreshed before the parent AI runs, so the AI sees the rider of an untamed
        // horse as its prey and sees no prey once the horse is tamed.
        this.prey = this.isTamed() ? null : this.riddenByEntity;
        super.updateAiTick();
    }

    /** True while the horse flees with the speed boost it gets when hurt. */
    public boolean isPanicking() {
        AttributeInstance speed = this.getAttribute(MobAttributes.movementSpeed);
        return speed != null && speed.getModifier(panicSpeedBoostId) != null;
    }

    public int getTameProgress() {
        return this.tameProgress;
    }

    public int getTameMax() {
        return 100;
    }

    /** The player becomes the horse's owner. */
    public void tame(PlayerEntity2 player) {
        this.setOwnerName(player.getName());
        this.prey = null;
    }

    /** A failed taming try: it counts toward the progress, up to the maximum. */
    public void damage(int amount) {
        // Progress is capped at getTameMax(). With progress 95, a try of 10 leaves it at 100.
        this.tameProgress = Math.min(this.getTameMax(), this.tameProgress + amount);
    }

    /** Ends the run once the rider is thrown off. */
    public void stopHunting() {
        this.getNavigation().clearPath();
    }

    @Override
    public void writeToNbt(DataComponent tag) {
        super.writeToNbt(tag);
        tag.setInteger("Type", this.getHorseType());
        tag.setBoolean("Saddle", this.hasSaddle());
        tag.setBoolean("ChestedHorse", this.isChested());
        tag.setInteger("Temper", this.tameProgress);
    }

    @Override
    public void readFromNbt(DataComponent tag) {
        super.readFromNbt(tag);
        this.setHorseType(tag.getInteger("Type"));
        this.setSaddled(tag.getBoolean("Saddle"));
        this.setChested(tag.getBoolean("ChestedHorse"));
        // The saved key "Temper" holds tameProgress and must match the key writeToNbt uses.
        this.tameProgress = tag.getInteger("Temper");
    }
}
