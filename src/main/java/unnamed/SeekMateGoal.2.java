/*
 * Sends the entity walking either to a randomly chosen nearby mate candidate or, when no partner
 * is set, to a random wander spot. shouldExecute proceeds on about 1 in 80 checks, and only while
 * the entity has fewer than 100 breeds, no path and is not in love; with canSeekMate, 1 in 4 of
 * those search for a partner. start paths to the chosen destination and tick keeps the partner's
 * own path cleared. stop shows an action-bar chat line from one of the two if they end within
 * squared distance 12, then forgets the partner.
 */
package unnamed;

import java.util.List;

public class SeekMateGoal extends Goal {

    public Context2 entity;
    public Predicate2 mateFilter;
    public double destX, destY, destZ;
    public Context2 partner;

    public SeekMateGoal(Context2 entity) {
        this.entity = entity;
        setMutexFlags(GoalFlags.MOVE);
        mateFilter = new MateFilter(entity);
    }

    @Override
    public boolean shouldExecute() {
        if(entity.getBreedCount() >= 100 || !entity.getNavigator().noPath() ||
                entity.isInLove() || entity.getRandom().nextInt(80) != 0) return false;

        //try to find a mate if they're seeking one
        if(entity.attributes.canSeekMate && entity.getRandom().nextInt(4) == 1) {
            partner = findPartner();
        }

        //if a mate was found
        if(partner != null) {
            // The partner's position is floored to block coordinates before it is used as the
            // destination.
            destX = MathHelper.floor(partner.posX);
            destY = MathHelper.floor(partner.posY);
            destZ = MathHelper.floor(partner.posZ);
            partner.canSee(entity);
        }
        //if no mate was found, wander around as normal
        else {
            Vec3 vec = findSpot();
            if(vec == null) return false;
            destX = vec.x;
            destY = vec.y;
            //if in water, swim around
            if(entity.isInFluid()) {
                // Adds a random rise of up to 0.75 times searchRange above the current height,
                // e.g. up to 6 blocks for searchRange 8.
                destY = entity.getPosY() + entity.getRandom().nextFloat() * 0.75 * entity.attributes.searchRange;
            }
            destZ = vec.z;
        }
        return true;
    }

    @Override
    public void tick() {
        //if e1 partners with e2, but e2 still has a path to go somewhere, clear it
        if(partner != null) partner.getNavigator().clearPath();
    }

    public Context2 findPartner() {
        // The box spans searchRange horizontally but at most 7 vertically, e.g. expand(10, 7, 10)
        // for searchRange 10.
        List<Context2> partners = entity.world.getEntitiesMatching(entity, entity.boundingBox.expand(entity.attributes.searchRange,
                entity.attributes.searchRange > 7 ? 7 : entity.attributes.searchRange, entity.attributes.searchRange), mateFilter);
        partners.removeIf(p -> !p.attributes.isBreedable
                || p.isRiding()
                || !p.isEntityAlive()
                || entity.exclusions.isExcluded(p));

        if(partners.isEmpty()) return null;
        // Each remaining candidate is equally likely to be picked.
        return partners.get(entity.getRandom().nextInt(partners.size()));
    }

    public Vec3 findSpot() {
        Vec3 spot;
        if(entity.attributes.searchRange > 0) {
            double distSq = entity.getDistanceSq(entity.getPosX(), entity.getPosY(), entity.getPosZ());
            // The integer root of searchRange squared minus distSq, e.g. searchRange 5 and distSq
            // 16 give 3.
            int range = (int)MathHelper.sqrt(entity.attributes.searchRange * entity.attributes.searchRange - distSq);
            if(range > Limits.MAX_RANGE) range = Limits.MAX_RANGE;
            // Below 3, falls back to half of searchRange (capped) for both ranges, with the
            // vertical range also capped at 7.
            if(range < 3) {
                int r = entity.attributes.searchRange;
                if(r > Limits.MAX_RANGE) r = Limits.MAX_RANGE;
                Vec3 v = Vec3.create(entity.getPosX(), entity.getPosY(), entity.getPosZ());
                spot = SpotFinder.findRandomSpotTowards(entity, r / 2, r / 2 > 7 ? 7 : r / 2, v);
            } else {
                spot = SpotFinder.findRandomSpot(entity, range, range / 2 > 7 ? 7 : range / 2);
            }
        } else {
            spot = SpotFinder.findRandomSpot(entity, Limits.MAX_RANGE, 7);
        }
        return spot;
    }

    @Override
    public boolean shouldContinueExecuting() {
        //unless there's an old partner, in which case if:
        if(partner != null) {
            //1. the partner no longer passes the filter, or they are too close
            if(!mateFilter.test(partner) || (entity.getDistanceSqTo(partner) < entity.width * 1.5)) return false;
        }
        return !entity.getNavigator().noPath() && entity.isEntityAlive() && !entity.isInLove();
    }

    @Override
    public void start() {
        entity.getNavigator().tryMoveToXYZ(destX, destY, destZ, 1.0);
    }

    @Override
    public void stop() {
        // 12 is a squared distance, so this means within about 3.46 blocks.
        if(partner != null && entity.getDistanceSqTo(partner) < 12) {
            ChatComponent cc = new ChatComponent(".........");
            cc.actionBar = true;
            if(entity.getRandom().nextBoolean()) {
                entity.sendChatMessage(cc);
            } else {
                partner.sendChatMessage(cc);
            }
            entity.canSee(partner);
            partner.canSee(entity);
        }
        partner = null;
    }
}
