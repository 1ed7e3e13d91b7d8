package unnamed;

/**
 * Reads and writes the packed state bits of a decorated fence: the facing in bits 0 to 2 and the
 * shape (0 joined to its neighbours, 1 rails, 2 panel) in bits 3 and 4.
 */
public class ConnectionHelper implements FacingState {

   public static final byte STATE_CONNECTED = 0;
   public static final byte STATE_RAIL = 1;
   public static final byte STATE_PANEL = 2;

   @Override
   public Direction getFacing(Block tile) {
      // Mask 7 keeps bits 0 to 2, so the shape bits never leak into the facing.
      return Direction.fromIndex(tile.getData() & 7);
   }

   @Override
   public boolean setFacing(Block tile, Direction facing) {
      // The ordinal must fit in three bits (0 to 7); it is ORed in without a mask.
      return tile.setData((tile.getData() & ~7) | facing.ordinal());
   }

   public int getState(Block tile) {
      return (tile.getData() & 0x18) >> 3;
   }

   public boolean setState(Block tile, int state) {
      // state must be 0 to 3, since it is shifted in without a mask. Example: 2 becomes 0x10.
      return tile.setData((tile.getData() & ~0x18) | (state << 3));
   }
}
