/*
 * Visits each chunk within range of a target chunk, reseeding the shared random from the world
 * seed and the visited chunk's coordinates before each generateChunk call. Subclasses override
 * generateChunk to carve into the target's blocks; this base hook does nothing.
 */
package unnamed;

import java.util.Random;

public class Carver {
   public int range = 8;
   public Random random = new Random();
   public World world;

   public void generate(ChunkPrimer primer, World world, int chunkX, int chunkZ, Block2[] blocks) {
      int range = this.range;
      this.world = world;
      // Two multipliers are drawn from the world seed; with range 8 the loops visit 17 by 17
      // chunks.
      this.random.setSeed(world.getSeed());
      long xSeed = this.random.nextLong();
      long zSeed = this.random.nextLong();

      // Every chunk in range gets its own seed so carvings cross chunk borders consistently
      for(int x = chunkX - range; x <= chunkX + range; ++x) {
         for(int z = chunkZ - range; z <= chunkZ + range; ++z) {
            long xPart = (long)x * xSeed;
            long zPart = (long)z * zSeed;
            this.random.setSeed(xPart ^ zPart ^ world.getSeed());
            this.generateChunk(world, x, z, chunkX, chunkZ, blocks);
         }
      }

   }

   public void generateChunk(World world, int chunkX, int chunkZ, int targetX, int targetZ, Block2[] blocks) {
   }
}
