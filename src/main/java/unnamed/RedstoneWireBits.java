package unnamed;

public class RedstoneWireBits {
   public static final byte POWER_OFF = 0;
   
   /**
    * Layout: bits 0 to 3 hold power, bit 4 connected, bits 13 and 14 a direction index, and bit 15
    * the positive side.
    */
   public static final int getPower(Block tile) {
      return (tile.getData() & 0xF);
   }
   
   public static void setPower(Block tile, int power) {
      // Power is ORed in unmasked, so a value above 15 spills into the connected bit and higher
      // bits.
      tile.setData((tile.getData() & ~0xF) | power);
   }
   
   public static boolean isConnected(Block tile) {
      return (tile.getData() & 0x10) != 0;
   }
   
   public static void setConnected(Block tile, boolean flag) {
      int data = (tile.getData() & ~0x10);
      if(flag) {
         data |= 0x10;
      }
      tile.setData(data);
   }
   
   /**
    * Steps one block along the stored direction, or against it when the positive-side bit is
    * clear. Returns null unless that block is this tile's own block (the other half of a bed).
    */
   public static Block getNeighbor(Block tile) {
      Direction face = getDirection(tile);
      int x = tile.xCoord;
      int z = tile.zCoord;
      if(isPositiveSide(tile)) {
         x = tile.xCoord + face.dx;
         z = tile.zCoord + face.dz;
      } else {
         x = tile.xCoord - face.dx;
         z = tile.zCoord - face.dz;
      }
      World world = tile.getWorld();
      if(world.getBlock(x, tile.yCoord, z).equals(world.getBlock(tile.xCoord, tile.yCoord, tile.zCoord))) {
         return (Block) world.getTileEntity(x, tile.yCoord, z);
      } else {
         return null;
      }
   }

   public static boolean isPositiveSide(Block tile) {
      return (tile.getData() & 0x8000) != 0;
   }
   
   public static void setPositiveSide(Block tile) {
      // Sets bit 15 only. No method here clears it.
      tile.setData(tile.getData() & ~0x8000 | 0x8000);
   }
   
   public static Direction getDirection(Block tile) {
      // The stored index is turned into the opposite of the table's direction, so setDirection(d)
      // followed by getDirection gives the reverse of entry d.
      return DirectionTable.get((tile.getData() & 0x6000) >> 13).getOpposite();
   }
   
   public static void setDirection(Block tile, int direction) {
      tile.setData((tile.getData() & ~0x6000) | (direction << 13));
   }
   // The same bits read as the two halves of a bed: the positive side is the head, the stored
   // direction its facing, the neighbour the other half, the connected bit a double-width bed and
   // the low four bits the part type.
   public static boolean isHead(Block tile) {
      return isPositiveSide(tile);
   }

   public static Direction getFacing(Block tile) {
      return getDirection(tile);
   }

   public static Block getLinkedPart(Block tile) {
      return getNeighbor(tile);
   }

   public static boolean isDoubleWidth(Block tile) {
      return isConnected(tile);
   }

   public static int getPartType(Block tile) {
      return getPower(tile);
   }
}
