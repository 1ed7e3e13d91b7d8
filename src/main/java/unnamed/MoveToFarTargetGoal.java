/*
 * Goal for a young animal (age below 0) that picks the nearest adult of its own class within 8
 * blocks horizontally and 4 vertically. It walks toward that adult, repathing every 10 ticks,
 * while the adult stays between 3 and 16 blocks away.
 */
package unnamed;

import java.util.List;

public class MoveToFarTargetGoal extends Goal {
    
    Animal mob;
    Animal target;
    double speed;
    public int cooldown;

    public MoveToFarTargetGoal(Animal pAnimal, double pSpeedModifier) {
        mob = pAnimal;
        speed = pSpeedModifier;
    }

    @Override
    public boolean canUse() {
        if (mob.getAge() >= 0) {
            return false;
        }
        List list = mob.world.getEntitiesWithinAABB(mob.getClass(), mob.boundingBox.expand(8.0, 4.0, 8.0));

        Animal closest = null;
        double closestDistanceSq = Double.MAX_VALUE;

        for (Animal candidate : (List<Animal>) list) {
            // The young mob has a negative age, so it can never pick itself; because the check is
            // <=, equal distances go to the later candidate.
            if (candidate.getAge() >= 0) {
                double distanceSq = mob.distanceSqTo((Entity)candidate);
                if (distanceSq <= closestDistanceSq) {
                    closestDistanceSq = distanceSq;
                    closest = candidate;
                }
            }
        }

        if (closest == null) {
            return false;
        } else if (closestDistanceSq < 9.0) {
            return false;
        } else {
            target = closest;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (!target.isEntityAlive()) {
            return false;
        }
        double distanceSq = mob.distanceSqTo((Entity)target);
        return distanceSq >= 9.0 && distanceSq <= 256.0;
    }

    @Override
    public void start() {
        cooldown = 0;
    }

    @Override
    public void stop() {
        target = null;
    }

    @Override
    public void tick() {
        // start resets the cooldown to 0, so the first tick paths at once.
        if (--cooldown <= 0) {
            cooldown = 10;
            mob.getNavigation().tryMoveToEntity(target, speed);
        }
    }
}
