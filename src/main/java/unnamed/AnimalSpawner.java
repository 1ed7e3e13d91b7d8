package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Places mobs in the world: where a creature type may stand, and the animals a newly
 * generated area starts with.
 */
public class AnimalSpawner {
    /** Chance of one more group each round when a new area is populated. */
    public static final float GROUP_CHANCE = 0.1F;

    /**
     * Water creatures need liquid at and under the spot; the others a solid top below (not
     * bedrock) and no full block or liquid where they stand.
     */
    public static boolean canSpawnAt(CreatureType type, World world, int x, int y, int z) {
        if (type == CreatureType.WATER_CREATURE) {
            // Both the spot and the block beneath must be liquid.
            return world.getBlock(x, y, z).getMaterial().isLiquid()
                    && world.getBlock(x, y - 1, z).getMaterial().isLiquid()
                    && !world.getBlock(x, y + 1, z).isNormalCube();
        }
        if (!World.doesBlockHaveSolidTopSurface(world, x, y - 1, z) || world.getBlock(x, y - 1, z) == Blocks.BEDROCK) {
            return false;
        }
        Block2 at = world.getBlock(x, y, z);
        return !at.isNormalCube() && !at.getMaterial().isLiquid() && !world.getBlock(x, y + 1, z).isNormalCube();
    }

    /**
     * Spawns groups of the biome's animals inside the width x depth area starting at x, z; each
     * member lands within five blocks of the group's first spot.
     */
    public static void performWorldGenSpawning(World world, Biome biome, int x, int z, int width, int depth, Random random) {
        List<Biome.SpawnEntry> list = biome.getSpawnableList(CreatureType.CREATURE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each round has a 0.1 chance, so 90% of areas get no group; on average 0.1 / 0.9 ≈ 0.11
        // groups.
        while (random.nextFloat() < GROUP_CHANCE) {
            Biome.SpawnEntry entry = pick(list, random);
            // Uniform from min to max inclusive: 2 and 4 give nextInt(3), that is 2 to 4. max
            // below min makes nextInt throw.
            int count = entry.minGroupCount + random.nextInt(1 + entry.maxGroupCount - entry.minGroupCount);
            // width and depth must be positive.
            int px = x + random.nextInt(width);
            int pz = z + random.nextInt(depth);
            int startX = px;
            int startZ = pz;
            for (int i = 0; i < count; ++i) {
                boolean placed = false;
                // Each member gets up to four spots, and the walk goes on from where the last
                // member stopped.
                for (int tries = 0; !placed && tries < 4; ++tries) {
                    int py = world.getTopSolidOrLiquidBlock(px, pz);
                    if (canSpawnAt(CreatureType.CREATURE, world, px, py, pz)) {
                        Entity mob;
                        try {
                            mob = (Entity) entry.entityClass.getConstructor(World.class).newInstance(world);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                            // continue skips the step below, so the next try is at the same spot.
                            continue;
                        }
                        mob.setLocationAndAngles(px + 0.5D, py, pz + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                        world.spawnEntity(mob);
                        placed = true;
                    }
                    // Each axis moves -4 to 4, small steps being likelier.
                    px += random.nextInt(5) - random.nextInt(5);
                    pz += random.nextInt(5) - random.nextInt(5);
                    // A step out of the area restarts near the group's first spot and repeats
                    // until it lands inside.
                    while (px < x || px >= x + width || pz < z || pz >= z + depth) {
                        px = startX + random.nextInt(5) - random.nextInt(5);
                        pz = startZ + random.nextInt(5) - random.nextInt(5);
                    }
                }
            }
        }
    }

    private static Biome.SpawnEntry pick(List<Biome.SpawnEntry> list, Random random) {
        int total = 0;
        for (Biome.SpawnEntry entry : list) {
            total += entry.weight;
        }
        // Weighted pick: weights 3 and 1 give at 0 to 3; 0 to 2 pick the first, 3 the second. max
        // keeps nextInt legal when the weights total 0.
        int at = random.nextInt(Math.max(total, 1));
        for (Biome.SpawnEntry entry : list) {
            at -= entry.weight;
            if (at < 0) {
                return entry;
            }
        }
        // Reached when no weight takes at below zero, as when every weight is 0.
        return list.get(list.size() - 1);
    }
}
