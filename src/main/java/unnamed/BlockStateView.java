/*
 * Reads a block's data word as level (bits 0–3), lock (bit 4), a mode (bits 5–6) and facing (bits
 * 7–9), and derives an output power of 0–15 from level, lock and mode.
 */
package unnamed;

public class BlockStateView implements FacingState {
   
   public static final byte FLAG_OFF = 0;
   public static final byte FLAG_ON = 1;
   
   public static final byte MODE_0 = 0;
   public static final byte MODE_1 = 1;
   public static final byte MODE_2 = 2;
   
   @Override
   public Direction getFacing(Block tile) {
      // Facing sits above the mode bits; masking with 0x380 and shifting by 7 yields an index of
      // 0–7.
      return Direction.fromIndex((tile.getData() & 0x380) >> 7);
   }
   
   @Override
   public boolean setFacing(Block tile, Direction facing) {
      return tile.setData((tile.getData() & ~0x380) | (facing.ordinal() << 7));
   }
   
   public int getLevel(Block tile) {
      return (tile.getData() & 0xF);
   }
   
   public void setLevel(Block tile, int level) {
      tile.setData((tile.getData() & ~0xF) | level);
   }
   
   public int getLock(Block tile) {
      return (tile.getData() & 0x10) >> 4;
   }
   
   public void setLock(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x10) | (bit << 4));
   }
   
   public int getMode(Block tile) {
      return (tile.getData() & 0x60) >> 5;
   }
   
   private void setMode(Block tile, int mode) {
      tile.setData((tile.getData() & ~0x60) | (mode << 5));
   }
   
   /**
    * The mode cycles 0→1→2→0. A stored 3, with both mode bits set, also wraps to 0 because 4
    * exceeds MODE_2.
    */
   public int cycleMode(Block tile) {
      int mode = getMode(tile);
      mode++;
      if(mode > MODE_2) {
         mode = MODE_0;
      }
      setMode(tile, mode);
      return mode;
   }
   
   public boolean isPowered(Block tile) {
      return getOutputPower(tile) > 0;
   }

   /** Second name of isPowered. */
   public boolean isActive(Block tile) {
      return isPowered(tile);
   }
   
   /**
    * A clear lock bit means open. Mode 0 gives 15 when open with level above 11, or locked with
    * level 11 or below (open at level 12 gives 15, at 11 gives 0). Mode 1 does the same with a
    * threshold of 7. Modes 2 and 3 pass the level through, inverted when locked: level 4 gives 4
    * open and 11 locked.
    */
   public int getOutputPower(Block tile) {
      boolean open = getLock(tile) == 0;
      int power = 0;
      int level = getLevel(tile);
      int mode = getMode(tile);
      if(mode == MODE_0) {
         if(open == (level > 11)) {
            power = 15;
         }
      } else if(mode == MODE_1) {
         if(open == (level > 7)) {
            power = 15;
         }
      } else {
         power = open ? level : 15 - level;
      }
      return power;
   }
}
