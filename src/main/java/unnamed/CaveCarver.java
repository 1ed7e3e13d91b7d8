/*
 * Carves random tunnels and single rooms into a chunk's block array. generateChunk gives a source
 * chunk a 1 in 50 chance of a tunnel and hands it to carve. carve walks a wobbling path, stops
 * once the path can no longer reach the target chunk, skips segments that would open into water,
 * and clears an ellipsoid per step through digBlock. isTopBlock and digBlock take surface and
 * filler blocks from the biome, using the world, random and range fields inherited from Carver.
 */
package unnamed;

import java.util.Random;

public class CaveCarver extends Carver {

    /**
     * Seeds its own Random, so a tunnel is reproducible from seed alone; the order of every random
     * draw below is part of that, and reordering draws changes the carved shape. dx and dz are the
     * target chunk's coordinates, and data is indexed (x*16+z)*256+y with local x and z.
     */
    public void carve(long seed, int dx, int dz, Block2[] data, double x, double y, double z, float radius, float yaw, float pitch, int step, int steps, double heightScale) {
        Random random = new Random(seed);
        double fx = (double)(dx * 16 + 8);
        double fz = (double)(dz * 16 + 8);
        float yawVar = 0.0F;
        float pitchVar = 0.0F;

        // With no step count given, the length comes from the inherited range: range 8 gives loop
        // 112 and steps in 85..112. range must be at least 2, since nextInt rejects a bound of
        // zero.
        if (steps <= 0) {
            int loop = this.range * 16 - 16;

            steps = loop - random.nextInt(loop / 4);
        }

        boolean special = false;

        // a start step of -1 carves a single room from the middle of the tunnel
        if (step == -1) {
            step = steps / 2;
            special = true;
        }

        float env = 1.0F;

        // env lies in [1, 2) and is redrawn at level 0 and on about one level in three, so
        // neighbouring levels share values and each stored square lies in [1, 4).
        for (int l = 0; l < 256; ++l) {
            if (l == 0 || random.nextInt(3) == 0) {
                env = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }

            this.radiusScale[l] = env * env;
        }

        for (; step < steps; ++step) {
            // Radius follows a sine arch, 1.5 at the ends and 1.5 + radius in the middle: radius 3
            // at step steps/2 gives 4.5, and heightScale 3 makes that 13.5 vertically before the
            // 0.75..1 jitter.
            double rX = 1.5D + (double)(MathHelper.sin((float)step * (float)Math.PI / (float)steps) * radius * 1.0F);
            double rY = rX * heightScale;

            rX *= (double)random.nextFloat() * 0.25D + 0.75D;
            rY *= (double)random.nextFloat() * 0.25D + 0.75D;
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);

            // Advance one block along the heading; pitch decays by 0.7 each step so tunnels level
            // out, while the smoothed variations bend yaw and pitch a little.
            x += MathHelper.cos(yaw) * cosPitch;
            y += sinPitch;
            z += MathHelper.sin(yaw) * cosPitch;
            pitch *= 0.7F;
            pitch += pitchVar * 0.05F;
            yaw += yawVar * 0.05F;
            pitchVar *= 0.8F;
            yawVar *= 0.5F;
            pitchVar += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawVar += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

            // Tunnels carve on about three steps in four; room mode skips the draw and always
            // carves.
            if (special || random.nextInt(4) != 0) {
                // Even heading straight, the remaining dQ steps cannot close the gap: radius 2 (r
                // = 20), 10 steps left and horizontal distance 30 give 900 - 100 = 800 > 400, so
                // the whole tunnel ends.
                double dX = x - fx;
                double dZ = z - fz;
                double dQ = (double)(steps - step);
                double r = (double)(radius + 2.0F + 16.0F);

                // the tunnel can no longer reach this chunk
                if (dX * dX + dZ * dZ - dQ * dQ > r * r) {
                    return;
                }

                if (x >= fx - 16.0D - rX * 2.0D && z >= fz - 16.0D - rX * 2.0D && x <= fx + 16.0D + rX * 2.0D && z <= fz + 16.0D + rX * 2.0D) {
                    // Bounds become chunk-local and grow by one block each way, then are clamped
                    // to 0..16 horizontally and 1..248 vertically; each max is an exclusive limit.
                    int minX = MathHelper.floor(x - rX) - dx * 16 - 1;
                    int maxX = MathHelper.floor(x + rX) - dx * 16 + 1;
                    int minY = MathHelper.floor(y - rY) - 1;
                    int maxY = MathHelper.floor(y + rY) + 1;
                    int minZ = MathHelper.floor(z - rX) - dz * 16 - 1;
                    int maxZ = MathHelper.floor(z + rX) - dz * 16 + 1;

                    if (minX < 0) {
                        minX = 0;
                    }

                    if (maxX > 16) {
                        maxX = 16;
                    }

                    if (minY < 1) {
                        minY = 1;
                    }

                    if (maxY > 248) {
                        maxY = 248;
                    }

                    if (minZ < 0) {
                        minZ = 0;
                    }

                    if (maxZ > 16) {
                        maxZ = 16;
                    }

                    boolean hitWater = false;

                    int blockX;

                    // skip this segment if water lies on its boundary
                    for (blockX = minX; !hitWater && blockX < maxX; ++blockX) {
                        for (int blockZ = minZ; !hitWater && blockZ < maxZ; ++blockZ) {
                            for (int blockY = maxY + 1; !hitWater && blockY >= minY - 1; --blockY) {
                                int index = (blockX * 16 + blockZ) * 256 + blockY;

                                if (blockY >= 0 && blockY < 256) {
                                    Block2 block = data[index];

                                    if (this.isWater(data, index, blockX, blockY, blockZ, dx, dz)) {
                                        hitWater = true;
                                    }

                                    // Interior columns jump straight from maxY+1 to minY-1, so
                                    // only their top and bottom layers are tested, while edge
                                    // columns are tested at every height.
                                    if (blockY != minY - 1 && blockX != minX && blockX != maxX - 1 && blockZ != minZ && blockZ != maxZ - 1) {
                                        blockY = minY;
                                    }
                                }
                            }
                        }
                    }

                    if (!hitWater) {
                        for (blockX = minX; blockX < maxX; ++blockX) {
                            double normX = ((double)(blockX + dx * 16) + 0.5D - x) / rX;

                            for (int blockZ = minZ; blockZ < maxZ; ++blockZ) {
                                double normZ = ((double)(blockZ + dz * 16) + 0.5D - z) / rX;
                                int index = (blockX * 16 + blockZ) * 256 + maxY;
                                // Once the column's surface block is met, foundTop stays true for
                                // everything below it.
                                boolean foundTop = false;

                                if (normX * normX + normZ * normZ < 1.0D) {
                                    for (int blockY = maxY - 1; blockY >= minY; --blockY) {
                                        double normY = ((double)blockY + 0.5D - y) / rY;

                                        // Inside the ellipsoid: the horizontal term is stretched
                                        // by the per-height factor, the vertical term divided by
                                        // 6.
                                        if ((normX * normX + normZ * normZ) * (double)this.radiusScale[blockY] + normY * normY / 6.0D < 1.0D) {
                                            Block2 block = data[index];

                                            if (this.isTopBlock(data, index, blockX, blockY, blockZ, dx, dz)) {
                                                foundTop = true;
                                            }

                                            this.digBlock(data, index, blockX, blockY, blockZ, dx, dz, foundTop);
                                        }

                                        --index;
                                    }
                                }
                            }
                        }

                        // A room carves exactly one segment, then stops.
                        if (special) {
                            break;
                        }
                    }
                }
            }
        }
    }

    // squared horizontal radius factor per height level
    public float[] radiusScale = new float[1024];

    /**
     * Spawns at most one tunnel per source chunk: y lands in 20..66, pitch in [-0.125, 0.125),
     * radius in [0, 6), and steps 0 lets carve choose the length.
     */
    @Override
    public void generateChunk(World world, int sourceChunkX, int sourceChunkZ, int dx, int dz, Block2[] data) {

        if (this.random.nextInt(50) == 0) {
            double x = (double)(sourceChunkX * 16 + this.random.nextInt(16));
            double y = (double)this.random.nextInt(this.random.nextInt(40) + 8) + 20.0D;
            double z = (double)(sourceChunkZ * 16 + this.random.nextInt(16));
            int k = 1;

            for (int l = 0; l < k; ++l) {
                float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
                float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float radius = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
                this.carve(this.random.nextLong(), dx, dz, data, x, y, z, radius, yaw, pitch, 0, 0, 3.0D);
            }
        }
    }

    public boolean isWater(Block2[] data, int i, int x, int y, int z, int dx, int dz) {
        return data[i] == Blocks.WATER || data[i] == Blocks.FLOWING_WATER;
    }

    /**
     * Mushroom island, beach and desert carve as if their surface were grass over dirt.
     */
    public boolean isSpecialBiome(Biome biome) {
        if (biome == Biome.MUSHROOM_ISLAND) {
            return true;
        } else if (biome == Biome.BEACH) {
            return true;
        } else {
            return biome == Biome.DESERT;
        }
    }

    /**
     * Biome is looked up at world coordinates, local plus chunk times 16, and the block compared
     * with its surface block, or with grass in the special biomes.
     */
    public boolean isTopBlock(Block2[] data, int i, int x, int y, int z, int dx, int dz) {
        Biome biome = this.world.getBiome(x + dx * 16, z + dz * 16);
        return this.isSpecialBiome(biome) ? data[i] == Blocks.GRASS : data[i] == biome.topBlock;
    }

    /**
     * Only stone, the biome's filler or its surface block is removed. Below y 10 the space fills
     * with flowing lava, otherwise it becomes empty (null). When the boolean biome flag is set and
     * the block beneath is filler, that block becomes surface, so dirt under a cut grass layer
     * gets a grass top.
     */
    public void digBlock(Block2[] data, int i, int x, int y, int z, int dx, int dz, boolean biome) {
        Biome biome1 = this.world.getBiome(x + dx * 16, z + dz * 16);
        Block2 top = this.isSpecialBiome(biome1) ? Blocks.GRASS : biome1.topBlock;
        Block2 filler = this.isSpecialBiome(biome1) ? Blocks.DIRT : biome1.fillerBlock;
        Block2 block = data[i];

        if (block == Blocks.STONE || block == filler || block == top) {
            // below level 10 caves fill with lava
            if (y < 10) {
                data[i] = Blocks.FLOWING_LAVA;
            } else {
                data[i] = null;

                if (biome && data[i - 1] == filler) {
                    data[i - 1] = top;
                }
            }
        }
    }
}
