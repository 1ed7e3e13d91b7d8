/*
 * Decides mineshaft placement by a random chance that can be set from a map. Distance from the
 * origin gates each chunk.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class MineshaftFeature extends StructureFeature {
   /**
    * The default chance per chunk, kept unless the map supplies a parsable "chance".
    */
   public double chance = 0.004D;

   public MineshaftFeature() {
   }

   @Override
   public String getStructureName() {
      return "Mineshaft";
   }

   /**
    * Only the "chance" key is read; other keys are ignored. The current value is passed as the
    * fallback to parseDouble.
    */
   public MineshaftFeature(Map map) {
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         if (entry.getKey().equals("chance")) {
            this.chance = MathHelper.parseDouble((String) entry.getValue(), this.chance);
         }
      }

   }

   @Override
   public boolean canSpawnAt(int chunkX, int chunkZ) {
      // Both tests must pass, and nextInt runs only when the first does. With chunk (10, -40), the
      // max is 40, so the second test passes for 40 of 80 values; chunk (0, 0) can never pass.
      return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(chunkX), Math.abs(chunkZ));
   }

   @Override
   public FeatureStart createStart(int chunkX, int chunkZ) {
      return new PieceStructureStart(this.world, this.random, chunkX, chunkZ);
   }
}
