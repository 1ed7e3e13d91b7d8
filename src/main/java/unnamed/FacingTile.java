package unnamed;

/**
 * A tile that remembers which of the four horizontal directions its block faces (0 to 3).
 */
public class FacingTile extends TileEntity {

   public int rotation;

   /**
    * Has the block redrawn, for when the rotation changed.
    */
   public void refreshRender() {
      // A tile not yet in a world has nothing to redraw.
      if (this.world != null) {
         this.world.markBlockRangeForRenderUpdate(this.xCoord, this.yCoord, this.zCoord, this.xCoord, this.yCoord, this.zCoord);
      }
   }

   @Override
   public void readFromNBT(DataComponent tag) {
      super.readFromNBT(tag);
      this.rotation = tag.getInteger("rotation");
   }

   @Override
   public void writeToNBT(DataComponent tag) {
      super.writeToNBT(tag);
      tag.setInteger("rotation", this.rotation);
   }

   @Override
   public Packet2 getDescriptionPacket() {
      DataComponent tag = new DataComponent();
      this.writeToNBT(tag);
      // Clients get the full saved state, rotation included, so they can draw the facing.
      return new TileEntityUpdatePacket(this.xCoord, this.yCoord, this.zCoord, 0, tag);
   }
}
