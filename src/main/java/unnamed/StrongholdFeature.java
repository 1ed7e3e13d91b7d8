/*
 * Places a fixed number of strongholds on rings around the world origin and answers whether a
 * chunk holds one. canSpawnAt computes every position once, from a Random seeded with the world
 * seed, and caches them in the positions array. Later calls only scan that array.
 * getStructurePositions reads the same array, so it is empty until canSpawnAt has run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StrongholdFeature extends StructureFeature {
   /**
    * Set once every position has been computed. Until then, positions holds nulls.
    */
   public boolean generated;
   /**
    * Its length is the stronghold count: 3 by default, replaced when the map supplies "count".
    */
   public ChunkPos3[] positions;
   public double distance;
   public int spread;
   /**
    * Biomes searched when nudging a position toward a valid spot.
    */
   public List allowedBiomes;

   public StrongholdFeature() {
      this.positions = new ChunkPos3[3];
      this.distance = 32.0D;
      this.spread = 3;
      this.allowedBiomes = new ArrayList();
      Biome[] biomes = Biome.getBiomes();
      int count = biomes.length;

      for(int i = 0; i < count; ++i) {
         Biome biome = biomes[i];
         // Keeps biomes with positive baseHeight unless they are listed as excluded.
         if (biome != null && biome.baseHeight > 0.0F && !BiomeLists.excluded.contains(biome)) {
            this.allowedBiomes.add(biome);
         }
      }

      // Included biomes are added even if the filter rejected them, and contains prevents
      // duplicates.
      for (Biome biome : BiomeLists.included) {
         if (!this.allowedBiomes.contains(biome)) {
            this.allowedBiomes.add(biome);
         }
      }

   }

   /**
    * this() runs first, so defaults and the biome list are set before overrides. Each setting has
    * a floor of 1. A "count" entry swaps in a new, empty array, using the old length as the
    * fallback.
    */
   public StrongholdFeature(Map map) {
      this();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         if (entry.getKey().equals("distance")) {
            this.distance = MathHelper.parseDoubleWithMin((String) entry.getValue(), this.distance, 1.0D);
         } else if (entry.getKey().equals("count")) {
            this.positions = new ChunkPos3[MathHelper.parseIntWithMin((String) entry.getValue(), this.positions.length, 1)];
         } else if (entry.getKey().equals("spread")) {
            this.spread = MathHelper.parseIntWithMin((String) entry.getValue(), this.spread, 1);
         }
      }

   }

   @Override
   public String getStructureName() {
      return "Stronghold";
   }

   @Override
   public boolean canSpawnAt(int chunkX, int chunkZ) {
      if (!this.generated) {
         // Place all strongholds once, on rings around the origin.
         Random seededRandom = new Random();
         // A fresh Random seeded only from the world seed gives the same layout for the same
         // world.
         seededRandom.setSeed(this.world.getSeed());
         double angle = seededRandom.nextDouble() * Math.PI * 2.0D;
         int ring = 1;

         for(int i = 0; i < this.positions.length; ++i) {
            // The radius in chunks grows with the ring. For example, with ring 1, distance 32 and
            // a draw of 0.5, it is (1.25 + 0.5) * 32 * 1 = 56.
            double radius = (1.25D * (double)ring + seededRandom.nextDouble()) * this.distance * (double)ring;
            int posX = (int)Math.round(Math.cos(angle) * radius);
            int posZ = (int)Math.round(Math.sin(angle) * radius);
            // The search is centred on the chunk's middle block (chunk * 16 + 8), with a radius of
            // 112, among the allowed biomes. If a spot is found, it is converted back to a chunk
            // with >> 4; otherwise the computed chunk is kept.
            BlockPos5 found = this.world.getBiomeProvider().findSpawnPosition((posX << 4) + 8, (posZ << 4) + 8, 112, this.allowedBiomes, seededRandom);
            if (found != null) {
               posX = found.x >> 4;
               posZ = found.z >> 4;
            }

            this.positions[i] = new ChunkPos3(posX, posZ);
            // Steps the angle by 2π*ring/spread. With ring 1 and spread 3, that is 120°, so three
            // strongholds sit evenly around one ring.
            angle += 6.283185307179586D * (double)ring / (double)this.spread;
            // The ring widens by 2 to 6 and spread grows by 1 or 2 only when i equals spread. With
            // the defaults (3 positions, spread 3), i never reaches 3, so all stay on ring 1. This
            // also changes the spread field itself.
            if (i == this.spread) {
               ring += 2 + seededRandom.nextInt(5);
               this.spread += 1 + seededRandom.nextInt(2);
            }
         }

         this.generated = true;
      }

      ChunkPos3[] positions = this.positions;
      int count = positions.length;

      // A linear scan over the cached positions; only an exact chunk match counts.
      for(int i = 0; i < count; ++i) {
         ChunkPos3 position = positions[i];
         if (chunkX == position.x && chunkZ == position.z) {
            return true;
         }
      }

      return false;
   }

   @Override
   public List getStructurePositions() {
      ArrayList result = new ArrayList();
      ChunkPos3[] positions = this.positions;
      int count = positions.length;

      for(int i = 0; i < count; ++i) {
         ChunkPos3 position = positions[i];
         // Skips null slots, which is every slot before canSpawnAt has generated.
         if (position != null) {
            result.add(position.getBlockPos(64));
         }
      }

      return result;
   }

   @Override
   public FeatureStart createStart(int chunkX, int chunkZ) {
      StrongholdFeature.StrongholdStart start;
      // Regenerate until the start has a root piece.
      for(start = new StrongholdFeature.StrongholdStart(this.world, this.random, chunkX, chunkZ); start.getComponents().isEmpty() || ((StrongholdPieces.Start)start.getComponents().get(0)).root == null; start = new StrongholdFeature.StrongholdStart(this.world, this.random, chunkX, chunkZ)) {
      }

      // Returned only once the first component is a start piece with a non-null root, after as
      // many rebuilds as that takes.
      return start;
   }

   public static class StrongholdStart extends FeatureStart {
      public StrongholdStart() {
      }

      public StrongholdStart(World world, Random random, int chunkX, int chunkZ) {
         super(chunkX, chunkZ);
         // Runs before every build, including each retry from createStart.
         StrongholdPieces.prepareStructurePieces();
         // The start piece sits 2 blocks into the chunk on X and Z.
         StrongholdPieces.Start startPiece = new StrongholdPieces.Start(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
         this.components.add(startPiece);
         startPiece.buildComponent(startPiece, this.components, random);
         List pending = startPiece.pending;

         // Pending pieces are expanded in random order; each pick is removed before it is built.
         while(!pending.isEmpty()) {
            int index = random.nextInt(pending.size());
            StructurePiece piece = (StructurePiece)pending.remove(index);
            piece.buildComponent(startPiece, this.components, random);
         }

         this.updateBoundingBox();
         // Runs after the bounding box covers every piece, with 10 as its argument.
         this.markAvailableHeight(world, random, 10);
      }
   }
}
