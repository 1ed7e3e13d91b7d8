/*
 * Static accessors over a trapdoor's data word: level in bits 0–3, flag B in bit 4, flag in bit 5
 * and open in bit 6. setOpen can fire world event 1003 before it writes. The last four methods are
 * second names over these fields for the side-connected model.
 */
package unnamed;

public class TrapdoorBits {
   
   public static final byte LEVEL_0 = 0;
   public static final byte LEVEL_1 = 1;
   public static final byte LEVEL_2 = 2;
   public static final byte LEVEL_3 = 3;
   public static final byte LEVEL_4 = 4;
   public static final byte LEVEL_5 = 5;
   public static final byte LEVEL_6 = 6;
   
   public static final byte STATE_0 = 0;
   public static final byte STATE_1 = 1;
   
   public static final byte MODE_0 = 0;
   public static final byte MODE_1 = 1;
   
   public static final byte SIDE_0 = 0;
   public static final byte SIDE_1 = 1;
   
   public static int getLevel(Block tile) {
      return (tile.getData() & 0xF);
   }
   
   /**
    * The bits are OR'ed in unmasked, so callers must pass 0–15 to keep flag B intact.
    */
   public static void setLevel(Block tile, int bits) {
      tile.setData((tile.getData() & ~0xF) | bits);
   }
   
   public static int getFlag(Block tile) {
      return (tile.getData() & 0x20) >> 5;
   }
   
   public static void setFlag(Block tile, int flag) {
      tile.setData((tile.getData() & ~0x20) | (flag << 5));
   }
   
   public static int getOpen(Block tile) {
      return (tile.getData() & 0x40) >> 6;
   }
   
   public static void setOpen(Block tile, int open, boolean playEvent) {
      // The new word is built before the event and written after it, whether or not the event
      // fires.
      int data = (tile.getData() & ~0x40) | (open << 6);
      
      World world = tile.getWorld();
      
      // The event fires only on the server and only when requested; it fires even if the open bit
      // is unchanged.
      if((!world.isRemote) && playEvent) {
         world.onBlockEventPlayer((PlayerEntity2) null, 1003, tile.xCoord, tile.yCoord, tile.zCoord, 0);
      }
      
      tile.setData(data);
   }
   
   public static int getFlagB(Block tile) {
      return (tile.getData() & 0x10) >> 4;
   }
   
   public static void setFlagB(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x10) | (bit << 4));
   }

   /** Second names used by the side-connected model: shape is the level, powered the open bit. */
   public static int getShape(Block tile) {
      return getLevel(tile);
   }

   public static int getPowered(Block tile) {
      return getOpen(tile);
   }

   /**
    * getOrientation reads bit 5, and getSide reads bit 4.
    */
   public static int getOrientation(Block tile) {
      return getFlag(tile);
   }

   public static int getSide(Block tile) {
      return getFlagB(tile);
   }
}
