package unnamed;

import java.util.Random;

/**
 * Growth hooks for blocks that can grow or be fertilized.
 */
public interface IPlantable {
   
   /**
    * Whether the block at the given position may grow.
    */
   boolean canGrow(World world, int x, int y, int z, boolean flag);

   /**
    * Whether a fertilizing attempt on the block should take effect.
    */
   boolean canFertilize(World world, Random random, int x, int y, int z);

   /**
    * Runs the block's growth step.
    */
   void grow(World world, Random random, int x, int y, int z);
}
