package unnamed;

/**
 * Keeps the output strength of a RedstoneRepeater, which works out its output from the strength of
 * its inputs.
 */
public class TileEntityRepeater extends TileEntity {

   /**
    * Written under the "OutputSignal" key that readFromNBT reads back, after the superclass
    * fields; the two keys must stay the same.
    */
   private int outputSignal;

   public int getOutputSignal() {
      return this.outputSignal;
   }

   public void setOutputSignal(int outputSignal) {
      this.outputSignal = outputSignal;
   }

   @Override
   public void readFromNBT(DataComponent tag) {
      super.readFromNBT(tag);
      // The key must match the one writeToNBT uses.
      this.outputSignal = tag.getInteger("OutputSignal");
   }

   @Override
   public void writeToNBT(DataComponent tag) {
      super.writeToNBT(tag);
      tag.setInteger("OutputSignal", this.outputSignal);
   }
}
