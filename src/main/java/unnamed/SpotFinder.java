/*
 * Samples ten random block offsets around a mob and returns the one with the highest path weight,
 * or null if no sample qualifies. The toward and away variants turn a point into a direction
 * relative to the mob and keep only offsets whose horizontal dot product with it is non-negative.
 * When the mob has a home restriction and is near enough to home, samples outside home are
 * dropped.
 */
package unnamed;

import java.util.Random;

public class SpotFinder {

    /**
     * Shared by every toward and away call and overwritten by each, so those calls must not run at
     * the same time.
     */
    public static Vec3 scratchVec = Vec3.create(0, 0, 0);

    public static Vec3 findRandomSpot(CreatureEntity mob, int range, int yRange) {
        return searchSpot(mob, range, yRange, null);
    }

    public static Vec3 findRandomSpotTowards(CreatureEntity mob, int range, int yRange, Vec3 dir) {
        scratchVec.xPos = dir.xPos - mob.posX;
        scratchVec.yPos = dir.yPos - mob.posY;
        scratchVec.zPos = dir.zPos - mob.posZ;
        return searchSpot(mob, range, yRange, scratchVec);
    }

    public static Vec3 findRandomSpotAway(CreatureEntity mob, int range, int yRange, Vec3 dir) {
        scratchVec.xPos = mob.posX - dir.xPos;
        scratchVec.yPos = mob.posY - dir.yPos;
        scratchVec.zPos = mob.posZ - dir.zPos;
        return searchSpot(mob, range, yRange, scratchVec);
    }

    public static Vec3 searchSpot(CreatureEntity mob, int range, int yRange, Vec3 dir) {
        // Clamped to at least 1 because nextInt(0) throws.
        if(range <= 0) range = 1;
        if(yRange <= 0) yRange = 1;
        Random rand = mob.getRandom();
        int found = 0;
        int bestX = 0, bestY = 0, bestZ = 0;
        // Starts very low so that the first accepted sample nearly always becomes the best.
        float currentWeight = -99999.0f;
        boolean home;
        if(mob.hasHomeRestriction()) {
            // Squared distance plus 4 is checked against (homeRadius + range)²; for example,
            // radius 10 and range 6 give 256.
            double x = mob.getHome().getDistanceSq(MathHelper.floor(mob.posX), MathHelper.floor(mob.posY), MathHelper.floor(mob.posZ)) + 4.0f;
            double n = mob.getHomeRadius() + range;
            home = x < n * n;
        } else {
            home = false;
        }
        for(int j = 0; j < 10; j++) {
            // Yields -range to range - 1, e.g. -3 to 2 for range 3.
            int x = rand.nextInt(2 * range) - range;
            int y = rand.nextInt(2 * yRange) - yRange;
            int z = rand.nextInt(2 * range) - range;

            if(dir == null || (double)x * dir.xPos + (double)z * dir.zPos >= 0.0D) {
                // Chooses at random whether to floor or ceil the mob position as the base of the
                // offset.
                if(rand.nextBoolean()) {
                    x += MathHelper.floor(mob.posX);
                    y += MathHelper.floor(mob.posY);
                    z += MathHelper.floor(mob.posZ);
                } else {
                    x += MathHelper.ceil(mob.posX);
                    y += MathHelper.ceil(mob.posY);
                    z += MathHelper.ceil(mob.posZ);
                }
                if(!home || mob.isWithinHome(x, y, z)) {
                    float weight = mob.getBlockPathWeight(x, y, z);
                    if(weight > currentWeight) {
                        currentWeight = weight;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                        found = 1;
                    }
                }
            }
        }
        return found != 0 ? Vec3.create(bestX, bestY, bestZ) : null;
    }
}
