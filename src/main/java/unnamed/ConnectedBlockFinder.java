/*
 * Depth-first flood fill that collects blocks of one type reachable from a start block. The
 * subclass's mask and direction list are computed once from the start block and then applied to
 * every neighbour.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public abstract class ConnectedBlockFinder {

   public final Set<Block> find(Block tile, Block2 blockType) {
      Set<Block> set = new HashSet<>();
      collect(tile, blockType, getMask(tile), getDirections(tile), set);
      return set;
   }

   private void collect(Block tile, Block2 blockType, int mask, Direction[] directions, Set<Block> set) {
      // The size test comes before the add, so the set stops at MAX_SIZE + 1 entries.
      if(set.size() > SearchLimits.MAX_SIZE) {
         return;
      } else if(set.contains(tile)) {
         return;
      }
      set.add(tile);
      for(Direction direction : directions) {
         // Each direction is stepped against, by subtracting its offsets, from the current block.
         Block neighbor = BlockHelper.find(blockType, tile.getWorld(), tile.xCoord - direction.dx, tile.yCoord - direction.dy, tile.zCoord - direction.dz);
         // A neighbour qualifies only if it has every bit of the mask set.
         if(neighbor != null && ((neighbor.getData() & mask) == mask)) {
            collect(neighbor, blockType, mask, directions, set);
         }
      }
   }

   public abstract int getMask(Block tile);

   public abstract Direction[] getDirections(Block tile);
}
