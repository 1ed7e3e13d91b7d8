/*
 * Reads a lever's data word as facing (bits 0–2), powered (bit 3) and an output flag (bit 4);
 * setPowered writes the powered bit and can play a click first.
 */
package unnamed;

public class LeverState implements FacingState {
   
   public static final byte FLAG_OFF = 0;
   public static final byte FLAG_ON = 1;
   public static final byte POWER_OFF = 0;
   public static final byte POWER_ON = 1;
   
   @Override
   public Direction getFacing(Block tile) {
      return Direction.fromIndex(tile.getData() & 7);
   }
   
   @Override
   public boolean setFacing(Block tile, Direction face) {
      return tile.setData((tile.getData() & ~7) | face.ordinal());
   }
   
   public int getPowered(Block tile) {
      return (tile.getData() & 8) >> 3;
   }
   
   public void setPowered(Block tile, int bit, boolean sound) {
      // The new word is built here but written last, so getPowered in the sound test still reads
      // the old value.
      int data = (tile.getData() & ~8) | (bit << 3);
      World world = tile.getWorld();
      // The click plays only on the server, when the neighbour fetched for index 6 is not air,
      // sound is requested and the bit actually changes. Turning off (old value 1) uses pitch 0.5,
      // and turning on uses 0.6.
      if((!world.isRemote) && BlockHelper.getBlockOf(BlockHelper.getNeighbor(tile, 6)).getMaterial() != Material.AIR && sound && getPowered(tile) != bit) {
         world.playSound((double) tile.xCoord + 0.5D, (double) tile.yCoord + 0.5D, (double) tile.zCoord + 0.5D, "random.click", 0.3F, getPowered(tile) == 1 ? 0.5F : 0.6F);
      }
      tile.setData(data);
   }
   
   public int getOutputFlag(Block tile) {
      return (tile.getData() & 0x10) >> 4;
   }
   
   public void setOutputFlag(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x10) | (bit << 4));
   }
}
