/*
 * Decides which chunks get a fortress and builds its pieces from a random start. canSpawnAt
 * reseeds the shared random from the region and world seed, so the answer for a chunk is
 * repeatable. createStart hands that same random to FortressStart, which grows the structure from
 * a start piece and its pending list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FortressFeature extends StructureFeature {
   /**
    * Holds spawn entries, not structure pieces, and getFortressSpawnList returns this same list.
    */
   public List pieces = new ArrayList();

   public FortressFeature() {
      this.pieces.add(new Biome.SpawnEntry(Blaze.class, 10, 2, 3));
      this.pieces.add(new Biome.SpawnEntry(PigZombie.class, 5, 4, 4));
      this.pieces.add(new Biome.SpawnEntry(EntityPlayerState.class, 10, 4, 4));
      this.pieces.add(new Biome.SpawnEntry(MagmaCube.class, 3, 4, 4));
   }

   @Override
   public String getStructureName() {
      return "Fortress";
   }

   public List getFortressSpawnList() {
      return this.pieces;
   }

   @Override
   public boolean canSpawnAt(int chunkX, int chunkZ) {
      // The shift groups chunks into 16x16 regions and floors for negatives, so chunk -1 falls in
      // region -1 and chunk 35 in region 2.
      int regionX = chunkX >> 4;
      int regionZ = chunkZ >> 4;
      // The shift binds tighter than the XOR, so this is regionX ^ (regionZ << 4), then XORed with
      // the world seed.
      this.random.setSeed((long)(regionX ^ regionZ << 4) ^ this.world.getSeed());
      // Discards one value before the draws that are actually used.
      this.random.nextInt();
      // One region in three qualifies, and then only one chunk in it, 4 to 11 chunks in on each
      // axis. For example, region 2 spans chunks 32 to 47, so the X candidate is 36 plus
      // nextInt(8). The Z draw happens only if X matches.
      return this.random.nextInt(3) != 0 ? false : (chunkX != (regionX << 4) + 4 + this.random.nextInt(8) ? false : chunkZ == (regionZ << 4) + 4 + this.random.nextInt(8));
   }

   @Override
   public FeatureStart createStart(int chunkX, int chunkZ) {
      return new FortressFeature.FortressStart(this.world, this.random, chunkX, chunkZ);
   }

   public static class FortressStart extends FeatureStart {
      public FortressStart() {
      }

      public FortressStart(World world, Random random, int chunkX, int chunkZ) {
         super(chunkX, chunkZ);
         // The start piece sits 2 blocks into the chunk on X and Z.
         FortressPieces.Start start = new FortressPieces.Start(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
         this.components.add(start);
         start.buildComponent(start, this.components, random);
         List pending = start.pending;

         // Expand pending pieces in random order until none are left.
         while(!pending.isEmpty()) {
            // Each pick is removed before it is built, so the loop ends only when building stops
            // adding to the start's pending list.
            int index = random.nextInt(pending.size());
            StructurePiece piece = (StructurePiece)pending.remove(index);
            piece.buildComponent(start, this.components, random);
         }

         // The bounding box is recomputed after every piece exists, so the height call below sees
         // the whole structure.
         this.updateBoundingBox();
         this.setRandomHeight(world, random, 48, 70);
      }
   }
}
