/*
 * Pairs an adult villager with a nearby adult villager and, once a 300-tick countdown runs out
 * while they stand close, spawns a child between them. canUse picks the village and the mate,
 * about once in 500 checks, and stores them in fields that tick and breed read; stop clears both.
 * hasEnoughSpace is checked in canUse and again in canContinueToUse, so a village that fills up
 * ends the goal before the child spawns.
 */
package unnamed;

/**
 * Variation of the breed with nearby mate goal for villagers.
 * Villagers only breed while their village has doors and its population
 * is below 35% of the door count.
 */
public class BreedGoal2 extends Goal {
    public BreedGoal2(Villager villager) {
        this.mob = villager;
        this.world = villager.world;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        // Only age 0 can breed; breed sets both parents to 6000, so this check fails for them
        // while that value stays nonzero.
        if (this.mob.getAge() != 0) {
            return false;
        } else if (this.mob.getRandom().nextInt(500) != 0) {
            return false;
        } else {
            // The village found here is kept in a field because hasEnoughSpace, called from
            // canContinueToUse, reads it.
            this.village = this.world.villages.findNearestVillage(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ), 0);

            if (this.village == null) {
                return false;
            } else if (!this.hasEnoughSpace()) {
                return false;
            } else {
                Entity entity = this.world.findEntityOfClass(Villager.class, this.mob.boundingBox.expand(8D, 3D, 8D), this.mob);

                if (entity == null) {
                    return false;
                } else {
                    this.mate = (Villager) entity;
                    return this.mate.getAge() == 0;
                }
            }
        }
    }

    @Override
    public void start() {
        this.loveTimer = 300;
        this.mob.setMating(true);
    }

    @Override
    public void stop() {
        this.village = null;
        this.mate = null;
        this.mob.setMating(false);
    }

    @Override
    public boolean canContinueToUse() {
        // The timer starts at 300 and tick decrements it first, so breed can fire only on the tick
        // it reaches exactly 0; the goal ends once it drops to -1.
        return this.loveTimer >= 0 && this.hasEnoughSpace() && this.mob.getAge() == 0;
    }

    @Override
    public void tick() {
        --this.loveTimer;
        this.mob.getLookControl().lookAt(this.mate, 10F, 30F);

        // 2.25 is 1.5 squared: farther than 1.5 blocks the mob walks toward the mate, and within
        // that distance breeding is tried.
        if (this.mob.distanceSq((Entity) this.mate) > 2.25D) {
            this.mob.getNavigation().tryMoveToEntity(this.mate, 0.25D);
        } else if (this.loveTimer == 0 && this.mate.canBreed()) {
            this.breed();
        }

        if (this.mob.getRandom().nextInt(35) == 0) {
            this.world.setEntityState(this.mob, (byte) 12);
        }
    }

    public boolean hasEnoughSpace() {
        if (!this.village.hasDoors()) {
            return false;
        } else {
            // Example: 10 doors give (int)(10 * 0.35) = 3, so breeding needs a population of 2 or
            // fewer; with 2 doors the limit is 0 and the check never passes.
            int i = (int) ((float) this.village.getDoorCount() * 0.35D);
            return this.village.getPopulationSize() < i;
        }
    }

    public void breed() {
        Villager entityvillager = this.mob.createChild(this.mate);
        this.mate.setAge(6000);
        this.mob.setAge(6000);
        // A negative age marks the child as young, which the age checks in SeekMateGoal treat as
        // below 0.
        entityvillager.setAge(-24000);
        entityvillager.setLocationAndAngles(this.mob.posX, this.mob.posY, this.mob.posZ, 0F, 0F);
        this.world.spawnEntity(entityvillager);
        this.world.setEntityState(entityvillager, (byte) 12);
    }

    public Villager mob;
    public Villager mate;
    public World world;
    public int loveTimer;
    Village village;
}
