/*
 * Stops a villager's path while it is alive, out of water, AI-enabled and awake and its customer
 * is within 4 blocks (16 is 4 squared) with moveHelper holding a Container. stop clears the
 * customer.
 */
package unnamed;

/**
 * Keeps the villager still while a nearby customer has a container open.
 */
public class ProtectVillagerGoal extends Goal {
    public ProtectVillagerGoal(Villager entityvillager) {
        this.mob = entityvillager;
        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isAlive()) {
            return false;
        } else if (this.mob.isInWater()) {
            return false;
        } else if (!this.mob.aiEnabled) {
            return false;
        } else if (this.mob.sleeping) {
            return false;
        } else {
            PlayerEntity2 entityhuman = this.mob.getCustomer();
            return entityhuman == null ? false : (this.mob.distanceSq((Entity) entityhuman) > 16.0D ? false : entityhuman.moveHelper instanceof Container);
        }
    }

    @Override
    public void start() {
        this.mob.getNavigation().clearPath();
    }

    @Override
    public void stop() {
        // Clearing the customer means canUse fails until a customer is set again.
        this.mob.setCustomer(null);
    }

    public Villager mob;
}
