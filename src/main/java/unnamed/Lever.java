/*
 * A ground-lying AttachedBlock that shows a second icon for the corner shapes 6 to 9. At three-way
 * junctions it re-chooses its shape when a neighbouring power source changes.
 */
package unnamed;

public class Lever extends AttachedBlock {

   public Lever() {
      super(false);
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      return meta >= 6?this.turnedIcon:this.blockIcon;
   }

   public IIcon turnedIcon;

   @Override
   public void registerIcons(IIconRegister reg) {
      super.registerIcons(reg);
      this.turnedIcon = reg.getResource(this.getTextureName() + "" + "_turned");
   }

   @Override
   public void onNeighborChanged(World world, int x, int y, int z, int pX, int pY, Block2 block) {
      if(block.canProvidePower()) {
         AttachedBlock.WireBuilder builder = new AttachedBlock.WireBuilder(world, x, y, z);
         if(builder.countNeighbors() == 3) {
            // With force off, the current power state picks the corner, and nothing is written if
            // the shape stays the same.
            this.updateAttachment(world, x, y, z, false);
         }
      }

   }
}
