/*
 * Places one temple per grid cell of chunks, at a cell-seeded offset. A chunk qualifies only if it
 * is its cell's chosen chunk and its centre lies in one of five listed biomes. TempleStart picks
 * the temple piece from the biome at that chunk. isInPieceD checks whether a position belongs to a
 * start built with the swamp piece.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class TempleFeature extends StructureFeature {
   /**
    * Shared by all instances. Only these five biomes can host a temple.
    */
   public static List biomes = Arrays.asList(new Biome[]{Biome.DESERT, Biome.DESERT_HILLS, Biome.JUNGLE, Biome.JUNGLE_HILLS, Biome.SWAMPLAND});
   public List pieces;
   /**
    * The cell size in chunks. separation trims the range of offsets within a cell.
    */
   public int spacing;
   public int separation;

   public TempleFeature() {
      this.pieces = new ArrayList();
      this.spacing = 32;
      this.separation = 8;
      this.pieces.add(new Biome.SpawnEntry(Witch.class, 1, 1, 1));
   }

   /**
    * "distance" sets spacing, with a floor of separation + 1. This keeps spacing - separation at
    * least 1, so nextInt always gets a positive bound.
    */
   public TempleFeature(Map map) {
      this();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         if (entry.getKey().equals("distance")) {
            this.spacing = MathHelper.parseIntWithMin((String) entry.getValue(), this.spacing, this.separation + 1);
         }
      }

   }

   @Override
   public String getStructureName() {
      return "Temple";
   }

   @Override
   public boolean canSpawnAt(int chunkX, int chunkZ) {
      int originalX = chunkX;
      int originalZ = chunkZ;
      // Shifts negatives so the division floors. For example, chunk -1 becomes -32, giving cell -1
      // instead of the 0 that -1/32 would give.
      if (chunkX < 0) {
         chunkX -= this.spacing - 1;
      }

      if (chunkZ < 0) {
         chunkZ -= this.spacing - 1;
      }

      int gridX = chunkX / this.spacing;
      int gridZ = chunkZ / this.spacing;
      // The same cell and world always yield the same offsets. The constant is passed through
      // unchanged.
      Random gridRandom = this.world.getSeededRandom(gridX, gridZ, 14357617);
      gridX *= this.spacing;
      gridZ *= this.spacing;
      // With the defaults, the offset is 0 to 23, so the chosen chunk lies in the first 24 chunks
      // of the 32-chunk cell on each axis.
      gridX += gridRandom.nextInt(this.spacing - this.separation);
      gridZ += gridRandom.nextInt(this.spacing - this.separation);
      if (originalX == gridX && originalZ == gridZ) {
         // The biome is sampled at the chunk's centre block (chunk * 16 + 8).
         Biome biome = this.world.getBiomeProvider().getBlock(originalX * 16 + 8, originalZ * 16 + 8);

         for (Biome allowed : (List<Biome>) biomes) {
            if (biome == allowed) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public FeatureStart createStart(int chunkX, int chunkZ) {
      return new TempleFeature.TempleStart(this.world, this.random, chunkX, chunkZ);
   }

   /**
    * True only when the start at the position is a TempleStart that has components and whose first
    * component is a PieceD; a null or different start gives false.
    */
   public boolean isInPieceD(int x, int y, int z) {
      FeatureStart start = this.getStartAt(x, y, z);
      return start != null && start instanceof TempleFeature.TempleStart && !start.components.isEmpty() ? (StructurePiece)start.components.getFirst() instanceof TemplePieces.PieceD : false;
   }

   public List getTempleSpawnList() {
      return this.pieces;
   }

   public static class TempleStart extends FeatureStart {
      public TempleStart() {
      }

      public TempleStart(World world, Random random, int chunkX, int chunkZ) {
         super(chunkX, chunkZ);
         // Jungle and jungle hills get PieceC, swampland gets PieceD, and any other biome, desert
         // included, gets PieceA.
         Biome biome = world.getBiome(chunkX * 16 + 8, chunkZ * 16 + 8);
         if (biome == Biome.JUNGLE || biome == Biome.JUNGLE_HILLS) {
            TemplePieces.PieceC pieceC = new TemplePieces.PieceC(random, chunkX * 16, chunkZ * 16);
            this.components.add(pieceC);
         } else if (biome == Biome.SWAMPLAND) {
            TemplePieces.PieceD pieceD = new TemplePieces.PieceD(random, chunkX * 16, chunkZ * 16);
            this.components.add(pieceD);
         } else {
            TemplePieces.PieceA pieceA = new TemplePieces.PieceA(random, chunkX * 16, chunkZ * 16);
            this.components.add(pieceA);
         }

         // With a single piece, the box is simply that piece's bounds.
         this.updateBoundingBox();
      }
   }
}
