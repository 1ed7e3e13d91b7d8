/*
 * Moves an animal that is in love toward the nearest partner it can mate with, and spawns their
 * child once enough ticks have passed close to that partner. canUse succeeds only while the owner
 * is in love and findMate returns someone. tick then keeps the owner looking at and walking to
 * that mate while breedTimer counts up. The goal ends when the mate dies, leaves the love state or
 * the timer reaches 60, and stop clears the mate and timer.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BreedGoal extends Goal {
    public Animal owner;
    World world;
    public Animal mate;
    int breedTimer;
    double speed;

    public BreedGoal(Animal entityAnimal, double speed) {
        this.owner = entityAnimal;
        this.world = entityAnimal.worldObj;
        this.speed = speed;
        this.setMutexBits(3);
    }

    @Override
    public boolean canUse() {
        if (!this.owner.isInLove()) {
            return false;
        } else {
            this.mate = this.findMate();
            return this.mate != null;
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.mate.isEntityAlive() && this.mate.isInLove() && this.breedTimer < 60;
    }

    @Override
    public void stop() {
        this.mate = null;
        this.breedTimer = 0;
    }

    @Override
    public void tick() {
        this.owner.getLookHelper().setLookPositionWithEntity(this.mate, 10.0F, this.owner.getAttackCooldown());
        this.owner.getNavigator().tryMoveToEntity(this.mate, this.speed);
        ++this.breedTimer;
        // Breeding needs at least 60 counted ticks and a squared distance under 9.0, which is
        // closer than 3 blocks; canContinueToUse stops at the same count of 60.
        if (this.breedTimer >= 60 && this.owner.getDistanceSqToEntity((Entity)this.mate) < 9.0D) {
            this.breed();
        }

    }

    public Animal findMate() {
        float range = 8.0F;
        // Only entities of the owner's class in its bounding box grown 8 blocks on every axis are
        // searched; canMateWith filters them and the smallest squared distance wins, so null comes
        // back when none passes.
        List candidates = this.world.getEntitiesWithinAABB(this.owner.getClass(), this.owner.boundingBox.expand(range, range, range));
        double closestDistance = Double.MAX_VALUE;
        Animal closest = null;
        Iterator iterator = candidates.iterator();

        while(iterator.hasNext()) {
            Animal candidate = (Animal)iterator.next();
            if (this.owner.canMateWith(candidate) && this.owner.getDistanceSqToEntity((Entity)candidate) < closestDistance) {
                closest = candidate;
                closestDistance = this.owner.getDistanceSqToEntity((Entity)candidate);
            }
        }

        return closest;
    }

    public void breed() {
        // createChild may return null, and then nothing below runs: no parent is reset and no
        // child appears.
        AgeableMob child = this.owner.createChild((AgeableMob)this.mate);
        if (child != null) {
            PlayerEntity2 player = this.owner.getLoveCause();
            // The owner's love cause is preferred; the mate's is used only when the owner has
            // none.
            if (player == null && this.mate.getLoveCause() != null) {
                player = this.mate.getLoveCause();
            }

            if (player != null) {
                player.triggerAchievement(MobEffects.breedAnimal);
                if (this.owner instanceof Wolf) {
                    player.triggerAchievement(Particles.breedWolf);
                }
            }

            this.owner.setGrowingAge(6000);
            this.mate.setGrowingAge(6000);
            this.owner.inLoveTime = 0;
            this.mate.inLoveTime = 0;
            child.setGrowingAge(-24000);
            child.setLocationAndAngles(this.owner.posX, this.owner.posY, this.owner.posZ, 0.0F, 0.0F);
            this.world.spawnEntityInWorld(child);
            Random random = this.owner.getRNG();

            // heart particles around the parent
            for(int i = 0; i < 7; ++i) {
                double motionX = random.nextGaussian() * 0.02D;
                double motionY = random.nextGaussian() * 0.02D;
                double motionZ = random.nextGaussian() * 0.02D;
                // Each heart starts within one width of the owner on either side in X and Z, and
                // from 0.5 to 0.5 plus its height above the feet; with width 0.9, X falls between
                // posX-0.9 and posX+0.9.
                this.world.spawnParticle("heart", this.owner.posX + random.nextFloat() * this.owner.width * 2.0F - this.owner.width, this.owner.posY + 0.5D + random.nextFloat() * this.owner.height, this.owner.posZ + random.nextFloat() * this.owner.width * 2.0F - this.owner.width, motionX, motionY, motionZ);
            }

            if (this.world.getGameRules().getGameRuleBooleanValue("doMobLoot")) {
                // nextInt(7) + 1 gives an orb value from 1 to 7.
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.owner.posX, this.owner.posY, this.owner.posZ, random.nextInt(7) + 1));
            }

        }
    }
}
