package unnamed;

/**
 * Reads and writes the packed state bits of a redstone-driven decorated block such as the angled
 * lamp: the facing in bits 0 to 2, the power state in bit 3 and the axis the arm swings along in
 * bit 4.
 */
public class RedstoneLogic implements FacingState {

   /** The horizontal axis the arm lies along: Z unturned, X turned a quarter. */
   public enum Mode {
      Z,
      X
   }

   @Override
   public Direction getFacing(Block tile) {
      // Mask 7 keeps bits 0 to 2, which allows eight facings.
      return Direction.fromIndex(tile.getData() & 7);
   }

   @Override
   public boolean setFacing(Block tile, Direction facing) {
      // A facing ordinal of 8 or more would spill into the power bit.
      return tile.setData((tile.getData() & ~7) | facing.ordinal());
   }

   public int getPowerState(Block tile) {
      return (tile.getData() & 8) >> 3;
   }

   public boolean setPowerState(Block tile, int state) {
      // The state must be 0 or 1. A larger value spills into the mode bit.
      return tile.setData((tile.getData() & ~8) | (state << 3));
   }

   public Mode getMode(Block tile) {
      // Bit 4 gives 0 or 1, both valid indexes of Mode.
      return Mode.values()[(tile.getData() & 0x10) >> 4];
   }

   public boolean setMode(Block tile, Mode mode) {
      return tile.setData((tile.getData() & ~0x10) | (mode.ordinal() << 4));
   }
}
