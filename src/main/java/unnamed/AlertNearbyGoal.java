/*
 * Target goal that runs when the mob's revision differs from the last one it handled and its
 * current target is valid, and makes that target the attack target. With alertOthers set, nearby
 * mobs of the exact same class that have no attack target may receive the same target.
 */
package unnamed;

import java.util.List;

public class AlertNearbyGoal extends TargetGoal {
    
    boolean alertOthers;
    public int lastRevision;

    public AlertNearbyGoal(CreatureEntity mob2, boolean reinforcements) {
        super(mob2, false);
        alertOthers = reinforcements;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        return mob.getRevision() != lastRevision && isValidTarget(mob.getTarget(), false);
    }

    @Override
    public void start() {
        mob.setAttackTarget(mob.getTarget());
        // Stored so that canUse stays false until the revision changes again.
        lastRevision = mob.getRevision();
        if (alertOthers) {
            double followRange = getFollowRange();
            // The search box is the mob's 1x1x1 cell grown by the follow range horizontally and by
            // 10 vertically.
            List list = mob.world.getEntitiesWithinAABB(
                mob.getClass(),
                BoundingBox.fromBounds(
                    mob.posX,
                    mob.posY,
                    mob.posZ,
                    mob.posX + 1.0,
                    mob.posY + 1.0,
                    mob.posZ + 1.0
                ).expand(followRange, 10.0, followRange)  
            );
            for (CreatureEntity mob2 : (List<CreatureEntity>)list) {
                if (mob != mob2 && mob2.getAttackTarget() == null) {
                    if (!mob2.canTarget(mob.getTarget())) {
                        mob2.setAttackTarget(mob.getTarget());
                    } 
                }
            }
        }
        super.start();
    }
}
