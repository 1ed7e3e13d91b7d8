/*
 * Material with no flags set by its constructor that reports non-opaque, non-vision-blocking and
 * non-solid.
 */
package unnamed;

public class TransparentMaterial extends Material {
   public TransparentMaterial(MapColor2 color) {
      super(color);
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
