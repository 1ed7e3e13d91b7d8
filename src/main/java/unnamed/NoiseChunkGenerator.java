/*
 * Builds chunks whose terrain is end stone or air, with land thinning out away from the world
 * origin. sampleNoise fills a coarse 3x33x3 density grid from five octave noise sets, fillNoise
 * interpolates it into the 16x128x16 block array, and buildSurface rewrites stone columns.
 * provideChunk seeds the shared Random from the chunk coordinates and runs these steps in that
 * order, then copies biome ids into the chunk. The sample and surface steps post an event first
 * and stop early when it is denied. The noise arrays are fields reused between calls, so all calls
 * on one instance share them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator implements ChunkPrimer
{

	public Random random;

	public PerlinOctaves minNoise;
	public PerlinOctaves maxNoise;
	public PerlinOctaves selectorNoise;
	public PerlinOctaves temperatureNoise;
	public PerlinOctaves heightNoise;

	public World level;
	public double[] noiseBuffer;
	public Biome[] biomeBuffer;
	int[][] columnCache;
	double[] temperatureBuffer;
	double[] heightBuffer;
	double[] selectorBuffer;
	double[] minBuffer;
	double[] maxBuffer;

	/**
	 * The five octave sets are drawn from one seeded Random in a fixed order, so that order
	 * decides each set's values. TerrainGen may swap them, and the results are cast back to
	 * PerlinOctaves.
	 */
	public NoiseChunkGenerator(World level, long seed) {
		this.columnCache = new int[32][32];
		this.level = level;
		random = new Random(seed);
		minNoise = new PerlinOctaves(random, 16);
		maxNoise = new PerlinOctaves(random, 16);
		selectorNoise = new PerlinOctaves(random, 8);
		temperatureNoise = new PerlinOctaves(random, 10);
		heightNoise = new PerlinOctaves(random, 16);
		NoiseGenerator[] noiseGens = { minNoise, maxNoise, selectorNoise, temperatureNoise, heightNoise };
		noiseGens = TerrainGen.getNoiseGenerators(level, random, noiseGens);
		minNoise = (PerlinOctaves) noiseGens[0];
		maxNoise = (PerlinOctaves) noiseGens[1];
		selectorNoise = (PerlinOctaves) noiseGens[2];
		temperatureNoise = (PerlinOctaves) noiseGens[3];
		heightNoise = (PerlinOctaves) noiseGens[4];
	}

	public void fillNoise(int chunkX, int chunkZ, Block2[] blocks, Biome[] biomes) {

		int xSubdivsion = 2;
		int ySubdivision = 33;
		int zSubdivision = 2;

		// Each noise cell is 8 blocks wide, so a chunk is 2 cells and its grid starts at chunkX *
		// 2. With 3 points per horizontal axis, neighbouring chunks share their edge samples.
		noiseBuffer = this.sampleNoise(noiseBuffer, chunkX * 2, 0, chunkZ * 2, xSubdivsion + 1, ySubdivision, zSubdivision + 1);
		int ySize=ySubdivision;
		int zSize=zSubdivision + 1;

		for (int cellX = 0; cellX < xSubdivsion; cellX++)
			for (int cellZ = 0; cellZ < zSubdivision; cellZ++) {

				// 32 cells of 4 blocks give the 128-block height; reading cellY + 1 reaches sample
				// 32, which is why ySize is 33.
				for (int cellY = 0; cellY < 32; cellY++) {

					double yStep = 0.25D;
					// Samples are laid out as ySize * (x * zSize + z) + y; for example cellX 1,
					// cellZ 0, cellY 5 reads 33 * 3 + 5 = 104.
					double corner00 = this.noiseBuffer[ySize * ((cellX + 0) * zSize + cellZ + 0) + cellY];
					double corner01 = this.noiseBuffer[ySize * ((cellX + 0) * zSize + cellZ + 1) + cellY];
					double corner10 = this.noiseBuffer[ySize * ((cellX + 1) * zSize + cellZ + 0) + cellY];
					double corner11 = this.noiseBuffer[ySize * ((cellX + 1) * zSize + cellZ + 1) + cellY];
					// A step of 0.25 moves each corner through the 4 blocks of one cell's height.
					double step00 = (this.noiseBuffer[ySize * ((cellX + 0) * zSize + cellZ + 0) + cellY + 1] - corner00) * yStep;
					double step01 = (this.noiseBuffer[ySize * ((cellX + 0) * zSize + cellZ + 1) + cellY + 1] - corner01) * yStep;
					double step10 = (this.noiseBuffer[ySize * ((cellX + 1) * zSize + cellZ + 0) + cellY + 1] - corner10) * yStep;
					double step11 = (this.noiseBuffer[ySize * ((cellX + 1) * zSize + cellZ + 1) + cellY + 1] - corner11) * yStep;

					for (int subY = 0; subY < 4; subY++) {
						double xStep = 0.125D;
						double rowStart = corner00;
						double rowEnd = corner01;
						// A step of 0.125 spreads the difference over the 8 blocks along x.
						double rowStartStep = (corner10 - corner00) * xStep;
						double rowEndStep = (corner11 - corner01) * xStep;

						for (int subX = 0; subX < 8; subX++) {
							// block index layout: x << 11 | z << 7 | y
							int index = subX + cellX * 8 << 11 | 0 + cellZ * 8 << 7 | cellY * 4 + subY;
							// With z shifted by 7, adding 128 moves one block along z.
							int indexStep = 128;
							double zStep = 0.125D;
							double density = rowStart;
							double densityStep = (rowEnd - rowStart) * zStep;

							for (int subZ = 0; subZ < 8; subZ++) {
								Block2 block = null;
								// Positive density makes end stone; anything else stays null and
								// is treated as empty space.
								if (density > 0.0D) {
									block = Blocks.END_STONE;
								}
								blocks[index] = block;
								index += indexStep;
								density += densityStep;
							}
							rowStart += rowStartStep;
							rowEnd += rowEndStep;
						}
						// Advance all four corners one block up before the next layer.
						corner00 += step00;
						corner01 += step01;
						corner10 += step10;
						corner11 += step11;
					}
				}
			}
	}

	@Deprecated
	public void fillNoiseLegacy(int chunkX, int chunkZ, Block2[] blocks, Biome[] biomes)
	{
		// Runs only the surface pass, with a new zeroed byte array and no noise fill.
		this.buildSurface(chunkX, chunkZ, blocks, biomes, new byte[blocks.length]);
	}

	public void buildSurface(int chunkX, int chunkZ, Block2[] blocks, Biome[] newBiomes, byte[] biomes)
	{
		ChunkBuildEvent.Surface builder = new ChunkBuildEvent.Surface(this, chunkX, chunkZ, blocks, biomes, newBiomes, level);
		EventBus2.INSTANCE.post(builder);
		// A denied event leaves the block array exactly as it was passed in.
		if (builder.getResult() == Component.EventResult.DENY) {
			return;
		}

		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int solidCount = 1;
				int lastSolid = -1;
				Block2 solidBlock = Blocks.END_STONE;
				Block2 surfaceBlock = Blocks.END_STONE;
				for (int y = 127; y >= 0; y--) {
					// This slot puts z outside x; for example x 2, z 1, y 10 gives (16 + 2) * 128
					// + 10 = 2314.
					int slot = (z * 16 + x) * 128 + y;

					Block2 block = blocks[slot];
					// Empty or non-colliding blocks reset the run, so the next stone below begins
					// a new top layer.
					if (block == null || block.getMaterial() == Material.NO_COLLIDE_CLEAR) {
						lastSolid = -1;
					} else if (block == Blocks.STONE) {
						if (lastSolid == -1) {
							if (solidCount <= 0) {
								solidBlock = null;
								surfaceBlock = Blocks.END_STONE;
							}

							// The first stone below an opening is replaced by solidBlock, and
							// lastSolid counts how many stones below it become surfaceBlock.
							lastSolid = solidCount;
							if (y >= 0) {
								blocks[slot] = solidBlock;
							} else {
								blocks[slot] = surfaceBlock;
							}
						} else if (lastSolid > 0) {
							lastSolid--;
							blocks[slot] = surfaceBlock;
						}
					}
				}
			}
		}
	}

	@Override
	public Chunk loadChunk(int x, int y) {
		return provideChunk(x, y);
	}

	@Override
	public Chunk provideChunk(int x, int z) {
		// Seeding from the chunk coordinates makes the same chunk generate the same way every
		// time.
		random.setSeed(x * 341873128712L + z * 132897987541L);
		// 16 * 16 * 128 = 32768 blocks.
		Block2[] blocks = new Block2[32768];
		byte[] temp = new byte[blocks.length];
		biomeBuffer = level.getBiomeSource().fillBlockCopy(biomeBuffer, x * 16, z * 16, 16, 16);
		fillNoise(x, z, blocks, biomeBuffer);
		buildSurface(x, z, blocks, biomeBuffer, temp);
		Chunk chunk = new Chunk(level, blocks, temp, x, z);
		byte[] biomes = chunk.getBiomeArray();
		// Each entry of the chunk's biome array gets the id of the matching entry in biomeBuffer.
		for (int i = 0; i < biomes.length; i++) {
			biomes[i] = (byte)biomeBuffer[i].id;
		}
		chunk.finishGeneration();
		return chunk;
	}

	public double[] sampleNoise(double[] noise, int x, int y, int z, int xSize, int ySize, int zSize) {
		ChunkBuildEvent.Sample event = new ChunkBuildEvent.Sample(this, noise, x, y, z, xSize, ySize, zSize);
		EventBus2.INSTANCE.post(event);
		if (event.getResult() == Component.EventResult.DENY) {
			// A denied event supplies the result itself, and the caller's array is ignored.
			return event.noise;
		}

		// A non-null array is reused and must hold xSize * ySize * zSize values.
		if (noise == null) {
			noise = new double[xSize * ySize * zSize];
		}

		double xScale = 684.412D;
		double yScale = 684.412D;

		// These 2D buffers hold one value per column and are read with j; the 3D buffers are read
		// with i.
		this.temperatureBuffer = this.temperatureNoise.generate2d(this.temperatureBuffer, x, z, xSize, zSize, 1.121D, 1.121D, 0.5D);
		this.heightBuffer = this.heightNoise.generate2d(this.heightBuffer, x, z, xSize, zSize, 200.0D, 200.0D, 0.5D);

		// Horizontal scale becomes 1368.824 while vertical stays 684.412; the selector uses them
		// divided by 80 and 160.
		xScale *= 2.0D;
		this.selectorBuffer = this.selectorNoise.generate3d(this.selectorBuffer, x, y, z, xSize, ySize, zSize, xScale / 80.0D, yScale / 160.0D, xScale / 80.0D);
		this.minBuffer = this.minNoise.generate3d(this.minBuffer, x, y, z, xSize, ySize, zSize, xScale, yScale, xScale);
		this.maxBuffer = this.maxNoise.generate3d(this.maxBuffer, x, y, z, xSize, ySize, zSize, xScale, yScale, xScale);
		int i = 0;
		int j = 0;
		for (int k = 0; k < xSize; k++) {
			for (int l = 0; l < zSize; l++) {
				// Temperature noise is mapped by (t + 256) / 512, clamped to 0..1 and then raised
				// by 0.5, so scale falls in 0.5..1.5.
				double scale = (this.temperatureBuffer[j] + 256.0D) / 512.0D;
				if (scale > 1.0D) {
					scale = 1.0D;
				}

				double depth = this.heightBuffer[j] / 8000.0D;
				if (depth < 0.0D) {
					depth = -depth * 0.3D;
				}
				depth = depth * 3.0D - 2.0D;
				float worldX = (k + x);
				float worldZ = (l + z);
				// height falls off with distance from the origin
				float heightBias = 100.0F - MathHelper.sqrt(worldX * worldX + worldZ * worldZ) * 8.0F;
				if (heightBias > 80.0F) {
					heightBias = 80.0F;
				}
				if (heightBias < -100.0F) {
					heightBias = -100.0F;
				}
				if (depth > 1.0D) {
					depth = 1.0D;
				}

				depth /= 8.0D;
				double depthOffset = 0.0D;
				if (scale < 0.0D) {
					scale = 0.0D;
				}
				scale += 0.5D;

				depthOffset = depthOffset * ySize / 16.0D;

				j++;

				double halfY = ySize / 2.0D;
				for (int z3 = 0; z3 < ySize; z3++) {
					double density = 0.0D;
					double stepHeight = (z3 - halfY) * 8.0D / scale;

					if (stepHeight < 0.0D) {
						double stepHeightS = stepHeight * -1.0D;
					}

					// Blend clamps to 0..1 and mixes the two 3D noises; a selector of -10 gives
					// pure minBuffer, and 10 gives pure maxBuffer.
					double max = this.minBuffer[i] / 512.0D;
					double min = this.maxBuffer[i] / 512.0D;

					double blend = (this.selectorBuffer[i] / 10.0D + 1.0D) / 2.0D;
					if (blend < 0.0D) {
						density = max;
					} else if (blend > 1.0D) {
						density = min;
					} else {
						density = max + (min - max) * blend;
					}
					density -= 8.0D;
					density += heightBias;
					int ceilMargin = 2;

					// With ySize 33 the cutoff is 14, and higher samples fade toward -3000; at the
					// top sample the weight is (32 - 14) / 64 ≈ 0.28.
					if (z3 > ySize / 2 - ceilMargin) {
						double ceil = (z3 - (ySize / 2 - ceilMargin)) / 64.0F;
						if (ceil < 0.0D) {
							ceil = 0.0D;
						}
						if (ceil > 1.0D) {
							ceil = 1.0D;
						}
						density = density * (1.0D - ceil) + -3000.0D * ceil;
					}
					int floorMargin = 8;
					// The lowest 8 samples are pulled toward -30; for example z3 4 uses a weight
					// of 4 / 7 ≈ 0.57.
					if (z3 < floorMargin) {
						double floor = (floorMargin - z3) / (floorMargin - 1.0F);
						density = density * (1.0D - floor) + -30.0D * floor;
					}
					// i runs with x outermost, then z, then y, which matches the layout fillNoise
					// reads.
					noise[i] = density;
					i++;
				}
			}
		}
		return noise;
	}

	@Override
	public boolean chunkExists(int x, int y) {
		return true;
	}

	@Override
	public void populate(ChunkPrimer chunkProvider, int x, int z) {
		// skipAreaCheck is held true only between the start and end events around decoration.
		GravityBlock.skipAreaCheck = true;
		EventBus2.INSTANCE.post(new PopulateStartEvent(chunkProvider, level, level.random, x, z, false));
		int blockX = x * 16;
		int blockZ = z * 16;
			// Decoration uses the biome at the far corner of this chunk, offset by 16 on both
			// axes.
			level
			.getBiome(blockX + 16, blockZ + 16)
			.decorate(level, level.random, blockX, blockZ);
		EventBus2.INSTANCE.post(new PopulateEndEvent(chunkProvider, level, level.random, x, z, false));
		GravityBlock.skipAreaCheck = false;
	}

	@Override
	public boolean saveChunks(boolean arg, TitleDisplay title) {
		return true;
	}

	@Override
	public void tick() {
	}

	@Override
	public boolean canSave() {
		return false;
	}

	@Override
	public boolean unloadQueued() {
		return true;
	}

	@Override
	public String getProviderName() {
		return "RandomLevelSource";
	}

	@Override
	public List getPossibleCreatures(CreatureType creatureType, int x, int y, int z) {
		// The spawn list depends only on the biome at x and z.
		return this.level.getBiome(x, z).getSpawnableList(creatureType);
	}

	@Override
	public BlockPos5 getNearestStructure(World world, String name, int x, int y, int z) {
		return null;
	}

	@Override
	public int getLoadedChunkCount() {
		return 0;
	}

	@Override
	public void recreateStructures(int x, int y) {
	}

}
