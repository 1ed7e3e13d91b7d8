/*
 * Flammable material whose overrides report non-opaque, non-vision-blocking and non-solid, though
 * its solid field, read by isSolidMaterial, stays true.
 */
package unnamed;

public class FlammableMaterial extends Material {
   public FlammableMaterial(MapColor2 color) {
      super(color);
      this.setFlammable();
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
