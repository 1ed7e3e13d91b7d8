/*
 * Liquid material starting flammable with push reaction 1, and reporting liquid, non-solid and
 * non-opaque; isBlockingVision keeps the base true.
 */
package unnamed;

public class LiquidMaterial extends Material {
   
   public LiquidMaterial(MapColor2 color) {
      super(color);
      this.setFlammable();
      this.setPushDestroys();
   }
   
   @Override
   public boolean isLiquid() {
      return true;
   }
   
   @Override
   public boolean isSolid() {
      return false;
   }
   
   @Override
   public boolean isOpaque() {
      return false;
   }
   
}
