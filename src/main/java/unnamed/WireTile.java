package unnamed;

/**
 * The lower half of a WireBlock: its facing, dye colour, the time of the last change and whether
 * it is locked against further edits.
 */
public class WireTile extends TileEntity {

   public int rotation;
   public int color;
   public long lastUpdateMillis;
   public boolean locked;

   public boolean isLocked() {
      return this.locked;
   }

   @Override
   public void readFromNBT(DataComponent tag) {
      super.readFromNBT(tag);
      // The keys must match those written in writeToNBT.
      this.rotation = tag.getInteger("rotation");
      this.color = tag.getInteger("color");
      this.lastUpdateMillis = tag.getLong("lastUpdate");
      this.locked = tag.getBoolean("locked");
   }

   @Override
   public void writeToNBT(DataComponent tag) {
      super.writeToNBT(tag);
      tag.setInteger("rotation", this.rotation);
      tag.setInteger("color", this.color);
      tag.setLong("lastUpdate", this.lastUpdateMillis);
      tag.setBoolean("locked", this.locked);
   }

   @Override
   public Packet2 getDescriptionPacket() {
      // The description packet carries the whole saved tag, so every field written by writeToNBT
      // reaches the client.
      DataComponent tag = new DataComponent();
      this.writeToNBT(tag);
      return new TileEntityUpdatePacket(this.xCoord, this.yCoord, this.zCoord, 0, tag);
   }
}
