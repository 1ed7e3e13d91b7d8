/*
 * Builds a forest biome whose behaviour depends on the integer variant fixed at construction. The
 * constructor tunes decorator counts, climate, colours, spawns and the flower list per variant.
 * Later calls branch on the same variant. Variant 1 picks flower type from position noise. Variant
 * 2 always yields the plain feature from pickFeature. Variant 3 plants a 4 by 4 grid of trees in
 * decorate before the shared grass patches and the superclass decoration run.
 */
package unnamed;

import java.util.Random;

public class ForestBiome extends Biome {
	public static Feature2 flowerGenerator = new Feature2(false, true);
	public static Feature2 plainGenerator = new Feature2(false, false);
	public static LargeTree tallTreeGenerator = new LargeTree(false);
	public int variant;
	public ForestBiome(int id, int variant) {
		super(id);
		this.variant = variant;
		
		
		decorator.treeCount = 10;
		decorator.grassCount = 2;
		
		// Variant 1 overrides the defaults set just above: fewer trees, one grass, and 100
		// flowers.
		if (this.variant == 1) {
			decorator.treeCount = 6;
			decorator.flowerCount = 100;
			decorator.grassCount = 1;
		}
		
		setWaterColor(5159473);
		setTemperatureAndRainfall(0.7F, 0.8F);
		
		if (this.variant == 2) {
			this.grassColor = 353825;
			this.foliageColor = 3175492;
			setTemperatureAndRainfall(0.6F, 0.6F);
		}
		
		if (this.variant == 0) {
			secondarySpawns.add(new SpawnEntry(Wolf.class, 5, 4, 4));
		}
		
		if (this.variant == 3) {
			// Variant 3 places its trees itself in the grid inside decorate.
			decorator.treeCount = -999;
		}
		
		if (variant == 1) {
			// The list is rebuilt with one red flower entry of weight 10 per name, except that
			// index 1 is added as meta 0. Meta 0 therefore appears twice and meta 1 never appears.
			flowers.clear();
			
			for(int i = 0; i < BlockFlower.names.length; ++i) {
				int meta = i;
				
				// the second variant is replaced by the first one
				if (i == 1) {
					meta = 0;
				}
				
				this.addFlower(Blocks.RED_FLOWER, meta, 10);
			}
		}
	}
	
	@Override
	public Biome withFoliageColor(int color, boolean modify) {
		if (variant == 2) {
			this.grassColor = 353825;
			this.foliageColor = color;
			
			if (modify) {
				// Masking with 16711422 clears the low bit of each colour byte, so the shift
				// halves every channel without a bit spilling into the channel below.
				this.grassColor = (this.grassColor & 16711422) >> 1;
			}
			
			return this;
		}
		
		return super.withFoliageColor(color, modify);
	}
	
	@Override
	public BlockCheckFeature pickFeature(Random random) {
		// Variant 3 returns the tall tree two times in three; otherwise non-variant-2 biomes
		// return treeFeature four times in five, and the plain generator covers the rest.
		return (variant == 3 && random.nextInt(3) > 0 ? tallTreeGenerator : (variant != 2 && random.nextInt(5) != 0 ? treeFeature : plainGenerator));
	}
	
	@Override
	public String getFlowerType(Random rnd, int x, int y, int z) {
		if (variant == 1) {
			// Noise at x/48, z/48 is mapped from about -1..1 to 0..1 and clamped below 1, so the
			// index stays under the array length; for example, noise 0.5 gives 0.75, which is
			// index 7 for ten names.
			int val = (int) (MathHelper.clamp((1 + variantNoise.noise2d((x / 48.0D), (z / 48.0D))) / 2, 0.0D, 0.9999D) * (double)BlockFlower.names.length);
			
			if (val == 1) {
				val = 0;
			}
			
			return BlockFlower.names[val];
		}
		return super.getFlowerType(rnd, x, y, z);
	}
	
	@Override
	public void decorate(World world, Random random, int chunkX, int chunkZ) {
		if (variant == 3) {
			for (int gridX = 0; gridX < 4; ++gridX) {
				for (int gridZ = 0; gridZ < 4; ++gridZ) {
					// Each cell starts 9 blocks into the decoration area and jitters by 0 to 2;
					// for example, gridX 3 gives chunkX plus 21 to 23.
					int x = chunkX + gridX * 4 + 1 + 8 + random.nextInt(3);
					int z = chunkZ + gridZ * 4 + 1 + 8 + random.nextInt(3);
					int y = world.getHeightValue(x, z);
					
					if (random.nextInt(20) == 0) {
						BigTree bigTree = new BigTree();
						bigTree.generate(world, random, x, y, z);
					} else {
						BlockCheckFeature feature = pickFeature(random);
						feature.applyScale(1.0D, 1.0D, 1.0D);
						
						// postGenerate runs only after a placement that reported success.
						if (feature.generate(world, random, x, y, z)) {
							feature.postGenerate(world, random, x, y, z);
						}
					}
				}
			}
		}
		
		// The count is -3..1, so usually no patch is made; variant 1 shifts it to -1..3.
		int patchCount = random.nextInt(5) - 3;
		
		if(variant == 1) {
			patchCount += 2;
		}
		
		for (int patch = 0; patch < patchCount; ++patch) {
			int grassType = random.nextInt(3);
			
			if (grassType == 0) {
				grassGenerator.setBlockId(1);
			} else if (grassType == 1) {
				grassGenerator.setBlockId(4);
			} else if (grassType == 2) {
				grassGenerator.setBlockId(5);
			}
			
			// Each patch tries up to five random spots and stops at the first spot that succeeds.
			for (int attempt = 0; attempt < 5; ++attempt) {
				int x = chunkX + random.nextInt(16) + 8;
				int z = chunkZ + random.nextInt(16) + 8;
				int y = random.nextInt(world.getHeightValue(x, z) + 32);
				
				if (grassGenerator.generate(world, random, x, y, z)) {
					break;
				}
			}
		}
		
		super.decorate(world, random, chunkX, chunkZ);
	}
	
	@Override
	public int getGrassColor(int x, int y, int z) {
		int col = super.getGrassColor(x, y, z);
		// The grass colour is averaged per channel with a fixed colour; + binds before >>, so the
		// sum is halved.
		return variant == 3 ? (col & 16711422) + 2634762 >> 1 : col;
	}
	
	@Override
	public Biome createMutation() {
		// Plain forest mutates into the flower-forest variant with extra height variation. Plains
		// and desert mutate into a biome that picks flower or plain features evenly. The remaining
		// biomes call the base's own decorate.
		if (id == FOREST.id) {
			ForestBiome b = new ForestBiome(id + 128, 1);
			b.setHeight(new Climate(baseHeight, heightVariation + 0.2F));
			b.setName("Flower Forest");
			b.withFoliageColor(6976549, true);
			b.setWaterColor(8233509);
			return b;
		} else if (id != PLAINS.id && id != DESERT.id) {
			return new MutatedBiome(id + 128, this) {
				@Override
				public void decorate(World world, Random rnd, int x, int z) {
					base.decorate(world, rnd, x, z);
				}
			};
		} else {
			
			return new MutatedBiome(id + 128, this) {
				@Override
				public BlockCheckFeature pickFeature(Random rnd) {
					return rnd.nextBoolean() ? ForestBiome.flowerGenerator : plainGenerator;
				}
			};
		}
	}
}
