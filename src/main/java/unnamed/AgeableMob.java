package unnamed;

/**
 * A creature that grows up: a negative age is a child counting up to adulthood, a positive one
 * an adult waiting to breed again.
 */
public abstract class AgeableMob extends CreatureEntity {
    public static final int AGE_SLOT = 12;

    public AgeableMob(World world) {
        super(world);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Slot 12 holds the age in the data watcher; no other watched value may use it.
        this.dataWatcher.addObject(AGE_SLOT, 0);
    }

    public abstract AgeableMob createChild(AgeableMob mate);

    public int getAge() {
        return this.dataWatcher.getWatchableObjectInt(AGE_SLOT);
    }

    public int getGrowingAge() {
        return this.getAge();
    }

    public void setGrowingAge(int age) {
        this.dataWatcher.updateObject(AGE_SLOT, age);
    }

    /** Moves the age toward zero by the given ticks, without passing it. */
    public void addGrowth(int ticks) {
        int age = this.getAge();
        age += ticks;
        // The age is clamped only when a child crosses zero: -100 + 150 gives 0, while 100 + 50
        // gives 150 and 5 - 10 gives -5.
        if (age > 0 && this.getAge() < 0) {
            age = 0;
        }
        this.setGrowingAge(age);
    }

    @Override
    public boolean isChild() {
        return this.getAge() < 0;
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.tickInLove();
    }

    /** The per-tick ageing; subclasses add their breeding state on top. */
    public void tickInLove() {
        // Only the server ages the mob; the client just reads the watched value.
        if (this.world.isRemote) {
            return;
        }
        int age = this.getAge();
        // One step toward zero per tick: a child at -24000 grows up after 24000 ticks.
        if (age < 0) {
            this.setGrowingAge(age + 1);
        } else if (age > 0) {
            this.setGrowingAge(age - 1);
        }
    }

    @Override
    public void writeMobNbt(DataComponent tag) {
        super.writeMobNbt(tag);
        this.writeToNbt(tag);
    }

    @Override
    public void readMobNbt(DataComponent tag) {
        super.readMobNbt(tag);
        this.readFromNbt(tag);
    }

    public void writeToNbt(DataComponent tag) {
        tag.setInteger("Age", this.getAge());
    }

    public void readFromNbt(DataComponent tag) {
        this.setGrowingAge(tag.getInteger("Age"));
    }
}
