/*
 * Generates chunks for a seeded world and then populates them. The constructor draws seven noise
 * generators from one seeded Random, and TerrainGen may swap both the generators and the carvers
 * and structures. loadChunk reseeds that Random from the chunk coordinates and calls
 * generateTerrain, which fetches a 10x10 biome grid and calls buildNoise to fill a 5x5x33 density
 * field. generateTerrain then interpolates that field into a 65536-entry block array of stone,
 * water or null. loadChunk then swaps the biomes field for a 16x16 grid and runs buildSurface, the
 * carvers and the optional structures before building the Chunk. populate later reseeds the same
 * Random from the world seed and decorates the area offset by 8 blocks, between start and end
 * events.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RandomLevelSource implements ChunkPrimer {
   public Random random;
   public PerlinOctaves depthNoiseA;
   public PerlinOctaves depthNoiseB;
   public PerlinOctaves selectorNoise;
   public SimplexOctaves surfaceNoise;
   public PerlinOctaves scaleNoise;
   public PerlinOctaves depthNoise;
   public PerlinOctaves detailNoise;
   public World level;
   public boolean generateStructures;
   public Position2 levelType;
   /**
    * Coarse density samples, 5 x 5 columns of 33 values each (825), indexed as (cx * 5 + cz) * 33
    * + y; buildNoise writes it and generateTerrain reads it.
    */
   public double[] noiseField;
   /**
    * 5x5 distance weights used when blending neighbouring biome heights in buildNoise.
    */
   public float[] biomeWeights;
   /**
    * One surface noise value per column of a chunk, indexed zz + xx * 16.
    */
   public double[] surfaceBuffer = new double[256];
   public Carver caveGenerator = new TunnelCarver();
   public StrongholdFeature strongholdGenerator = new StrongholdFeature();
   public VillageFeature villageGenerator = new VillageFeature();
   public MineshaftFeature mineshaftGenerator = new MineshaftFeature();
   public TempleFeature scatteredFeatureGenerator = new TempleFeature();
   public Carver ravineGenerator = new CaveCarver();
   /**
    * Reused between steps: generateTerrain fills it as a 10x10 grid for buildNoise, and loadChunk
    * then replaces it with the chunk's 16x16 grid.
    */
   public Biome[] biomes;
   double[] selectorBuffer;
   double[] minNoiseBuffer;
   double[] maxNoiseBuffer;
   double[] depthBuffer;
   int[][] grid = new int[32][32];

   public RandomLevelSource(World level, long seed, boolean generateStructures) {
      this.caveGenerator = TerrainGen.getFeatureGenerator(this.caveGenerator, FeatureType.CAVE);
      this.strongholdGenerator = TerrainGen.getFeatureGenerator(this.strongholdGenerator, FeatureType.STRONGHOLD);
      this.villageGenerator = TerrainGen.getFeatureGenerator(this.villageGenerator, FeatureType.VILLAGE);
      this.mineshaftGenerator = TerrainGen.getFeatureGenerator(this.mineshaftGenerator, FeatureType.MINESHAFT);
      this.scatteredFeatureGenerator = TerrainGen.getFeatureGenerator(this.scatteredFeatureGenerator, FeatureType.SCATTERED_FEATURE);
      this.ravineGenerator = TerrainGen.getFeatureGenerator(this.ravineGenerator, FeatureType.RAVINE);
      this.level = level;
      this.generateStructures = generateStructures;
      this.levelType = level.getWorldInfo().getLevelType();
      // Each generator below consumes values from this Random in turn, so reordering the
      // constructions changes the terrain produced for a given seed.
      this.random = new Random(seed);
      this.depthNoiseA = new PerlinOctaves(this.random, 16);
      this.depthNoiseB = new PerlinOctaves(this.random, 16);
      this.selectorNoise = new PerlinOctaves(this.random, 8);
      this.surfaceNoise = new SimplexOctaves(this.random, 4);
      this.scaleNoise = new PerlinOctaves(this.random, 10);
      this.depthNoise = new PerlinOctaves(this.random, 16);
      this.detailNoise = new PerlinOctaves(this.random, 8);
      // 825 = 5 * 5 * 33 density samples.
      this.noiseField = new double[825];
      this.biomeWeights = new float[25];
      int dx;
      int dz;
      float f;
      // Distance-based weights for blending the surrounding 5x5 biomes
      for(dx = -2; dx <= 2; ++dx) {
         for(dz = -2; dz <= 2; ++dz) {
            // The 0.2 keeps the centre finite: the centre weight is 10 / sqrt(0.2) ≈ 22.36, a
            // corner at (2, 2) gets 10 / sqrt(8.2) ≈ 3.49.
            f = 10.0F / MathHelper.sqrt((float)(dx * dx + dz * dz) + 0.2F);
            this.biomeWeights[dx + 2 + (dz + 2) * 5] = f;
         }
      }

      NoiseGenerator[] noises = {this.depthNoiseA, this.depthNoiseB, this.selectorNoise, this.surfaceNoise, this.scaleNoise, this.depthNoise, this.detailNoise};
      // The returned array must keep the same order and types, since each entry is cast back to
      // the field it replaces.
      NoiseGenerator[] noises1 = TerrainGen.getNoiseGenerators(level, this.random, noises);
      this.depthNoiseA = (PerlinOctaves)noises1[0];
      this.depthNoiseB = (PerlinOctaves)noises1[1];
      this.selectorNoise = (PerlinOctaves)noises1[2];
      this.surfaceNoise = (SimplexOctaves)noises1[3];
      this.scaleNoise = (PerlinOctaves)noises1[4];
      this.depthNoise = (PerlinOctaves)noises1[5];
      this.detailNoise = (PerlinOctaves)noises1[6];
   }

   public void generateTerrain(int x, int z, Block2[] blocks) {
      int seaLevel = 63;
      // Biome samples are a quarter of the chunk's block resolution, widened by 2 on each side so
      // buildNoise can look 2 cells past every one of its 5x5 columns.
      this.biomes = this.level.getBiomeSource().fillBlocks(this.biomes, x * 4 - 2, z * 4 - 2, 10, 10);
      this.buildNoise(x * 4, 0, z * 4);

      // Trilinear interpolation of the coarse density field into single blocks
      for(int xSeg = 0; xSeg < 4; ++xSeg) {
         int xBase = xSeg * 5;
         int xBase1 = (xSeg + 1) * 5;

         for(int zSeg = 0; zSeg < 4; ++zSeg) {
            // base01 is the neighbour column in z and base10 the neighbour in x; each of the 4x4
            // cells spans columns xSeg..xSeg+1 and zSeg..zSeg+1.
            int base00 = (xBase + zSeg) * 33;
            int base01 = (xBase + zSeg + 1) * 33;
            int base10 = (xBase1 + zSeg) * 33;
            int base11 = (xBase1 + zSeg + 1) * 33;

            for(int ySeg = 0; ySeg < 32; ++ySeg) {
               double step = 0.125D;
               double v000 = this.noiseField[base00 + ySeg];
               double v001 = this.noiseField[base01 + ySeg];
               double v010 = this.noiseField[base10 + ySeg];
               double v011 = this.noiseField[base11 + ySeg];
               // Per-block increments along y: each of the 32 vertical segments covers 8 blocks,
               // giving 256 blocks of height.
               double dv000 = (this.noiseField[base00 + ySeg + 1] - v000) * step;
               double dv001 = (this.noiseField[base01 + ySeg + 1] - v001) * step;
               double dv010 = (this.noiseField[base10 + ySeg + 1] - v010) * step;
               double dv011 = (this.noiseField[base11 + ySeg + 1] - v011) * step;

               for(int yStep = 0; yStep < 8; ++yStep) {
                  double stepX = 0.25D;
                  double vx0 = v000;
                  double vx1 = v001;
                  double dvx0 = (v010 - v000) * stepX;
                  double dvx1 = (v011 - v001) * stepX;

                  for(int xStep = 0; xStep < 4; ++xStep) {
                     // Shifts bind looser than + and *, so this is (x << 12) | (z << 8) | y, i.e.
                     // x * 4096 + z * 256 + y, which fits the 16x16x256 array.
                     int index = xStep + xSeg * 4 << 12 | zSeg * 4 << 8 | ySeg * 8 + yStep;
                     int stride = 256;
                     // Starts one z-row back so that the pre-increment in the loop below writes
                     // the first block at index itself; each step of 256 moves one block in z.
                     int pos = index - stride;
                     double dz = (vx1 - vx0) * 0.25D;
                     // Also backed off one step, so the first += dz yields vx0 exactly.
                     double density = vx0 - dz;

                     for(int zStep = 0; zStep < 4; ++zStep) {
                        if((density += dz) > 0.0D) {
                           blocks[pos += stride] = Blocks.STONE;
                        } else if(ySeg * 8 + yStep < seaLevel) {
                           blocks[pos += stride] = Blocks.WATER;
                        } else {
                           blocks[pos += stride] = null;
                        }
                     }

                     vx0 += dvx0;
                     vx1 += dvx1;
                  }

                  v000 += dv000;
                  v001 += dv001;
                  v010 += dv010;
                  v011 += dv011;
               }
            }
         }
      }

   }

   public void buildSurface(int x, int z, Block2[] blocks, byte[] data, Biome[] biomes) {
      // The array is handed to listeners before any surface work, so they see only stone, water
      // and null.
      ChunkBuildEvent event = new ChunkBuildEvent(this, x, z, blocks, data, biomes, this.level);
      EventBus2.bus.post(event);
      // A listener may take over surface building
      if (event.getResult() == Component.EventResult.DENY)
         return;
      double scale = 0.03125D;
      // 16x16 samples starting at the chunk's block origin, with 0.0625 spacing in x and z.
      this.surfaceBuffer = this.surfaceNoise.generate(this.surfaceBuffer, (double)(x * 16), (double)(z * 16), 16, 16, scale * 2.0D, scale * 2.0D, 1.0D);

      for(int xx = 0; xx < 16; ++xx) {
         for(int zz = 0; zz < 16; ++zz) {
            // Each column's biome writes its own surface blocks and shares this.random, so the
            // order of columns affects the result.
            biomes[zz + xx * 16].buildSurface(this.level, this.random, blocks, data, x * 16 + xx, z * 16 + zz, this.surfaceBuffer[zz + xx * 16]);
         }
      }

   }

   @Override
   public Chunk provideChunk(int x, int z) {
      // Delegates without caching; each call builds a new Chunk.
      return this.loadChunk(x, z);
   }

   @Override
   public Chunk loadChunk(int x, int z) {
      // Seeds from the coordinates alone, so the same x and z always give the same terrain and
      // surface.
      this.random.setSeed((long)x * 341873128712L + (long)z * 132897987541L);
      Block2[] blocks = new Block2[65536];
      byte[] data = new byte[65536];
      this.generateTerrain(x, z, blocks);
      // Replaces the 10x10 grid used by generateTerrain with per-block biomes for this chunk.
      this.biomes = this.level.getBiomeSource().fillBlockCopy(this.biomes, x * 16, z * 16, 16, 16);
      this.buildSurface(x, z, blocks, data, this.biomes);
      // Carvers run after surface building, so caves and ravines cut through surface blocks as
      // well.
      this.caveGenerator.generate(this, this.level, x, z, blocks);
      this.ravineGenerator.generate(this, this.level, x, z, blocks);
      if (this.generateStructures) {
         this.mineshaftGenerator.generate(this, this.level, x, z, blocks);
         this.villageGenerator.generate(this, this.level, x, z, blocks);
         this.strongholdGenerator.generate(this, this.level, x, z, blocks);
         this.scatteredFeatureGenerator.generate(this, this.level, x, z, blocks);
      }

      Chunk chunk = new Chunk(this.level, blocks, data, x, z);
      byte[] biomeData = chunk.getBiomeArray();

      // Reads this.biomes by index, so that array must hold at least as many entries as the
      // chunk's biome array.
      for(int i = 0; i < biomeData.length; ++i) {
         biomeData[i] = (byte)this.biomes[i].id;
      }

      chunk.generateSkylightMap();
      return chunk;
   }

   public void buildNoise(int x, int y, int z) {
      double scaleA = 684.412D;
      double scaleB = 684.412D;
      double scaleC = 512.0D;
      double scaleD = 512.0D;
      // One 2D depth value per 5x5 column, consumed in order through columnIdx.
      this.depthBuffer = this.depthNoise.generate2d(this.depthBuffer, x, z, 5, 5, 200.0D, 200.0D, 0.5D);
      this.selectorBuffer = this.selectorNoise.generate3d(this.selectorBuffer, x, y, z, 5, 33, 5, 8.555150000000001D, 4.277575000000001D, 8.555150000000001D);
      this.minNoiseBuffer = this.depthNoiseA.generate3d(this.minNoiseBuffer, x, y, z, 5, 33, 5, scaleA, scaleB, scaleA);
      this.maxNoiseBuffer = this.depthNoiseB.generate3d(this.maxNoiseBuffer, x, y, z, 5, 33, 5, scaleA, scaleB, scaleA);
      int cntA = 0;
      int cntB = 0;
      int noiseIdx = 0;
      int columnIdx = 0;
      double baseY = 8.5D;

      for(int cx = 0; cx < 5; ++cx) {
         for(int cz = 0; cz < 5; ++cz) {
            float heightSum = 0.0F;
            float rootSum = 0.0F;
            float weightSum = 0.0F;
            int radius = 2;
            // Centre of the 5x5 neighbourhood; the +2 undoes the 2-cell margin of the 10x10 grid.
            Biome center = this.biomes[cx + 2 + (cz + 2) * 10];

            // Weighted average of the neighbouring biomes' height settings
            for(int dx = -radius; dx <= radius; ++dx) {
               for(int dz = -radius; dz <= radius; ++dz) {
                  Biome neighbour = this.biomes[cx + dx + 2 + (cz + dz + 2) * 10];
                  float rootHeight = neighbour.baseHeight;
                  float heightVariation = neighbour.heightVariation;
                  // In amplified worlds only biomes with positive height are stretched: height 0.5
                  // becomes 2.0, variation 0.3 becomes 2.2.
                  if (this.levelType == Position2.AMPLIFIED && rootHeight > 0.0F) {
                     rootHeight = 1.0F + rootHeight * 2.0F;
                     heightVariation = 1.0F + heightVariation * 4.0F;
                  }

                  // Closer and lower biomes weigh more; a neighbour higher than the centre counts
                  // half, so high ground spills less onto low ground.
                  float w = this.biomeWeights[dx + 2 + (dz + 2) * 5] / (rootHeight + 2.0F);
                  if (neighbour.baseHeight > center.baseHeight) {
                     w /= 2.0F;
                  }

                  heightSum += heightVariation * w;
                  rootSum += rootHeight * w;
                  weightSum += w;
               }
            }

            float avgHeightVar = heightSum / weightSum;
            float avgRoot = rootSum / weightSum;
            // Maps the averaged variation into a vertical stretch; 0 gives 0.1 and 1 gives 1.0.
            float scale = avgHeightVar * 0.9F + 0.1F;
            // Example: an average height of 0.1 gives (0.4 - 1) / 8 = -0.075.
            float heightOffset = (avgRoot * 4.0F - 1.0F) / 8.0F;
            double depth = this.depthBuffer[columnIdx] / 8000.0D;
            // Negative depth noise is flipped and damped to 30%, so depth is never negative below.
            if (depth < 0.0D) {
               depth = -depth * 0.3D;
            }

            double depthScaled = depth * 3.0D - 2.0D;
            double depthFactor;
            // Result lies in [-0.357, 0.125]: raw noise 0 gives scaled -2, half -1, factor -1 /
            // 1.4 / 2 ≈ -0.357; raw 8000 gives scaled 1, factor 1 / 8 = 0.125.
            if (depthScaled < 0.0D) {
               double half = depthScaled / 2.0D;
               if (half < -1.0D) {
                  half = -1.0D;
               }

               depthFactor = half / 1.4D / 2.0D;
            } else {
               if (depthScaled > 1.0D) {
                  depthScaled = 1.0D;
               }

               depthFactor = depthScaled / 8.0D;
            }

            ++columnIdx;
            double offset = (double)heightOffset;
            double widthScale = (double)scale;
            // Centre height in 8-block cells; with offset -0.075 and a depth factor of 0 it is 8.5
            // - 0.319 ≈ 8.18, about block 65.
            double centerY = baseY + (offset + depthFactor * 0.2D) * 8.5D / 8.0D * 4.0D;

            for(int yy = 0; yy < 33; ++yy) {
               // Works out to (yy - centerY) * 6 / widthScale, so a smaller stretch makes density
               // fall off faster above the centre.
               double yOffset = ((double)yy - centerY) * 12.0D * 128.0D / 256.0D / widthScale;
               if (yOffset < 0.0D) {
                  // Below the centre the offset grows four times faster, so density rises quickly
                  // and fills the ground solid.
                  yOffset *= 4.0D;
               }

               // The blend factor (s / 10 + 1) / 2 maps selector value 0 to 0.5, -10 to 0 and 10
               // to 1, choosing between the two scaled noises.
               double density = MathHelper.lerp(this.minNoiseBuffer[noiseIdx] / 512.0D, this.maxNoiseBuffer[noiseIdx] / 512.0D, (this.selectorBuffer[noiseIdx] / 10.0D + 1.0D) / 2.0D) - yOffset;

               // Fade the top of the column towards a fixed negative density
               if (yy > 29) {
                  // t is 1/3, 2/3 and 1 for layers 30 to 32, so layer 32 always equals -10 and the
                  // top segment interpolates toward air.
                  double t = (float)(yy - 29) / 3.0F;
                  density = density * (1.0D - t) + -10.0D * t;
               }

               this.noiseField[noiseIdx] = density;
               ++noiseIdx;
            }
         }
      }

   }

   @Override
   public boolean chunkExists(int x, int z) {
      return true;
   }

   @Override
   public void populate(ChunkPrimer source, int x, int z) {
      GenerationFlags.populating = true;
      int startX = x * 16;
      int startZ = z * 16;
      Biome biome = this.level.getBiome(startX + 16, startZ + 16);
      this.random.setSeed(this.level.getSeed());
      // Dividing by 2, multiplying by 2 and adding 1 makes both multipliers odd.
      long xSeed = this.random.nextLong() / 2L * 2L + 1L;
      long zSeed = this.random.nextLong() / 2L * 2L + 1L;
      // Addition binds tighter than ^, so this is (x * xSeed + z * zSeed) XOR the world seed.
      this.random.setSeed((long)x * xSeed + (long)z * zSeed ^ this.level.getSeed());
      boolean village = false;
      EventBus2.bus.post(new PopulateStartEvent(source, this.level, this.random, x, z, village));
      if (this.generateStructures) {
         this.mineshaftGenerator.generate(this.level, this.random, x, z);
         village = this.villageGenerator.generate(this.level, this.random, x, z);
         this.strongholdGenerator.generate(this.level, this.random, x, z);
         this.scatteredFeatureGenerator.generate(this.level, this.random, x, z);
      }

      int px;
      int py;
      int pz;
      // The checks short-circuit, so nextInt(4) is drawn only for non-ocean, non-river chunks
      // without a village; reordering changes which random values later steps receive.
      if (biome != Biome.OCEAN && biome != Biome.RIVER && !village && this.random.nextInt(4) == 0 && TerrainGen.populateEnabled(source, this.level, this.random, x, z, village, PopulateType.LAKE)) {
         // The +8 offsets centre features on the corner shared with neighbouring chunks, so they
         // can spill into chunks that already exist.
         px = startX + this.random.nextInt(16) + 8;
         py = this.random.nextInt(256);
         pz = startZ + this.random.nextInt(16) + 8;
         (new LakeFeature(Blocks.WATER)).generate(this.level, this.random, px, py, pz);
      }

      if (TerrainGen.populateEnabled(source, this.level, this.random, x, z, village, PopulateType.LAVA) && !village && this.random.nextInt(8) == 0) {
         px = startX + this.random.nextInt(16) + 8;
         // The nested nextInt biases lava toward low heights, from 0 up to 254.
         py = this.random.nextInt(this.random.nextInt(248) + 8);
         pz = startZ + this.random.nextInt(16) + 8;
         // Lava at y 63 or above is placed only one time in ten.
         if (py < 63 || this.random.nextInt(10) == 0) {
            (new LakeFeature(Blocks.LAVA)).generate(this.level, this.random, px, py, pz);
         }
      }

      boolean dungeon = TerrainGen.populateEnabled(source, this.level, this.random, x, z, village, PopulateType.DUNGEON);

      // Up to 8 dungeon attempts at random heights from 0 to 255.
      for(int k = 0; dungeon && k < 8; ++k) {
         px = startX + this.random.nextInt(16) + 8;
         py = this.random.nextInt(256);
         pz = startZ + this.random.nextInt(16) + 8;
         (new DungeonFeature()).generate(this.level, this.random, px, py, pz);
      }

      biome.decorate(this.level, this.random, startX, startZ);
      if (TerrainGen.populateEnabled(source, this.level, this.random, x, z, village, PopulateType.ANIMALS)) {
         AnimalSpawner.performWorldGenSpawning(this.level, biome, startX + 8, startZ + 8, 16, 16, this.random);
      }

      // Moves the ice and snow pass onto the same offset 16x16 area the features used.
      startX += 8;
      startZ += 8;
      boolean ice = TerrainGen.populateEnabled(source, this.level, this.random, x, z, village, PopulateType.ICE);

      for(int dx = 0; ice && dx < 16; ++dx) {
         for(int dz = 0; dz < 16; ++dz) {
            int y = this.level.getHeightValue(startX + dx, startZ + dz);
            // Ice replaces the top block at y - 1, and snow is placed on top of it at y.
            if (this.level.canBlockFreeze(dx + startX, y - 1, dz + startZ)) {
               this.level.setBlock(dx + startX, y - 1, dz + startZ, Blocks.ICE, 0, 2);
            }

            if (this.level.canSnowAt(dx + startX, y, dz + startZ, true)) {
               this.level.setBlock(dx + startX, y, dz + startZ, Blocks.SNOW_LAYER, 0, 2);
            }
         }
      }

      EventBus2.bus.post(new PopulateEndEvent(source, this.level, this.random, x, z, village));
      // Cleared only at the end, after the end event has been posted.
      GenerationFlags.populating = false;
   }

   @Override
   public boolean saveChunks(boolean save, TitleDisplay context) {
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
      Biome biome = this.level.getBiome(x, z);
      // Monsters inside a temple piece use the temple's spawn list; every other case uses the
      // biome's list for that type.
      return creatureType == CreatureType.MONSTER && this.scatteredFeatureGenerator.isInPieceD(x, y, z) ? this.scatteredFeatureGenerator.getTempleSpawnList() : biome.getSpawnableList(creatureType);
   }

   @Override
   public BlockPos5 getNearestStructure(World world, String name, int x, int y, int z) {
      // Only the name "Stronghold" is answered; any other name gives null.
      return "Stronghold".equals(name) && this.strongholdGenerator != null ? this.strongholdGenerator.getStart(world, x, y, z) : null;
   }

   @Override
   public int getLoadedChunkCount() {
      return 0;
   }

   @Override
   public void recreateStructures(int x, int z) {
      if (this.generateStructures) {
         // Passes null block arrays, so the structure generators run again for these coordinates
         // without a block array to write into.
         this.mineshaftGenerator.generate(this, this.level, x, z, (Block2[])null);
         this.villageGenerator.generate(this, this.level, x, z, (Block2[])null);
         this.strongholdGenerator.generate(this, this.level, x, z, (Block2[])null);
         this.scatteredFeatureGenerator.generate(this, this.level, x, z, (Block2[])null);
      }

   }
}
