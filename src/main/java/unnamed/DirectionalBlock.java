/*
 * Wooden decoration block with separate top, front and side textures and a bottom taken from the
 * planks. Activating it returns true on both sides, and only when world.isRemote is false does it
 * call the player's onBlockPlaced with the block position.
 */
package unnamed;

public class DirectionalBlock extends Block2 {
   public IIcon topIcon;
   public IIcon frontIcon;
   
   public DirectionalBlock() {
      super(Material.WOOD_MATERIAL);
      this.setCreativeTab(CreativeTabs.DECORATIONS);
   }
   
   /**
    * Gets the block's texture. Args: side, meta
    */
   @Override
   public IIcon getIcon(int side, int meta) {
      // Side 1 gives the top icon, 0 the planks icon for that side, 2 and 4 the front, and any
      // other side the side texture; meta is ignored.
      return side == 1 ? this.topIcon : (side == 0 ? Blocks.PLANKS.getIconForSide(side) : (side != 2 && side != 4 ? this.blockIcon : this.frontIcon));
   }
   
   @Override
   public void registerIcons(IIconRegister register) {
      this.blockIcon = register.getResource(this.getTextureName() + "_side");
      this.topIcon = register.getResource(this.getTextureName() + "_top");
      this.frontIcon = register.getResource(this.getTextureName() + "_front");
   }
   
   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         player.onBlockPlaced(x, y, z);
         return true;
      }
   }
}
