/*
 * Carves ravines into one chunk's block array, laid out as 16 by 16 columns of 128 blocks. Carver
 * calls generateChunk for each nearby chunk, and that chunk starts ravines for the target chunk.
 * carveRavine walks a random path that widens towards its middle and may split into two side
 * branches. At each step it clears an ellipsoid of dirt, grass or netherrack in the target chunk
 * unless lava appears in the scanned box.
 */
package unnamed;

import java.util.Random;

public class RavineCarver extends Carver {
   public void addRavine(long seed, int chunkX, int chunkZ, Block2[] blocks, double x, double y, double z) {
      // With step and steps of -1, carveRavine picks its own length and carves once from the
      // path's midpoint; width is 1 to 7.
      this.carveRavine(seed, chunkX, chunkZ, blocks, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
   }

   public void carveRavine(long seed, int chunkX, int chunkZ, Block2[] blocks, double x, double y, double z, float width, float yaw, float pitch, int step, int steps, double heightScale) {
      double centerX = (double)(chunkX * 16 + 8);
      double centerZ = (double)(chunkZ * 16 + 8);
      float yawChange = 0.0F;
      float pitchChange = 0.0F;
      Random rand = new Random(seed);
      if (steps <= 0) {
         // With range 8 this is 112 minus 0..27, so 85 to 112 steps.
         int maxSteps = this.range * 16 - 16;
         steps = maxSteps - rand.nextInt(maxSteps / 4);
      }

      // A start step of -1 begins at the middle and stops after the first carve
      boolean singleStep = false;
      if (step == -1) {
         step = steps / 2;
         singleStep = true;
      }

      // The branch point lies in the middle half of the path; with 100 steps it falls on step 25
      // to 74.
      int branchStep = rand.nextInt(steps / 2) + steps / 4;

      // One path in six keeps its pitch longer, decaying by 0.92 per step instead of 0.7.
      for(boolean steep = rand.nextInt(6) == 0; step < steps; ++step) {
         // The radius follows a sine over the path, 1.5 at both ends and 1.5 plus width at the
         // middle; heightScale squashes it vertically.
         double radius = 1.5D + (double)(MathHelper.sin((float)step * (float)Math.PI / (float)steps) * width * 1.0F);
         double verticalRadius = radius * heightScale;
         float cosPitch = MathHelper.cos(pitch);
         float sinPitch = MathHelper.sin(pitch);
         x += (double)(MathHelper.cos(yaw) * cosPitch);
         y += (double)sinPitch;
         z += (double)(MathHelper.sin(yaw) * cosPitch);
         if (steep) {
            pitch *= 0.92F;
         } else {
            pitch *= 0.7F;
         }

         // Random jitter feeds the change rates, which decay each step and then nudge yaw and
         // pitch, smoothing the heading.
         pitch += pitchChange * 0.1F;
         yaw += yawChange * 0.1F;
         pitchChange *= 0.9F;
         yawChange *= 0.75F;
         pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
         yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;
         // At the branch step, two narrower paths leave at plus and minus a right angle with a
         // third of the pitch and full height scale, and this path ends.
         if (!singleStep && step == branchStep && width > 1.0F) {
            this.carveRavine(rand.nextLong(), chunkX, chunkZ, blocks, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            this.carveRavine(rand.nextLong(), chunkX, chunkZ, blocks, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw + 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            return;
         }

         if (!singleStep && rand.nextInt(4) == 0) {
            continue;
         }

         double dx = x - centerX;
         double dz = z - centerZ;
         // Stops once the target centre is farther away than the remaining steps can cover,
         // allowing width plus 18 blocks of slack.
         double remaining = (double)(steps - step);
         double maxDistance = (double)(width + 2.0F + 16.0F);
         if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
            return;
         }

         // Carves only when the point is within 16 blocks plus twice the radius of the target
         // centre.
         if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ + 16.0D + radius * 2.0D) {
            // The box is in chunk-local coordinates, padded by one, clipped to the chunk in x and
            // z and to y 1..120.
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

            if (maxY > 120) {
               maxY = 120;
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
                     // Each column holds 128 blocks, with columns ordered by x then z; the scan
                     // runs from one above maxY to one below minY.
                     int index = (localX * 16 + localZ) * 128 + localY;
                     if (localY >= 0 && localY < 128) {
                        Block2 block = blocks[index];
                        if (block == Blocks.FLOWING_LAVA || block == Blocks.LAVA) {
                           blocked = true;
                        }

                        if (localY != minY - 1 && localX != minX && localX != maxX - 1 && localZ != minZ && localZ != maxZ - 1) {
                           localY = minY;
                        }
                     }
                  }
               }
            }

            // Clears dirt, grass and netherrack whose block centres lie in the ellipsoid. Points
            // below -0.7 of the vertical radius are kept, which flattens the floor.
            if (!blocked) {
               for(int localX = minX; localX < maxX; ++localX) {
                  double scaledX = ((double)(localX + chunkX * 16) + 0.5D - x) / radius;

                  for(int localZ = minZ; localZ < maxZ; ++localZ) {
                     double scaledZ = ((double)(localZ + chunkZ * 16) + 0.5D - z) / radius;
                     int index = (localX * 16 + localZ) * 128 + maxY;

                     for(int localY = maxY - 1; localY >= minY; --localY) {
                        double scaledY = ((double)localY + 0.5D - y) / verticalRadius;
                        if (scaledY > -0.7D && scaledX * scaledX + scaledY * scaledY + scaledZ * scaledZ < 1.0D) {
                           Block2 block = blocks[index];
                           if (block == Blocks.NETHERRACK || block == Blocks.DIRT || block == Blocks.GRASS) {
                              blocks[index] = null;
                           }
                        }

                        --index;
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
      // Nested nextInt skews the count low, at most 9, and only one chunk in five gets any.
      int count = this.random.nextInt(this.random.nextInt(this.random.nextInt(10) + 1) + 1);
      if (this.random.nextInt(5) != 0) {
         count = 0;
      }

      for(int i = 0; i < count; ++i) {
         double x = (double)(chunkX * 16 + this.random.nextInt(16));
         double y = (double)this.random.nextInt(128);
         double z = (double)(chunkZ * 16 + this.random.nextInt(16));
         short ravines = 1;
         // One start in four first gets a single-step carve and then 1 to 4 paths instead of 1.
         if (this.random.nextInt(4) == 0) {
            this.addRavine(this.random.nextLong(), targetX, targetZ, blocks, x, y, z);
            ravines += this.random.nextInt(4);
         }

         for(int j = 0; j < ravines; ++j) {
            float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
            // Pitch falls in -0.125..0.125; width is 0..3 here and is doubled on the call, giving
            // 0..6.
            float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float width = this.random.nextFloat() * 2.0F + this.random.nextFloat();
            this.carveRavine(this.random.nextLong(), targetX, targetZ, blocks, x, y, z, width * 2.0F, yaw, pitch, 0, 0, 0.5D);
         }
      }

   }
}
