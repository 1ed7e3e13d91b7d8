/*
 * Generates mesa terrain: a sand top over layers of hardened or stained clay, whose colours come
 * from a 64-entry band pattern indexed by height. The band pattern and both noise generators are
 * built lazily from the world seed and rebuilt when the seed changes. buildSurface fills one
 * column from y 255 downward. It optionally raises stone pillars from noise, lays bedrock, then
 * tracks how deep it is below each surface.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class MesaBiome extends Biome {

	/**
	 * A value of 16 means plain hardened clay; any other value becomes the stained clay metadata.
	 */
	public byte[] bandPattern;
	public long cachedSeed;
	public SimplexOctaves noiseA, noiseB, bandNoise;
	public boolean hasTopNoise, hasColumns;

	public MesaBiome(int id, boolean hasTopNoise, boolean hasColumns) {
		super(id);
		this.hasTopNoise = hasTopNoise;
		this.hasColumns = hasColumns;
		initDefaults();

		setTemperatureAndRainfall(2, 0);
		secondarySpawns.clear();

		topBlock = Blocks.SAND;
		topMeta = 1;

		fillerBlock = Blocks.STAINED_HARDENED_CLAY;

		// decorations
		decorator.treeCount = -999;
		decorator.deadBushCount = 20;
		decorator.reedCount = 3;
		decorator.cactusCount = 5;
		decorator.flowerCount = 0;

		secondarySpawns.clear();

		if (hasColumns) {
			decorator.treeCount = 5;
		}
	}

	@Override
	public BlockCheckFeature pickFeature(Random rnd) {
		return treeFeature;
	}

	@Override
	public void decorate(World world, Random random, int chunkX, int chunkY) {
		super.decorate(world, random, chunkX, chunkY);
	}

	@Override
	public void buildSurface(World world, Random random, Block2[] blocks, byte[] metadata, int chunkX, int chunkY, double noiseVal) {
		// cachedSeed is compared before it is reassigned, so both rebuild checks see the old seed.
		if (bandPattern == null || cachedSeed != world.getSeed()) {
			generateBands(world.getSeed());
		}

		if (noiseA == null || noiseB == null || cachedSeed != world.getSeed()) {
			// Seeded with the world seed; cachedSeed still holds the previous seed at this point
			// and is updated only afterwards.
			Random noiseRandom = new Random(world.getSeed());
			noiseA = new SimplexOctaves(noiseRandom, 4);
			noiseB = new SimplexOctaves(noiseRandom, 1);
		}

		cachedSeed = world.getSeed();
		double stoneTop = 0;
		int columnX;
		int columnZ;
		double pillarNoise;
		double scale;
		double capNoise;
		double pillarHeight;

		if (hasTopNoise) {
			columnX = (chunkX & -16) + (chunkY & 15);
			columnZ = (chunkY & -16) + (chunkX & 15);
			// Pillar height is the noise squared times 2.5, capped by a second noise; for example,
			// noise 3 gives 22.5, and cap noise 0.1 limits it to 19, so stone reaches 83.
			pillarNoise = Math.min(Math.abs(noiseVal), noiseA.noise2d(columnX * 0.25D, columnZ * 0.25D));

			if (pillarNoise > 0.0D) {
				scale = 0.001953125D;
				capNoise = Math.abs(noiseB.noise2d(columnX * scale, columnZ * scale));
				pillarHeight = pillarNoise * pillarNoise * 2.5D;
				double maxPillarHeight = Math.ceil(capNoise * 50.0D) + 14.0D;

				if (pillarHeight > maxPillarHeight) {
					pillarHeight = maxPillarHeight;
				}

				stoneTop = 64 + pillarHeight;
			}
		}

		columnX = chunkX & 15;
		columnZ = chunkY & 15;
		int unused = 1;
		Block2 surfaceBlock = Blocks.STAINED_HARDENED_CLAY;
		Block2 subsurfaceBlock = this.fillerBlock;
		// For example, noise 3 gives depth 4.
		int depth = (int) (noiseVal / 3.0D + 3.0D + random.nextDouble() * 0.25D);
		boolean cosPositive = Math.cos(noiseVal / 3 * Math.PI) > 0.0D;
		int remaining = -1;
		boolean topPlaced = false;
		int columnHeight = blocks.length / 256;
		for (int y = 255; y >= 0; --y) {
			// The array holds whole columns, ordered by z, then x, then y.
			int index = (columnZ * 16 + columnX) * columnHeight + y;

			if ((blocks[index] == null || blocks[index].getMaterial() == Material.AIR) && y < (int) stoneTop) {
				blocks[index] = Blocks.STONE;
			}

			// The lowest zero to four layers become bedrock.
			if (y <= random.nextInt(5)) {
				blocks[index] = Blocks.BEDROCK;
			} else {
				Block2 block = blocks[index];

				if (block != null && block.getMaterial() != Material.AIR) {
					if (block == Blocks.STONE) {
						// remaining is -1 only at the first solid block after air, which marks a
						// new surface.
						if (remaining == -1) {
							topPlaced = false;

							if (depth <= 0) {
								surfaceBlock = null;
								subsurfaceBlock = Blocks.STONE;
							} else if (y >= 59 && y <= 64) {
								surfaceBlock = Blocks.STAINED_HARDENED_CLAY;
								subsurfaceBlock = this.fillerBlock;
							}

							if (y < 63 && (surfaceBlock == null || surfaceBlock.getMaterial() == Material.AIR)) {
								surfaceBlock = Blocks.WATER;
							}

							// Layers above 63 get extra depth; for example, depth 4 at y 70 gives
							// 11.
							remaining = depth + Math.max(0, y - 63);

							if (y >= 62) {
								// On column biomes, high tops become dirt with metadata 1 or
								// grass, depending on the sign of the cosine.
								if (hasColumns && y > 86 + depth * 2) {
									if (cosPositive) {
										blocks[index] = Blocks.DIRT;
										metadata[index] = 1;
									} else {
										blocks[index] = Blocks.GRASS;
									}
								} else if (y > 66 + depth) {
									byte band = 16;

									if (y >= 64 && y <= 127) {
										if (!cosPositive) {
											band = this.getBand(chunkX, y, chunkY);
										}
									} else {
										// Outside y 64..127 the band is forced to 1.
										band = 1;
									}

									if (band < 16) {
										blocks[index] = Blocks.STAINED_HARDENED_CLAY;
										metadata[index] = band;
									} else {
										blocks[index] = Blocks.HARDENED_CLAY;
									}
								} else {
									blocks[index] = topBlock;
									metadata[index] = (byte) topMeta;
									topPlaced = true;
								}
							} else {
								blocks[index] = subsurfaceBlock;

								if (subsurfaceBlock == Blocks.STAINED_HARDENED_CLAY) {
									metadata[index] = 1;
								}
							}
						} else if (remaining > 0) {
							--remaining;

							// Under a sand top the layers are stained clay with metadata 1;
							// otherwise they follow the bands.
							if (topPlaced) {
								blocks[index] = Blocks.STAINED_HARDENED_CLAY;
								metadata[index] = 1;
							} else {
								byte band = this.getBand(chunkX, y, chunkY);

								if (band < 16) {
									blocks[index] = Blocks.STAINED_HARDENED_CLAY;
									metadata[index] = band;
								} else {
									blocks[index] = Blocks.HARDENED_CLAY;
								}
							}
						}
					}
				} else {
					// Air resets the counter, so the next solid run starts a new surface.
					remaining = -1;
				}
			}
		}
	}

	public void generateBands(long randomSeed) {
		bandPattern = new byte[64];
		Arrays.fill(bandPattern, (byte) 16);
		Random rand = new Random(randomSeed);
		bandNoise = new SimplexOctaves(rand, 1);
		int index;
		int bandCount;
		int width;

		for (index = 0; index < 64; ++index) {
			// The index advances by 1..5 here and by one more in the loop, so marks are at least
			// two apart; for example, draws 2 then 3 mark 2 and 6.
			index += rand.nextInt(5) + 1;

			if (index < 64) {
				bandPattern[index] = 1;
			}
		}

		index = 0;

		// Three passes of 2..5 stripes each write values 4, 12 and 14, and later passes overwrite
		// earlier ones.
		for (bandCount = rand.nextInt(4) + 2; index < bandCount; ++index) {
			width = rand.nextInt(3) + 1;
			int start = rand.nextInt(64);

			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandPattern[start + offset] = 4;
			}
		}

		index = 0;

		for (bandCount = rand.nextInt(4) + 2; index < bandCount; ++index) {
			width = rand.nextInt(3) + 2;
			int start = rand.nextInt(64);

			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandPattern[start + offset] = 12;
			}
		}

		index = 0;

		for (bandCount = rand.nextInt(4) + 2; index < bandCount; ++index) {
			width = rand.nextInt(3) + 1;
			int start = rand.nextInt(64);

			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandPattern[start + offset] = 14;
			}
		}

		index = 0;
		int position = 0;

		// Three to five single-value stripes are placed at positions that advance by 4..19. Each
		// neighbour may become 8.
		for (bandCount = rand.nextInt(3) + 3; index < bandCount; ++index) {
			width = 1;
			position += rand.nextInt(16) + 4;

			for (int offset = 0; position + offset < 64 && offset < width; ++offset) {
				bandPattern[position + offset] = 0;

				if (position + offset > 1 && rand.nextBoolean()) {
					bandPattern[position + offset - 1] = 8;
				}

				if (position + offset < 63 && rand.nextBoolean()) {
					bandPattern[position + offset + 1] = 8;
				}
			}
		}
	}

	@Override
	public int getWaterColor(int x, int y, int z) {
		return 10387789;
	}

	@Override
	public int getGrassColor(int x, int y, int z) {
		return 9470285;
	}

	public byte getBand(int x, int y, int z) {
		int shift = (int) Math.round(bandNoise.noise2d(x / 512.0D, x / 512.0D) * 2.0D);
		// Adding 64 before the modulo keeps negative shifts in range; for example, y 100 with
		// shift -2 gives index 34.
		return bandPattern[(y + shift + 64) % 64];
	}

	@Override
	public Biome createMutation() {
		// Only the base mesa id gains top noise and the Bryce name; other ids keep their height
		// and get " M".
		boolean isFull = id == MESA.id;
		MesaBiome biome = new MesaBiome(id + 128, isFull, hasColumns);

		if (!isFull) {
			biome.setHeight(height);
			biome.setName(name + " M");
		} else {
			biome.setName(name + " (Bryce)");
		}

		biome.withFoliageColor(foliageColor, true);
		return biome;
	}
}
