/*
 * Villager mob whose sitting state is bit 1 of a byte in its data watcher. SitGoal sets that bit
 * when it starts and clears it when it stops. The goal can only start while its own request flag
 * is on and the villager stands on dry ground. Profession goes into the entity tag. Setting a
 * customer marks the villager as trading, which blocks breeding.
 */
package unnamed;

/**
 * A village resident: it grows up, breeds when its village has room, sleeps in beds, sits down,
 * and trades with one customer at a time.
 */
public class Villager extends AgeableMob {
    /**
     * Watcher slot of a flag byte; isSitting and setSitting touch only bit 1 (value 1) and leave
     * the other bits as they are.
     */
    public static final int FLAGS_SLOT = 16;

    public boolean sleeping;
    public boolean inLove;
    public PlayerEntity2 customer;
    public int profession;
    /**
     * Registered at priority 1 in the constructor; callers ask the villager to sit through
     * getSitGoal().setSitting.
     */
    public final SitGoal sitGoal = new SitGoal(this);

    public Villager(World world) {
        this(world, 0);
    }

    public Villager(World world, int profession) {
        super(world);
        this.profession = profession;
        this.setSize(0.6F, 1.8F);
        this.getNavigation().setCanPassDoors(true);
        this.getNavigation().setCanOpenDoors(true);
        this.goalSelector.addGoal(1, this.sitGoal);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        this.dataWatcher.addObject(FLAGS_SLOT, (byte) 0);
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(0.5D);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        // Casts the mate, so a mate that is not a Villager throws ClassCastException; the mate
        // does not otherwise shape the child.
        return this.createChild((Villager) mate);
    }

    public Villager createChild(Villager mate) {
        // rand.nextInt(5) gives the child a profession from 0 to 4 inclusive, in this villager's
        // world.
        return new Villager(this.world, this.rand.nextInt(5));
    }

    public void setAge(int age) {
        this.setGrowingAge(age);
    }

    public SitGoal getSitGoal() {
        return this.sitGoal;
    }

    @Override
    public boolean isSitting() {
        return (this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT) & 1) != 0;
    }

    public void setSitting(boolean sitting) {
        byte flags = this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT);
        // Read-modify-write so only bit 1 changes: with flags 6 (binary 110), true writes 7 and
        // false writes 6.
        this.dataWatcher.updateObject(FLAGS_SLOT, (byte) (sitting ? flags | 1 : flags & ~1));
    }

    public void setMating(boolean mating) {
        this.mating = mating;
    }

    public boolean isInLove() {
        return this.inLove;
    }

    public void setInLove(boolean inLove) {
        this.inLove = inLove;
    }

    /** Only adults that are not already trading may breed. */
    public boolean canBreed() {
        return !this.isChild() && !this.isTrading();
    }

    public boolean isTrading() {
        // Trading lasts exactly while a customer is set; setCustomer(null) ends it and lets
        // canBreed pass again.
        return this.customer != null;
    }

    public PlayerEntity2 getCustomer() {
        return this.customer;
    }

    public void setCustomer(PlayerEntity2 customer) {
        this.customer = customer;
    }

    @Override
    public String getHurtSound() {
        return "mob.villager.hit";
    }

    @Override
    public String getDeathSound() {
        return "mob.villager.death";
    }

    @Override
    public void writeToNbt(DataComponent tag) {
        super.writeToNbt(tag);
        tag.setInteger("Profession", this.profession);
    }

    @Override
    public void readFromNbt(DataComponent tag) {
        super.readFromNbt(tag);
        this.profession = tag.getInteger("Profession");
    }

    /**
     * Keeps a sitting villager in place: while it holds, the villager neither walks nor jumps.
     */
    public static class SitGoal extends Goal {
        public final Villager villager;
        public boolean sitting;

        public SitGoal(Villager villager) {
            this.villager = villager;
            // Claims the move and attack controls, so the selector can keep goals that need the
            // same flags from running beside it.
            this.setFlags(GoalFlags.MOVE | GoalFlags.ATTACK);
        }

        @Override
        public boolean canUse() {
            // The request alone is not enough: in water or in the air the goal cannot start, so a
            // falling or swimming villager is never held in place.
            return this.sitting && !this.villager.isInWater() && this.villager.onGround;
        }

        @Override
        public void start() {
            this.villager.getNavigation().clearPath();
            this.villager.setSitting(true);
        }

        @Override
        public void stop() {
            this.villager.setSitting(false);
        }

        public void setSitting(boolean sitting) {
            this.sitting = sitting;
        }
    }
}
