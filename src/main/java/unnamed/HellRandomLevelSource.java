/*
 * Generates nether-style chunks from one seeded Random that seeds seven Perlin octave generators,
 * which TerrainGen hooks may swap out. provideChunk reseeds that Random from the chunk
 * coordinates, then fillBaseTerrain samples a coarse 5x17x5 density grid through
 * generateNoiseField and interpolates it into 16x16x128 blocks. buildSurface then lays jagged
 * bedrock and soul sand or gravel bands, and the carver and fortress generator run before the
 * chunk is built with biome ids and a height map. populate decorates afterwards with lava springs,
 * fire, glowstone, mushrooms and quartz. The Random and the cached noise arrays are shared across
 * calls, so output depends on the order of calls.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class HellRandomLevelSource implements ChunkPrimer {

    /**
     * Shared by the constructor (seeding every noise generator), provideChunk (reseeded per
     * chunk), buildSurface and populate, so any extra or removed draw shifts everything drawn
     * after it.
     */
    public Random random;
    public PerlinOctaves lowerNoise;
    public PerlinOctaves upperNoise;
    public PerlinOctaves selectorNoise;
    public PerlinOctaves surfaceNoise;
    public PerlinOctaves ceilingNoise;
    public PerlinOctaves depthNoise;
    public PerlinOctaves heightNoise;
    public World world;
    /**
     * Coarse grid of 5*17*5 = 425 samples, kept between calls and reused by generateNoiseField,
     * which allocates it only while it is null.
     */
    public double[] densityField;
    public FortressFeature netherBridge = new FortressFeature();
    /**
     * Each of these three holds one 16x16 column slab for buildSurface, indexed as x + z*16.
     */
    public double[] surfaceNoiseField = new double[256];
    public double[] ceilingNoiseField = new double[256];
    public double[] depthNoiseField = new double[256];
    public Carver caveGenerator = new RavineCarver();
    /**
     * Cached outputs of generate3d, handed back in on the next call so the buffers can be reused.
     */
    double[] selectorValues;
    double[] lowerValues;
    double[] upperValues;
    double[] depthValues;
    double[] heightValues;

    public HellRandomLevelSource(World _world, long seed) {
        // Both feature generators pass through TerrainGen first, so the ones stored may differ
        // from the defaults built at the field declarations.
        this.netherBridge = TerrainGen.getFeatureGenerator(this.netherBridge, FeatureType.NETHER_BRIDGE);
        this.caveGenerator = TerrainGen.getFeatureGenerator(this.caveGenerator, FeatureType.NETHER_CAVE);
        this.world = _world;
        this.random = new Random(seed);
        // Every PerlinOctaves draws from the same Random, so changing the order or octave counts
        // of these lines changes every noise field.
        this.lowerNoise = new PerlinOctaves(this.random, 16);
        this.upperNoise = new PerlinOctaves(this.random, 16);
        this.selectorNoise = new PerlinOctaves(this.random, 8);
        this.surfaceNoise = new PerlinOctaves(this.random, 4);
        this.ceilingNoise = new PerlinOctaves(this.random, 4);
        this.depthNoise = new PerlinOctaves(this.random, 10);
        this.heightNoise = new PerlinOctaves(this.random, 16);
        NoiseGenerator[] noiseGens = new NoiseGenerator[]{this.lowerNoise, this.upperNoise, this.selectorNoise, this.surfaceNoise, this.ceilingNoise, this.depthNoise, this.heightNoise};
        // The casts below assume the hook returns the array in the same order and with
        // PerlinOctaves in each slot; anything else fails with a ClassCastException.
        noiseGens = TerrainGen.getNoiseGenerators(_world, this.random, noiseGens);
        this.lowerNoise = (PerlinOctaves)noiseGens[0];
        this.upperNoise = (PerlinOctaves)noiseGens[1];
        this.selectorNoise = (PerlinOctaves)noiseGens[2];
        this.surfaceNoise = (PerlinOctaves)noiseGens[3];
        this.ceilingNoise = (PerlinOctaves)noiseGens[4];
        this.depthNoise = (PerlinOctaves)noiseGens[5];
        this.heightNoise = (PerlinOctaves)noiseGens[6];
    }

    public void fillBaseTerrain(int xChunk, int zChunk, Block2[] blocks) {
        // A chunk's 16 blocks per horizontal axis are split into 4 cells of 4 blocks, and 128
        // blocks of height into 16 cells of 8 blocks.
        int xCellsPerChunk = 4;
        int seaLevel = 32;
        // One extra sample per axis (5, 17, 5) gives every cell a sample at both of its corners.
        int xCellCount = xCellsPerChunk + 1;
        int yCellCount = 17;
        int zCellCount = xCellsPerChunk + 1;
        // Offsets are in cell units, so chunk x = 2 starts at cell 8, i.e. block 32.
        this.densityField = this.generateNoiseField(this.densityField, xChunk * xCellsPerChunk, 0, zChunk * xCellsPerChunk, xCellCount, yCellCount, zCellCount);

        for(int cellX = 0; cellX < xCellsPerChunk; ++cellX) {
            for(int cellZ = 0; cellZ < xCellsPerChunk; ++cellZ) {
                for(int cellY = 0; cellY < 16; ++cellY) {
                    double yStep = 0.125D;
                    // Grid layout is ((x*zCount + z)*yCount + y); cellX=1, cellZ=2, cellY=3 gives
                    // (1*5+2)*17+3 = 122. Here y0_x1 is read at cellZ+1 and y1_x0 at cellX+1.
                    double y0_x0 = this.densityField[((cellX * zCellCount + cellZ) * yCellCount + cellY)];
                    double y0_x1 = this.densityField[((cellX * zCellCount + cellZ + 1) * yCellCount + cellY)];
                    double y1_x0 = this.densityField[(((cellX + 1) * zCellCount + cellZ) * yCellCount + cellY)];
                    double y1_x1 = this.densityField[(((cellX + 1) * zCellCount + cellZ + 1) * yCellCount + cellY)];
                    // Each step is the change from this y sample to the next divided by 8, so the
                    // corners move linearly over the cell's 8 block rows.
                    double y0_x0_step = (this.densityField[((cellX * zCellCount + cellZ) * yCellCount + cellY + 1)] - y0_x0) * yStep;
                    double y0_x1_step = (this.densityField[((cellX * zCellCount + cellZ + 1) * yCellCount + cellY + 1)] - y0_x1) * yStep;
                    double y1_x0_step = (this.densityField[(((cellX + 1) * zCellCount + cellZ) * yCellCount + cellY + 1)] - y1_x0) * yStep;
                    double y1_x1_step = (this.densityField[(((cellX + 1) * zCellCount + cellZ + 1) * yCellCount + cellY + 1)] - y1_x1) * yStep;

                    for(int subY = 0; subY < 8; ++subY) {
                        double xStep = 0.25D;
                        double z0 = y0_x0;
                        double z1 = y0_x1;
                        // These steps lead toward the cellX+1 samples over 4 blocks, so the loop
                        // named subZ advances along x.
                        double zStep0 = (y1_x0 - y0_x0) * xStep;
                        double zStep1 = (y1_x1 - y0_x1) * xStep;

                        for(int subZ = 0; subZ < 4; ++subZ) {
                            // index packs x into bits 11+, z into bits 7-10 and y into bits 0-6
                            int blockIndex = subZ + cellX * 4 << 11 | 0 + cellZ * 4 << 7 | cellY * 8 + subY;
                            // Adding 128 moves one block along the bits-7-10 axis, so the loop
                            // named subX walks z, interpolating from z0 toward z1 (the cellZ+1
                            // side). Index example: x=5, z=3, y=40 gives 5*2048+3*128+40 = 10664;
                            // the largest, 15,15,127, gives 32767.
                            int xStride = 128;
                            double density = z0;
                            double stepBetweenXCells = (z1 - z0) * xStep;

                            for(int subX = 0; subX < 4; ++subX) {
                                Block2 blockToPlace = null;
                                // Rows below 32 default to lava and other empty rows stay null;
                                // any positive density then overrides with netherrack.
                                if(cellY * 8 + subY < seaLevel) {
                                    blockToPlace = Blocks.LAVA;
                                }

                                if(density > 0.0D) {
                                    blockToPlace = Blocks.NETHERRACK;
                                }

                                blocks[blockIndex] = blockToPlace;
                                blockIndex += xStride;
                                density += stepBetweenXCells;
                            }

                            z0 += zStep0;
                            z1 += zStep1;
                        }

                        y0_x0 += y0_x0_step;
                        y0_x1 += y0_x1_step;
                        y1_x0 += y1_x0_step;
                        y1_x1 += y1_x1_step;
                    }
                }
            }
        }
    }

    @Deprecated
    public void fillBaseTerrainLegacy(int xChunk, int zChunk, Block2[] blocks) {
        // Runs only the surface pass, with a zeroed metadata array of the same length and no biome
        // array.
        this.buildSurface(xChunk, zChunk, blocks, new byte[blocks.length], null);
    }

    public void buildSurface(int xChunk, int zChunk, Block2[] blocks, byte[] metaBlocks, Biome[] biomesForGeneration) {
        // A DENY result leaves the blocks exactly as they came in, including no bedrock.
        ChunkBuildEvent event = new ChunkBuildEvent(this, xChunk, zChunk, blocks, metaBlocks, biomesForGeneration, this.world);
        EventBus2.EVENT_BUS.post(event);
        if (event.getResult() == Component.EventResult.DENY) {
            return;
        }

        // The surface band is placed around 64, while fillBaseTerrain fills lava only below 32.
        int seaLevel = 64;
        double scale = 0.03125D;
        this.surfaceNoiseField = this.surfaceNoise.generate3d(this.surfaceNoiseField, xChunk * 16, zChunk * 16, 0, 16, 16, 1, scale, scale, 1.0D);
        // This field also comes from surfaceNoise, sampled as an x-z slab at a fixed y of 109; the
        // depth field below uses ceilingNoise at twice the scale.
        this.ceilingNoiseField = this.surfaceNoise.generate3d(this.ceilingNoiseField, xChunk * 16, 109, zChunk * 16, 16, 1, 16, scale, 1.0D, scale);
        this.depthNoiseField = this.ceilingNoise.generate3d(this.depthNoiseField, xChunk * 16, zChunk * 16, 0, 16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);

        for(int cellX = 0; cellX < 16; ++cellX) {
            for(int cellZ = 0; cellZ < 16; ++cellZ) {
                // Random jitter in [0, 0.2) is added before the sign test, so noise just under
                // zero can still qualify.
                boolean generateSoulSand = this.surfaceNoiseField[cellX + cellZ * 16] + this.random.nextDouble() * 0.2D > 0.0D;
                boolean generateGravel = this.ceilingNoiseField[cellX + cellZ * 16] + this.random.nextDouble() * 0.2D > 0.0D;
                // A noise value of -3 gives -1 + 3 + up to 0.25, truncated to 2; noise near -9
                // gives 0, which makes the top block air.
                int depth = (int)(this.depthNoiseField[cellX + cellZ * 16] / 3.0D + 3.0D + this.random.nextDouble() * 0.25D);
                // -1 means no surface has been met yet while scanning this column down; it returns
                // to -1 at each null or clear block.
                int depthStop = -1;
                Block2 topBlock = Blocks.NETHERRACK;
                Block2 fillerBlock = Blocks.NETHERRACK;

                for(int y = 127; y >= 0; --y) {
                    // Packs cellZ at stride 2048 and cellX at stride 128, the same bit layout
                    // fillBaseTerrain writes.
                    int blockIndex = (cellZ * 16 + cellX) * 128 + y;
                    // bedrock is placed at a randomly jagged top and bottom layer
                    if(y < 127 - this.random.nextInt(5) && y > this.random.nextInt(5)) {
                        Block2 existing = blocks[blockIndex];
                        // Null blocks and blocks with clear material count as openings; only the
                        // netherrack under an opening receives surface blocks.
                        if(existing != null && existing.getMaterial() != Material.NO_COLLIDE_CLEAR) {
                            if(existing == Blocks.NETHERRACK) {
                                // The first netherrack block below an opening picks the top and
                                // filler pair; the pair persists for later openings in the same
                                // column unless reassigned.
                                if(depthStop == -1) {
                                    if(depth <= 0) {
                                        topBlock = null;
                                        fillerBlock = Blocks.NETHERRACK;
                                    } else if(y >= seaLevel - 4 && y <= seaLevel + 1) {
                                        topBlock = Blocks.NETHERRACK;
                                        fillerBlock = Blocks.NETHERRACK;
                                        if(generateGravel) {
                                            topBlock = Blocks.GRAVEL;
                                            fillerBlock = Blocks.NETHERRACK;
                                        }

                                        if(generateSoulSand) {
                                            topBlock = Blocks.SOUL_SAND;
                                            fillerBlock = Blocks.SOUL_SAND;
                                        }
                                    }

                                    // Below 64, an air or clear top becomes lava, so pits under
                                    // the band fill with lava.
                                    if(y < seaLevel && (topBlock == null || topBlock.getMaterial() == Material.NO_COLLIDE_CLEAR)) {
                                        topBlock = Blocks.LAVA;
                                    }

                                    // The next depth netherrack blocks below get the filler, e.g.
                                    // depth 2 replaces two more blocks before the column is left
                                    // untouched.
                                    depthStop = depth;
                                    // Only the first block at y 63 or higher gets the top block;
                                    // lower ones get the filler.
                                    if(y >= seaLevel - 1) {
                                        blocks[blockIndex] = topBlock;
                                    } else {
                                        blocks[blockIndex] = fillerBlock;
                                    }
                                } else if(depthStop > 0) {
                                    --depthStop;
                                    blocks[blockIndex] = fillerBlock;
                                }
                            }
                        } else {
                            depthStop = -1;
                        }
                    } else {
                        // Each y draws two new nextInt(5) values, so y 127 and y 0 are always
                        // bedrock, while y 123 to 126 and 1 to 4 are bedrock only on some draws.
                        blocks[blockIndex] = Blocks.BEDROCK;
                    }
                }
            }
        }

    }

    @Override
    public Chunk loadChunk(int xChunk, int zChunk) {
        // Builds a fresh chunk on each call; nothing is cached here.
        return this.provideChunk(xChunk, zChunk);
    }

    @Override
    public Chunk provideChunk(int xChunk, int zChunk) {
        // Chunk (1, 0) reseeds with 341873128712, so buildSurface's draws depend only on the chunk
        // coordinates and not on generation order.
        this.random.setSeed((long)xChunk * 341873128712L + (long)zChunk * 132897987541L);
        // 16*16*128 = 32768 blocks, matching the bit packing used by fillBaseTerrain.
        Block2[] blocks = new Block2[32768];
        byte[] metaBlocks = new byte[blocks.length];
        Biome[] biomesForGeneration = this.world.getBiomeSource().fillBlockCopy(null, xChunk * 16, zChunk * 16, 16, 16);
        // Base terrain must come first because the surface pass only rewrites netherrack, and
        // carving and fortress generation run on the finished surface.
        this.fillBaseTerrain(xChunk, zChunk, blocks);
        this.buildSurface(xChunk, zChunk, blocks, metaBlocks, biomesForGeneration);
        this.caveGenerator.generate(this, this.world, xChunk, zChunk, blocks);
        this.netherBridge.generate(this, this.world, xChunk, zChunk, blocks);
        Chunk chunk = new Chunk(this.world, blocks, metaBlocks, xChunk, zChunk);
        byte[] biomeArray = chunk.getBiomeArray();
        // Copies one biome id per column, so the biome array from the biome source must be at
        // least as long as the chunk's biome array.
        for(int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte)biomesForGeneration[i].id;
        }

        // Runs last so the height map sees every block placed above.
        chunk.generateHeightMap();
        return chunk;
    }

    public double[] generateNoiseField(double[] densityField, int xOffset, int yOffset, int zOffset, int xCellCount, int yCellCount, int zCellCount) {
        // On DENY the event's noise array is returned unchanged, and fillBaseTerrain reads it as
        // the density grid, so it must be laid out the same way.
        ChunkBuildEvent.Sample event = new ChunkBuildEvent.Sample(this, densityField, xOffset, yOffset, zOffset, xCellCount, yCellCount, zCellCount);
        EventBus2.EVENT_BUS.post(event);
        if (event.getResult() == Component.EventResult.DENY) {
            return event.noise;
        }

        if(densityField == null) {
            densityField = new double[xCellCount * yCellCount * zCellCount];
        }

        double xzCellSize = 684.412D;
        double yCellSize = 2053.236D;
        // Depth and height are sampled as single-layer slabs with a y scale of 0, one value per
        // column.
        this.depthValues = this.depthNoise.generate3d(this.depthValues, xOffset, yOffset, zOffset, xCellCount, 1, zCellCount, 1.0D, 0.0D, 1.0D);
        this.heightValues = this.heightNoise.generate3d(this.heightValues, xOffset, yOffset, zOffset, xCellCount, 1, zCellCount, 100.0D, 0.0D, 100.0D);
        // The selector is sampled at 684.412/80 = 8.555 horizontally and 2053.236/60 = 34.2206
        // vertically, much finer than the two terrain fields it blends.
        this.selectorValues = this.selectorNoise.generate3d(this.selectorValues, xOffset, yOffset, zOffset, xCellCount, yCellCount, zCellCount, xzCellSize / 80.0D, yCellSize / 60.0D, xzCellSize / 80.0D);
        this.lowerValues = this.lowerNoise.generate3d(this.lowerValues, xOffset, yOffset, zOffset, xCellCount, yCellCount, zCellCount, xzCellSize, yCellSize, xzCellSize);
        this.upperValues = this.upperNoise.generate3d(this.upperValues, xOffset, yOffset, zOffset, xCellCount, yCellCount, zCellCount, xzCellSize, yCellSize, xzCellSize);
        int outputIndex = 0;
        int fieldIndex = 0;
        double[] columnYValue = new double[yCellCount];

        // vertical density offset: a cosine wave, pushed down sharply near the floor and ceiling
        int cellX;
        // cellX serves as the y counter here. At y=0 the offset is 2 - 4^3*10 = -638; at y=14 (two
        // from the top) it is cos(14*6π/17)*2 - 80.
        for(cellX = 0; cellX < yCellCount; ++cellX) {
            columnYValue[cellX] = Math.cos((double)cellX * Math.PI * 6.0D / (double)yCellCount) * 2.0D;
            double yFactor = (double)cellX;
            // Above the middle, distance is taken from the top, so both ends get the same cubic
            // push; at yCellCount 17 the middle is 8.
            if(cellX > yCellCount / 2) {
                yFactor = (double)(yCellCount - 1 - cellX);
            }

            // Subtracting this negative offset later raises density, which makes the floor and
            // ceiling rows solid.
            if(yFactor < 4.0D) {
                yFactor = 4.0D - yFactor;
                columnYValue[cellX] -= yFactor * yFactor * yFactor * 10.0D;
            }
        }

        for(cellX = 0; cellX < xCellCount; ++cellX) {
            for(int cellZ = 0; cellZ < zCellCount; ++cellZ) {
                double depth = (this.depthValues[fieldIndex] + 256.0D) / 512.0D;
                if(depth > 1.0D) {
                    depth = 1.0D;
                }

                double distribution = 0.0D;
                double amplitude = this.heightValues[fieldIndex] / 8000.0D;
                if(amplitude < 0.0D) {
                    amplitude = -amplitude;
                }

                amplitude = amplitude * 3.0D - 3.0D;
                double lowerLimit;
                if(amplitude < 0.0D) {
                    lowerLimit = amplitude / 2.0D;
                    if(lowerLimit < -1.0D) {
                        lowerLimit = -1.0D;
                    }

                    lowerLimit /= 1.4D;
                    lowerLimit /= 2.0D;
                    depth = 0.0D;
                } else {
                    if(amplitude > 1.0D) {
                        amplitude = 1.0D;
                    }

                    lowerLimit = amplitude / 6.0D;
                }

                depth += 0.5D;
                lowerLimit = lowerLimit * (double)yCellCount / 16.0D;
                ++fieldIndex;

                // Writes samples in (x, z, y) order with y innermost, the order fillBaseTerrain
                // indexes.
                for(int cellY = 0; cellY < yCellCount; ++cellY) {
                    double noise = 0.0D;
                    double distributionFactor = columnYValue[cellY];
                    // Both terrain fields are scaled by 1/512, and the selector maps -10..10 onto
                    // t 0..1; selector 2 gives t = 0.6, so noise = lower + 0.6*(upper - lower),
                    // and values outside the range use lower or upper alone.
                    double lower = this.lowerValues[outputIndex] / 512.0D;
                    double upper = this.upperValues[outputIndex] / 512.0D;
                    double t = (this.selectorValues[outputIndex] / 10.0D + 1.0D) / 2.0D;
                    if(t < 0.0D) {
                        noise = lower;
                    } else if(t > 1.0D) {
                        noise = upper;
                    } else {
                        noise = lower + (upper - lower) * t;
                    }

                    noise -= distributionFactor;
                    double t2;
                    // The top three samples blend toward -10: y 14 keeps two thirds of the noise,
                    // y 15 one third, and y 16 is exactly -10.
                    if(cellY > yCellCount - 4) {
                        t2 = (double)((float)(cellY - (yCellCount - 4)) / 3.0F);
                        noise = noise * (1.0D - t2) + -10.0D * t2;
                    }

                    if((double)cellY < distribution) {
                        t2 = (distribution - (double)cellY) / 4.0D;
                        if(t2 < 0.0D) {
                            t2 = 0.0D;
                        }

                        if(t2 > 1.0D) {
                            t2 = 1.0D;
                        }

                        noise = noise * (1.0D - t2) + -10.0D * t2;
                    }

                    densityField[outputIndex] = noise;
                    ++outputIndex;
                }
            }
        }

        return densityField;
    }

    @Override
    public boolean chunkExists(int xChunk, int zChunk) {
        return true;
    }

    @Override
    public void populate(ChunkPrimer provider, int chunkX, int chunkZ) {
        // Set for the whole pass and cleared at the end; an exception in between leaves it set.
        GravityBlock.skipAreaCheck = true;
        EventBus2.EVENT_BUS.post(new PopulateStartEvent(provider, this.world, this.random, chunkX, chunkZ, false));
        int xo = chunkX * 16;
        int zo = chunkZ * 16;
        // Fortress starts are placed before any decoration draws from the Random.
        this.netherBridge.generateStarts(this.world, this.random, chunkX, chunkZ);
        int k1 = 8;
        boolean lava = TerrainGen.populateEnabled(provider, this.world, this.random, chunkX, chunkZ, false, PopulateType.NETHER_LAVA);

        int treeCount;
        int sx;
        int sz;
        // sz carries the height (4 to 123) and sy the z coordinate; the +8 offset centres features
        // on the chunk corner, covering xo+8 to xo+23.
        for(treeCount = 0; lava && treeCount < k1; ++treeCount) {
            sx = xo + this.random.nextInt(16) + 8;
            sz = this.random.nextInt(120) + 4;
            int sy = zo + this.random.nextInt(16) + 8;
            (new SpringFeature(Blocks.FLOWING_LAVA, false)).generate(this.world, this.random, sx, sz, sy);
        }

        // The nested draw gives 1 to 10 fires, skewed low: an inner draw of 0 forces nextInt(1) =
        // 0, i.e. one fire.
        treeCount = this.random.nextInt(this.random.nextInt(10) + 1) + 1;
        // The count is drawn before the enable check, so those two draws happen whether or not
        // fire is enabled.
        k1 = TerrainGen.populateEnabled(provider, this.world, this.random, chunkX, chunkZ, false, PopulateType.FIRE) ? treeCount : 0;
        int x;
        int y;
        for(sx = 0; sx < k1; ++sx) {
            x = xo + this.random.nextInt(16) + 8;
            y = this.random.nextInt(120) + 4;
            sz = zo + this.random.nextInt(16) + 8;
            (new FireFeature()).generate(this.world, this.random, x, y, sz);
        }

        // Unlike fire there is no +1, so this count runs 0 to 9.
        sx = this.random.nextInt(this.random.nextInt(10) + 1);
        boolean glowStone = TerrainGen.populateEnabled(provider, this.world, this.random, chunkX, chunkZ, false, PopulateType.GLOWSTONE);
        k1 = glowStone ? sx : 0;

        for(x = 0; x < k1; ++x) {
            y = xo + this.random.nextInt(16) + 8;
            sz = this.random.nextInt(120) + 4;
            int sy = zo + this.random.nextInt(16) + 8;
            (new GlowstoneFeature()).generate(this.world, this.random, y, sz, sy);
        }

        // Ten more glowstone attempts, with heights over the full 0 to 127 range.
        for(x = 0; glowStone && x < 10; ++x) {
            y = xo + this.random.nextInt(16) + 8;
            sz = this.random.nextInt(128);
            int sy = zo + this.random.nextInt(16) + 8;
            (new GlowstoneFeature()).generate(this.world, this.random, y, sz, sy);
        }

        EventBus2.EVENT_BUS.post(new PreDecorateEvent(this.world, this.random, xo, zo));
        boolean shroom = TerrainGen.decorateEnabled(this.world, this.random, xo, zo, DecorateType.SHROOM);
        int zp;
        // nextInt(1) always returns 0, so a patch is placed whenever shroom is set, yet the draw
        // still advances the Random.
        if(shroom && this.random.nextInt(1) == 0) {
            x = xo + this.random.nextInt(16) + 8;
            y = this.random.nextInt(128);
            sz = zo + this.random.nextInt(16) + 8;
            (new PlantPatch(Blocks.BROWN_MUSHROOM)).generate(this.world, this.random, x, y, sz);
        }

        if(shroom && this.random.nextInt(1) == 0) {
            x = xo + this.random.nextInt(16) + 8;
            y = this.random.nextInt(128);
            sz = zo + this.random.nextInt(16) + 8;
            (new PlantPatch(Blocks.RED_MUSHROOM)).generate(this.world, this.random, x, y, sz);
        }

        // A blob size of 13 that replaces netherrack only.
        OreBlob quartz = new OreBlob(Blocks.QUARTZ_ORE, 13, Blocks.NETHERRACK);
        boolean generate = TerrainGen.terrainGenEnabled(this.world, this.random, quartz, xo, zo, TerrainGenType.QUARTZ);

        // Sixteen attempts at heights 10 to 117, without the +8 offset, so they stay within xo to
        // xo+15.
        for(y = 0; generate && y < 16; ++y) {
            zp = xo + this.random.nextInt(16);
            int sy = this.random.nextInt(108) + 10;
            int zp2 = zo + this.random.nextInt(16);
            quartz.generate(this.world, this.random, zp, sy, zp2);
        }

        // These sixteen springs pass true as the flag and run with no enable check.
        for(y = 0; y < 16; ++y) {
            zp = xo + this.random.nextInt(16);
            int sy = this.random.nextInt(108) + 10;
            int zp2 = zo + this.random.nextInt(16);
            (new SpringFeature(Blocks.FLOWING_LAVA, true)).generate(this.world, this.random, zp, sy, zp2);
        }

        EventBus2.EVENT_BUS.post(new PostDecorateEvent(this.world, this.random, xo, zo));
        EventBus2.EVENT_BUS.post(new PopulateEndEvent(provider, this.world, this.random, chunkX, chunkZ, false));
        GravityBlock.skipAreaCheck = false;
    }

    @Override
    public boolean saveChunks(boolean saveAll, TitleDisplay progress) {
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
        return "HellRandomLevelSource";
    }

    @Override
    public List getPossibleCreatures(CreatureType creatureType, int x, int y, int z) {
        if(creatureType == CreatureType.MONSTER) {
            // Monsters inside fortress bounds always use the fortress list; on the bridge floor
            // they do so only if the block below is nether brick.
            if(this.netherBridge.isInsideBridge(x, y, z)) {
                return this.netherBridge.getFortressSpawnList();
            }

            if(this.netherBridge.isOnBridgeFloor(x, y, z) && this.world.getBlock(x, y - 1, z) == Blocks.NETHER_BRICK) {
                return this.netherBridge.getFortressSpawnList();
            }
        }

        // Every other case falls back to the spawn list of the biome at that column.
        Biome b = this.world.getBiome(x, z);
        return b.getSpawnableList(creatureType);
    }

    @Override
    public BlockPos5 getNearestStructure(World world, String structureName, int x, int y, int z) {
        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    @Override
    public void recreateStructures(int xChunk, int zChunk) {
        // Reruns the fortress generator for the chunk with null in place of a block array.
        this.netherBridge.generate(this, this.world, xChunk, zChunk, null);
    }
}
