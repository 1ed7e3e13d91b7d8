package unnamed;

/**
 * Reads and writes the facing kept in a decorated block's packed state bits.
 */
public interface FacingState {

   /**
    * Reads the same bits setFacing writes, so both must agree on their layout.
    */
   Direction getFacing(Block tile);

   /**
    * True when the stored bits changed.
    */
   boolean setFacing(Block tile, Direction facing);
}
