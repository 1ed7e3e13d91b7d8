/*
 * Carves winding tunnels into one chunk's block array of 16 by 16 columns of 256 blocks, walking
 * paths as RavineCarver does. Tunnels reach y 248 and use biome rules. Carver calls generateChunk
 * for each nearby chunk, which starts tunnels in one chunk of seven. carveTunnel skips any step
 * whose scanned box holds water. carveBlock turns stone and the biome's filler and top blocks into
 * air, or into lava below y 10. isTopBlock and carveBlock read biomes from the shared world field,
 * which generate sets.
 */
package unnamed;

import java.util.Random;

public class TunnelCarver extends Carver {
   public void addTunnel(long seed, int chunkX, int chunkZ, Block2[] blocks, double x, double y, double z) {
      // Carves one flattened ellipsoid, width 1 to 7 with half the vertical radius; steps of -1
      // let carveTunnel choose the path length.
      this.carveTunnel(seed, chunkX, chunkZ, blocks, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
   }

   public void carveTunnel(long seed, int chunkX, int chunkZ, Block2[] blocks, double x, double y, double z, float width, float yaw, float pitch, int step, int steps, double heightScale) {
      double centerX = (double)(chunkX * 16 + 8);
      double centerZ = (double)(chunkZ * 16 + 8);
      float yawChange = 0.0F;
      float pitchChange = 0.0F;
      Random rand = new Random(seed);
      if (steps <= 0) {
         // With range 8 this gives 85 to 112 steps.
         int maxSteps = this.range * 16 - 16;
         steps = maxSteps - rand.nextInt(maxSteps / 4);
      }

      // A start step of -1 begins at the middle and stops after the first carve
      boolean singleStep = false;
      if (step == -1) {
         step = steps / 2;
         singleStep = true;
      }

      // The branch point lies in the middle half of the path.
      int branchStep = rand.nextInt(steps / 2) + steps / 4;

      for(boolean steep = rand.nextInt(6) == 0; step < steps; ++step) {
         // Ordinary tunnels pass heightScale 1, so their cross-section is round; the radius peaks
         // mid-path at 1.5 plus width.
         double radius = 1.5D + (double)(MathHelper.sin((float)step * (float)Math.PI / (float)steps) * width * 1.0F);
         double verticalRadius = radius * heightScale;
         float cosPitch = MathHelper.cos(pitch);
         float sinPitch = MathHelper.sin(pitch);
         x += (double)(MathHelper.cos(yaw) * cosPitch);
         y += (double)sinPitch;
         z += (double)(MathHelper.sin(yaw) * cosPitch);
         // One path in six keeps its pitch longer, so it climbs or dives further.
         if (steep) {
            pitch *= 0.92F;
         } else {
            pitch *= 0.7F;
         }

         pitch += pitchChange * 0.1F;
         yaw += yawChange * 0.1F;
         pitchChange *= 0.9F;
         yawChange *= 0.75F;
         pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
         yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;
         // Splits into two thinner tunnels at right angles to the heading, then ends this one. The
         // branches keep the same step count, so they stop where this path would.
         if (!singleStep && step == branchStep && width > 1.0F && steps > 0) {
            this.carveTunnel(rand.nextLong(), chunkX, chunkZ, blocks, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            this.carveTunnel(rand.nextLong(), chunkX, chunkZ, blocks, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw + 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            return;
         }

         // A random quarter of the steps advance without carving.
         if (!singleStep && rand.nextInt(4) == 0) {
            continue;
         }

         double dx = x - centerX;
         double dz = z - centerZ;
         double remaining = (double)(steps - step);
         double maxDistance = (double)(width + 2.0F + 16.0F);
         // Gives up when the target centre lies farther away than the remaining steps can cover,
         // plus width and 18 blocks.
         if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
            return;
         }

         if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ + 16.0D + radius * 2.0D) {
            int minX = MathHelper.floor(x - radius) - chunkX * 16 - 1;
            int maxX = MathHelper.floor(x + radius) - chunkX * 16 + 1;
            int minY = MathHelper.floor(y - verticalRadius) - 1;
            int maxY = MathHelper.floor(y + verticalRadius) + 1;
            int minZ = MathHelper.floor(z - radius) - chunkZ * 16 - 1;
            int maxZ = MathHelper.floor(z + radius) - chunkZ * 16 + 1;
            if (minX < 0) {
               minX = 0;
            }

            if (maxX > 16) {
               maxX = 16;
            }

            if (minY < 1) {
               minY = 1;
            }

            // Tunnels may reach y 248 within the 256-block columns.
            if (maxY > 248) {
               maxY = 248;
            }

            if (minZ < 0) {
               minZ = 0;
            }

            if (maxZ > 16) {
               maxZ = 16;
            }

            boolean blocked = false;

            // Only the shell of the box is scanned; inner columns jump straight to the bottom
            for(int localX = minX; !blocked && localX < maxX; ++localX) {
               for(int localZ = minZ; !blocked && localZ < maxZ; ++localZ) {
                  for(int localY = maxY + 1; !blocked && localY >= minY - 1; --localY) {
                     // Any water found on the shell of the box, including one block above and
                     // below it, makes this step carve nothing.
                     int index = (localX * 16 + localZ) * 256 + localY;
                     if (localY >= 0 && localY < 256) {
                        Block2 block = blocks[index];
                        if (this.isReplaceable(blocks, index, localX, localY, localZ, chunkX, chunkZ)) {
                           blocked = true;
                        }

                        if (localY != minY - 1 && localX != minX && localX != maxX - 1 && localZ != minZ && localZ != maxZ - 1) {
                           localY = minY;
                        }
                     }
                  }
               }
            }

            // Columns outside the unit circle in x and z are skipped before any y work. Inside,
            // blocks within the ellipsoid and above -0.7 of the vertical radius go to carveBlock.
            if (!blocked) {
               for(int localX = minX; localX < maxX; ++localX) {
                  double scaledX = ((double)(localX + chunkX * 16) + 0.5D - x) / radius;

                  for(int localZ = minZ; localZ < maxZ; ++localZ) {
                     double scaledZ = ((double)(localZ + chunkZ * 16) + 0.5D - z) / radius;
                     int index = (localX * 16 + localZ) * 256 + maxY;
                     // Once a top block is met, this stays set for the rest of the column, which
                     // is carved top down. carveBlock can then keep turning the filler under each
                     // cleared block into the top block.
                     boolean hitTop = false;
                     if (scaledX * scaledX + scaledZ * scaledZ < 1.0D) {
                        for(int localY = maxY - 1; localY >= minY; --localY) {
                           double scaledY = ((double)localY + 0.5D - y) / verticalRadius;
                           if (scaledY > -0.7D && scaledX * scaledX + scaledY * scaledY + scaledZ * scaledZ < 1.0D) {
                              Block2 block = blocks[index];
                              if (this.isTopBlock(blocks, index, localX, localY, localZ, chunkX, chunkZ)) {
                                 hitTop = true;
                              }

                              this.carveBlock(blocks, index, localX, localY, localZ, chunkX, chunkZ, hitTop);
                           }

                           --index;
                        }
                     }
                  }
               }

               if (singleStep) {
                  break;
               }
            }
         }
      }

   }

   @Override
   public void generateChunk(World world, int chunkX, int chunkZ, int targetX, int targetZ, Block2[] blocks) {
      // At most 14 starts, skewed low, and only one chunk in seven gets any.
      int count = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);
      if (this.random.nextInt(7) != 0) {
         count = 0;
      }

      for(int i = 0; i < count; ++i) {
         double x = (double)(chunkX * 16 + this.random.nextInt(16));
         // The bound is 8..127, so start y is 0..126, with low heights much more likely.
         double y = (double)this.random.nextInt(this.random.nextInt(120) + 8);
         double z = (double)(chunkZ * 16 + this.random.nextInt(16));
         short tunnels = 1;
         // One start in four first gets a single-step carve and then 1 to 4 tunnels instead of 1.
         if (this.random.nextInt(4) == 0) {
            this.addTunnel(this.random.nextLong(), targetX, targetZ, blocks, x, y, z);
            tunnels += this.random.nextInt(4);
         }

         for(int j = 0; j < tunnels; ++j) {
            float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
            float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float width = this.random.nextFloat() * 2.0F + this.random.nextFloat();
            // One tunnel in ten is widened by a factor of 1 to 4, skewed toward 1.
            if (this.random.nextInt(10) == 0) {
               width *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
            }

            this.carveTunnel(this.random.nextLong(), targetX, targetZ, blocks, x, y, z, width, yaw, pitch, 0, 0, 1.0D);
         }
      }

   }

   /**
    * True for still or flowing water; carveTunnel treats a hit as a reason to skip the step.
    */
   public boolean isReplaceable(Block2[] blocks, int index, int localX, int localY, int localZ, int chunkX, int chunkZ) {
      return blocks[index] == Blocks.FLOWING_WATER || blocks[index] == Blocks.WATER;
   }

   /**
    * Beach, stone beach and desert use grass and dirt as top and filler in place of their own
    * blocks.
    */
   public boolean isTopBiome(Biome biome) {
      if (biome == Biome.BEACH) {
         return true;
      }
      if (biome == Biome.STONE_BEACH) {
         return true;
      }
      return biome == Biome.DESERT;
   }

   public boolean isTopBlock(Block2[] blocks, int index, int localX, int localY, int localZ, int chunkX, int chunkZ) {
      // The biome is looked up per block at world x and z through the shared world field.
      Biome biome = this.world.getBiome(localX + chunkX * 16, localZ + chunkZ * 16);
      return isTopBiome(biome) ? blocks[index] == Blocks.GRASS : blocks[index] == biome.topBlock;
   }

   public void carveBlock(Block2[] blocks, int index, int localX, int localY, int localZ, int chunkX, int chunkZ, boolean hitTop) {
      Biome biome = this.world.getBiome(localX + chunkX * 16, localZ + chunkZ * 16);
      Block2 top = isTopBiome(biome) ? Blocks.GRASS : biome.topBlock;
      Block2 filler = isTopBiome(biome) ? Blocks.DIRT : biome.fillerBlock;
      Block2 block = blocks[index];
      if (block == Blocks.STONE || block == filler || block == top) {
         // Below y 10 the carved space fills with lava instead of air; other block types are left
         // alone.
         if (localY < 10) {
            blocks[index] = Blocks.LAVA;
         } else {
            blocks[index] = null;
            // Restore the surface block on the filler exposed below a carved top
            if (hitTop && blocks[index - 1] == filler) {
               blocks[index - 1] = top;
            }
         }
      }

   }
}
