/*
 * Static accessors over a door's data word: part in bits 0–2, flag A in bit 3, open in bit 4,
 * facing in bits 5–6 and flag B in bit 7. Each setter clears its own field and keeps the other
 * bits. The last four methods are second names over the same fields for the lever model.
 */
package unnamed;

public class DoorBits {
   public static final byte PART_0 = 0;
   public static final byte PART_1 = 1;
   public static final byte PART_2 = 2;
   public static final byte PART_3 = 3;
   public static final byte PART_4 = 4;
   
   public static final byte HALF_0 = 0;
   public static final byte HALF_1 = 1;
   
   public static final byte SIDE_0 = 0;
   public static final byte SIDE_1 = 1;
   
   public static final byte FACING_0 = 0;
   public static final byte FACING_1 = 1;
   public static final byte FACING_2 = 2;
   public static final byte FACING_3 = 3;
   
   public static final byte HINGE_0 = 0;
   public static final byte HINGE_1 = 1;
   
   public static int getPart(Block tile) {
      // Three bits allow parts 0–7, while the constants name 0–4.
      return tile.getData() & 7;
   }
   
   public static void setPart(Block tile, int part) {
      tile.setData((tile.getData() & ~7) | part);
   }
   
   public static int getFlagA(Block tile) {
      return (tile.getData() & 8) >> 3;
   }
   
   public static void setFlagA(Block tile, int bit) {
      tile.setData((tile.getData() & ~8) | (bit << 3));
   }
   
   public static int getOpen(Block tile) {
      return (tile.getData() & 0x10) >> 4;
   }
   
   public static void setOpen(Block tile, int open) {
      // The new word is built first, but it is written only after the event.
      int data = (tile.getData() & ~0x10) | (open << 4);
      World world = tile.getWorld();           
      // Event 1003 fires on the server side with no player on every call, even when the open bit
      // does not change.
      if(!world.isRemote) {
         world.onBlockEventPlayer((PlayerEntity2) null, 1003, tile.xCoord, tile.yCoord, tile.zCoord, 0);
      }
      tile.setData(data);
   }
   
   public static int getFacingBits(Block tile) {
      // Two bits give facings 0–3, matching the FACING constants.
      return (tile.getData() & 0x60) >> 5;
   }
   
   public static void setFacingBits(Block tile, int direction) {
      tile.setData((tile.getData() & ~0x60) | (direction << 5));
   }
   
   public static int getFlagB(Block tile) {
      return (tile.getData() & 0x80) >> 7;
   }
   
   public static void setFlagB(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x80) | (bit << 7));
   }

   /** Second names used by the lever model: shape is the part, powered the open bit. */
   public static int getShape(Block tile) {
      return getPart(tile);
   }

   public static int getPowered(Block tile) {
      return getOpen(tile);
   }

   /**
    * getConnected reads flag A, and getFacing reads the two facing bits as a raw number.
    */
   public static int getConnected(Block tile) {
      return getFlagA(tile);
   }

   public static int getFacing(Block tile) {
      return getFacingBits(tile);
   }
}
