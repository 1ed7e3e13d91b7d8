/*
 * Idle look goal: about 2% of canUse checks start it, and the mob then looks in one random
 * horizontal direction at eye height for 20 to 39 ticks.
 */
package unnamed;

public class IdleParticleGoal extends Goal {
    public CreatureEntity mob;
    public double dirX;
    public double dirZ;
    public int ticks;

    public IdleParticleGoal(CreatureEntity mob2) {
        mob = mob2;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        return mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean canContinueToUse() {
        return ticks >= 0;
    }

    @Override
    public void start() {
        // 2π radians is a full circle; cos and sin give a unit vector, so the look point is one
        // block out from the mob.
        double angle = 6.283185307179586 * mob.getRandom().nextDouble();
        dirX = Math.cos(angle);
        dirZ = Math.sin(angle);
        ticks = 20 + mob.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
        --ticks;
        mob
            .getLookControl()
            .setLookPosition(
                mob.posX + dirX,
                mob.posY + mob.getEyeHeight(),
                mob.posZ + dirZ,
                10.0F,
                mob.getAttackCooldown()
            );
    }
}
