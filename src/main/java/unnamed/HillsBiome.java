/*
 * Models a hills biome in one of three types held in type: normal, edge (set by the constructor)
 * or mutated (set by mutateFrom). Decoration runs the default pass, then adds emerald ore and
 * eight-block blobs. The surface layers are picked by noise and type before the shared surface
 * builder runs.
 */
package unnamed;

import java.util.Random;

public class HillsBiome extends Biome {

	public Feature mushroomFeature = new OreBlob(Blocks.MONSTER_EGG, 8);
	public BirchTreeGenerator bigTreeFeature = new BirchTreeGenerator(false);
	public int normalType = 0, edgeType = 1, mutatedType = 2, type = normalType;

	public HillsBiome(int id, boolean edge) {
		super(id);

		if (edge) {
			decorator.treeCount = 3;
			type = edgeType;
		}
	}

	@Override
	public BlockCheckFeature pickFeature(Random rnd) {
		// The birch generator is returned two times in three.
		return rnd.nextInt(3) > 0 ? bigTreeFeature : super.pickFeature(rnd);
	}

	@Override
	public void decorate(World world, Random random, int chunkX, int chunkY) {
		super.decorate(world, random, chunkX, chunkY);
		// Three to eight emerald attempts at y 4..31, each placed only where the block is
		// replaceable by stone.
		int oreCount = 3 + random.nextInt(6);
		int i;
		int x;
		int y;

		for (i = 0; i < oreCount; ++i) {
			x = chunkX + random.nextInt(16);
			y = 4 + random.nextInt(28);
			int z = chunkY + random.nextInt(16);

			if (world.getBlockState(x, y, z).isReplaceable(world, x, y, z, Blocks.STONE)) {
				world.setBlock(x, y, z, Blocks.EMERALD_ORE, 0, 2);
			}
		}

		for (i = 0; i < 7; ++i) {
			x = chunkX + random.nextInt(16);
			y = random.nextInt(64);
			int z = chunkY + random.nextInt(16);
			mushroomFeature.generate(world, random, x, y, z);
		}
	}

	@Override
	public void buildSurface(World world, Random random, Block2[] blocks, byte[] metadata, int chunkX, int chunkY, double noiseVal) {
		topBlock = Blocks.GRASS;
		topMeta = 0;
		fillerBlock = Blocks.DIRT;

		// Gravel is checked first, so mutated hills get gravel rather than stone when the noise is
		// above 2; non-edge hills get stone when the noise is above 1.
		if ((noiseVal < -1 || noiseVal > 2) && type == mutatedType) {
			topBlock = Blocks.GRAVEL;
			fillerBlock = Blocks.GRAVEL;
		} else if (noiseVal > 1 && type != edgeType) {
			topBlock = Blocks.STONE;
			fillerBlock = Blocks.STONE;
		}

		buildDefaultSurface(world, random, blocks, metadata, chunkX, chunkY, noiseVal);
	}

	public HillsBiome mutateFrom(Biome biome) {
		// Copies name, height, climate and foliage from the given biome and returns this, so it
		// chains after the constructor.
		type = mutatedType;
		withFoliageColor(biome.foliageColor, true);

		setName(biome.name + " M");
		setHeight(new Climate(biome.baseHeight, biome.heightVariation));
		setTemperatureAndRainfall(biome.temperature, biome.rainfall);

		return this;
	}

	@Override
	public Biome createMutation() {
		return new HillsBiome(id + 128, false).mutateFrom(this);
	}
}
