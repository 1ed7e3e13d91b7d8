/*
 * Chooses the closest living entity of targetClass that passes an optional filter and
 * isSuitableTarget, and makes it the owner's attack target on start. The search box spans
 * getTargetDistance horizontally and 4 blocks vertically. The shorter constructors pass false for
 * nearbyOnly and null for the filter.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class NearestTargetGoal extends TargetGoal {
    public Class targetClass;
    public int chance;
    public DistanceComparator sorter;
    public EntityPredicates selector;
    public EntityLiving target;

    public NearestTargetGoal(CreatureEntity entity, Class targetClass, int chance, boolean checkSight) {
        this(entity, targetClass, chance, checkSight, false);
    }

    public NearestTargetGoal(CreatureEntity entity, Class targetClass, int chance, boolean checkSight, boolean nearbyOnly) {
        this(entity, targetClass, chance, checkSight, nearbyOnly, null);
    }

    public NearestTargetGoal(CreatureEntity entity, Class targetClass, int chance, boolean checkSight, boolean nearbyOnly, final EntityPredicates filter) {
        super(entity, checkSight, nearbyOnly);
        this.targetClass = targetClass;
        this.chance = chance;
        this.sorter = new DistanceComparator(entity);
        this.setMutexBits(1);
        this.selector = new EntityPredicates() {
            @Override
            public boolean isEntityApplicable(Entity candidate) {
                // Entities that are not living are rejected first, then anything the filter
                // refuses; the rest go to isSuitableTarget with false as its second argument.
                return !(candidate instanceof EntityLiving) ? false : (filter != null && !filter.isEntityApplicable(candidate) ? false : NearestTargetGoal.this.isSuitableTarget((EntityLiving)candidate, false));
            }
        };
    }

    @Override
    public boolean canUse() {
        // When chance is above 0, a call searches only on a 1 in chance roll; a chance of 0 or
        // less searches on every call.
        if (this.chance > 0 && this.taskOwner.getRNG().nextInt(this.chance) != 0) {
            return false;
        } else {
            double distance = this.getTargetDistance();
            List targets = this.taskOwner.worldObj.getEntitiesWithinAABB(this.targetClass, this.taskOwner.boundingBox.expand(distance, 4.0D, distance), this.selector);
            // Sorting by squared distance from the owner puts the nearest candidate at index 0.
            targets.sort(this.sorter);
            if (targets.isEmpty()) {
                return false;
            } else {
                this.target = (EntityLiving)targets.get(0);
                return true;
            }
        }
    }

    @Override
    public void start() {
        // The attack target is set before the parent's start runs.
        this.taskOwner.setAttackTarget(this.target);
        super.start();
    }

    /**
     * Orders entities by squared distance to origin, nearest first, using Double.compare; compare
     * casts its raw arguments to Entity.
     */
    public static class DistanceComparator implements Comparator {
        public Entity origin;

        public DistanceComparator(Entity origin) {
            this.origin = origin;
        }

        public int compareDistance(Entity first, Entity second) {
            return Double.compare(this.origin.getDistanceSqToEntity(first), this.origin.getDistanceSqToEntity(second));
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareDistance((Entity)first, (Entity)second);
        }
    }
}
