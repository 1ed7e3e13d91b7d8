/*
 * Holds one flat-world layer: a block, a height in blocks, a data value and its lowest y, which is
 * set through setMinY as computeLayerOffsets and parseLayer do.
 */
package unnamed;

public class FlatLayer {
   public Block2 material;
   public int height;
   public int data;
   public int minY;

   public FlatLayer(int height, Block2 material) {
      this.height = 1;
      this.height = height;
      this.material = material;
   }

   public FlatLayer(int height, Block2 material, int data) {
      this(height, material);
      this.data = data;
   }

   public int getHeight() {
      return this.height;
   }

   public Block2 getMaterial() {
      return this.material;
   }

   public int getData() {
      return this.data;
   }

   public int getMinY() {
      return this.minY;
   }

   public void setMinY(int minY) {
      this.minY = minY;
   }

   @Override
   public String toString() {
      // Prints the block id, prefixed by the height and an x when the height is above 1, and
      // suffixed with :data when data is positive; height 3, id 7 and data 2 give 3x7:2.
      String text = Integer.toString(Block2.getId(this.material));
      if (this.height > 1) {
         text = this.height + "x" + text;
      }

      if (this.data > 0) {
         text = text + ":" + this.data;
      }

      return text;
   }
}
