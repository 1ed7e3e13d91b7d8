/*
 * Replaceable material reporting non-opaque, non-vision-blocking and non-solid; isSolidMaterial
 * still reads the solid field, true unless noSolid runs.
 */
package unnamed;

public class DecorationMaterial extends Material {
   
   public DecorationMaterial(MapColor2 color) {
      super(color);
      this.setReplaceable();
   }
   
   @Override
   public boolean isOpaque() {
      return false;
   }
   
   @Override
   public boolean isBlockingVision() {
      return false;
   }
   
   @Override
   public boolean isSolid() {
      return false;
   }
   
}
