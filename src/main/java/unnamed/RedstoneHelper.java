/*
 * Packs four five-bit corner slots into a data word: south-east in bits 3–7, north-east in 8–12,
 * south-west in 13–17 and north-west in 18–22. The facing sits in bits 0–2 without overlapping
 * them. Slot values run 0–16, and a horizontal side counts as open only when both of its corner
 * slots are full.
 */
package unnamed;

public class RedstoneHelper implements FacingState {

   /**
    * Each offset is rounded. Both zero gives 0, only z non-zero gives 1, only x gives 2, and both
    * give 3; for example (0.4, -0.6) rounds to (0, -1) and gives 1.
    */
   public static int quadrant(double dx, double dz) {
      int x = (int) Math.round(dx);
      int z = (int) Math.round(dz);
      if(x == 0) {
         if(z == 0) {
            return 0;
         } else {
            return 1;
         }
      } else {
         if(z == 0) {
            return 2;
         } else {
            return 3;
         }
      }
   }
   
   public static void setSlot(Block tile, int n, int level, boolean refresh) {
      // Levels outside 0–16 are ignored; 16 still fits in five bits. An unknown n leaves the word
      // unchanged, so nothing is written.
      if(level < 0 || level > 16) {
         return;
      }
      int data = tile.getData();
      switch(n) {
         case NORTH_WEST:
            data = ((data & ~0x7C0000) | (level << 18)); break;
         case SOUTH_WEST:
            data = ((data & ~0x3E000) | (level << 13)); break;
         case NORTH_EAST:
            data = ((data & ~0x1F00) | (level << 8)); break;
         case SOUTH_EAST:
            data = ((data & ~0xF8) | (level << 3)); break;
      }
      // The word is written, and optionally marked dirty, only when it changed.
      if(tile.getData() != data) {
         tile.setData(data);
         if(refresh) {
            tile.markDirty();
         }
      }
   }
   
   public static int getSlot(Block tile, int n) {
      int level = 0;
      int data = tile.getData();
      switch(n) {
         case NORTH_WEST:
            level = (data & 0x7C0000) >> 18; break;
         case SOUTH_WEST:
            level = (data & 0x3E000)  >> 13; break;
         case NORTH_EAST:
            level = (data & 0x1F00)   >> 8; break;
         case SOUTH_EAST:
            level = (data & 0xF8)     >> 3; break;
      }
      // Five bits can hold up to 31, so reads are clamped to 16.
      return level > 16 ? 16 : level;
   }
   
   public static boolean isOpenToward(Block tile, Direction direction) {
      switch(direction) {
         case UP:
            return WireState.isFlat(tile);
         case DOWN:
            return true;
         case NORTH:
            // With each slot capped at 16, a sum of 32 means both corners on that side hold 16.
            return getSlot(tile, NORTH_WEST) + getSlot(tile, NORTH_EAST) == 32;
         case SOUTH:
            return getSlot(tile, SOUTH_WEST) + getSlot(tile, SOUTH_EAST) == 32;
         case WEST:
            return getSlot(tile, SOUTH_WEST) + getSlot(tile, NORTH_WEST) == 32;
         case EAST:
            return getSlot(tile, NORTH_EAST) + getSlot(tile, SOUTH_EAST) == 32;
         default:
            return true;
      }
   }
   
   public boolean sameOrientation(Block tile1, Block tile2) {
      return isFacingUp(tile1) == isFacingUp(tile2);
   }
   
   @Override
   public boolean setFacing(Block tile, Direction facing) {
      return tile.setData((tile.getData() & ~7) | facing.ordinal());
   }
   
   @Override
   public Direction getFacing(Block tile) {
      return Direction.fromIndex(tile.getData() & 7);
   }
   
   public boolean isFacingUp(Block tile) {
      return getFacing(tile).equals(Direction.UP);
   }

   public boolean isUpright(Block tile) {
      return isFacingUp(tile);
   }

   /**
    * No instance state, so one shared instance is enough.
    */
   public static final RedstoneHelper INSTANCE = new RedstoneHelper();
   
   public static final int NORTH_WEST = 0;
   public static final int SOUTH_WEST = 1;
   public static final int NORTH_EAST = 2;
   public static final int SOUTH_EAST = 3;
}
