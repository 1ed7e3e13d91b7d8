/*
 * Makes a taiga biome whose cold flag sets tree count and villager spawns and narrows tree choice.
 * pickFeature builds a new generator on each call. decorate adds one bush patch and 50 vine
 * features after the default pass.
 */
package unnamed;

import java.util.Random;

public class TaigaBiome extends Biome {
    public boolean cold;

    public TaigaBiome(int id, boolean cold) {
        super(id);
        this.cold = cold;

        if (cold) {
            decorator.treeCount = 2;
        } else {
            decorator.treeCount = 50;
        }

        decorator.grassCount = 25;
        decorator.flowerCount = 4;

        if (!cold) {
            primarySpawns.add(new SpawnEntry(Villager.class, 2, 1, 1));
        }

        secondarySpawns.add(new SpawnEntry(EntityRabbit.class, 10, 4, 4));
    }

    @Override
    public BlockCheckFeature pickFeature(Random rnd) {
        // The rare feature comes one time in ten, a mushroom cap half of the rest, then, if not
        // cold, a canopy tree one time in three, otherwise a jungle tree with 4..10.
        return rnd.nextInt(10) == 0 ? rareFeature : (rnd.nextInt(2) == 0 ? new MushroomCap(3, 0) : (!cold && rnd.nextInt(3) == 0 ? new CanopyTree(false, 10, 20, 3, 3) : new JungleTreeGenerator(false, 4 + rnd.nextInt(7), 3, 3, true)));
    }

    @Override
    public Feature pickGrassFeature(Random rnd) {
        return rnd.nextInt(4) == 0 ? new ScatterGenerator(Blocks.TALL_GRASS, 2) : new ScatterGenerator(Blocks.TALL_GRASS, 1);
    }

    @Override
    public void decorate(World world, Random random, int chunkX, int chunkY) {
        super.decorate(world, random, chunkX, chunkY);
        int x = chunkX + random.nextInt(16) + 8;
        int z = chunkY + random.nextInt(16) + 8;
        int maxY = world.getHeightValue(x, z) * 2;
        // The bound must be positive for nextInt, so a height of 0 still yields y 0.
        if (maxY < 1) {
            maxY = 1;
        }

        int y = random.nextInt(maxY);
        new BushPatch().generate(world, random, x, y, z);
        VineFeature spring = new VineFeature();
        // Each attempt starts at y 128 in a random column offset by 8.
        for (int i = 0; i < 50; ++i) {
            int springX = chunkX + random.nextInt(16) + 8;
            int springY = 128;
            int springZ = chunkY + random.nextInt(16) + 8;
            spring.generate(world, random, springX, springY, springZ);
        }
    }
}
