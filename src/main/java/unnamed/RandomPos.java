package unnamed;

import java.util.Random;

/** Picks random block positions around a creature for its wandering goals. */
public class RandomPos {
    /** A random position within xzRange blocks across and yRange blocks up or down, or null. */
    public static Vec3 findRandomPos(CreatureEntity entity, int xzRange, int yRange) {
        return findRandomTarget(entity, xzRange, yRange, null);
    }

    /** Like findRandomPos, but only positions on the side of towards. */
    public static Vec3 findRandomTargetTowards(CreatureEntity entity, int xzRange, int yRange, Vec3 towards) {
        // The target is made relative to the creature, so the direction test compares offsets.
        return findRandomTarget(entity, xzRange, yRange, Vec3.create(towards.xPos - entity.posX, towards.yPos - entity.posY, towards.zPos - entity.posZ));
    }

    /**
     * Tries ten random offsets (within the home area when the creature has one, and pointing
     * along direction when given) and returns the one the creature weighs best.
     */
    public static Vec3 findRandomTarget(CreatureEntity entity, int xzRange, int yRange, Vec3 direction) {
        Random random = entity.getRandom();
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        // The starting weight lies below any likely weight, so the first accepted candidate wins.
        // If all ten are rejected, the result is null.
        float bestWeight = -99999.0F;
        boolean restricted = false;

        if (entity.hasHomeRestriction()) {
            BlockPos home = entity.getHomePosition();
            double dx = home.posX - Math.floor(entity.posX);
            double dy = home.posY - Math.floor(entity.posY);
            double dz = home.posZ - Math.floor(entity.posZ);
            double range = entity.getHomeRadius() + xzRange;
            // The home limit applies only while the creature is within its home radius plus
            // xzRange of home. Farther out, any position may be picked.
            restricted = dx * dx + dy * dy + dz * dz < range * range;
        }

        for (int i = 0; i < 10; ++i) {
            // Offsets run from -xzRange to xzRange. A negative range gives nextInt a bound below
            // one, which throws.
            int x = random.nextInt(2 * xzRange + 1) - xzRange;
            int y = random.nextInt(2 * yRange + 1) - yRange;
            int z = random.nextInt(2 * xzRange + 1) - xzRange;

            // A negative dot product of the horizontal offset with the direction means the offset
            // points away. Skipped tries still count toward the ten.
            if (direction != null && x * direction.xPos + z * direction.zPos < 0.0D) {
                continue;
            }

            x += (int) Math.floor(entity.posX);
            y += (int) Math.floor(entity.posY);
            z += (int) Math.floor(entity.posZ);

            if (!restricted || entity.isWithinHome(x, y, z)) {
                float weight = entity.getBlockPathWeight(x, y, z);

                // On equal weights, the earlier candidate is kept.
                if (weight > bestWeight) {
                    bestWeight = weight;
                    bestX = x;
                    bestY = y;
                    bestZ = z;
                    found = true;
                }
            }
        }

        return found ? Vec3.create(bestX, bestY, bestZ) : null;
    }
}
