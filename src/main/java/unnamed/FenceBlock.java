/*
 * Draws a block from axis-aligned boxes in one of three layouts, chosen by the state that
 * ConnectionHelper reads from the tile entity. renderCurrent caches the facing in a field and then
 * calls addConnectedBoxes, addRailBoxes or addPanelBoxes, so those methods rely on renderCurrent
 * having set facing first. The connected layout checks the neighbours at x±1 and z±1, drops posts
 * toward linked ones and stretches the rails. The other layouts draw fixed boxes through
 * renderFaces with a direction argument. renderSides separately draws a fixed post-and-rail shape
 * into a caller's bounding box.
 */
package unnamed;

public class FenceBlock extends BaseRenderBlock {
   /**
    * Supplies both the facing and the layout state, each read from this.tileEntity.
    */
   private final ConnectionHelper helper = new ConnectionHelper();
   /**
    * Iron-block stack used as the texture source for the thin wire boxes in addRailBoxes; rails
    * and posts use the block's own stack.
    */
   private final ItemStack wireState = new ItemStack(Blocks.IRON_BLOCK);
   /**
    * Set at the start of each renderCurrent and read by every add method; calling one directly
    * uses whatever facing the last render left.
    */
   private Direction facing;

   @Override
   public void renderSides(Block2 iBlockAccess, int x, int y, BlockRenderBounds boundingBox) {
      // Draws two full-height posts at the x ends (0..0.125 and 0.875..1), then four rails 0.0625
      // thick at y 0.125, 0.375, 0.625 and 0.875. The passed box is overwritten each time and is
      // left holding the top rail's bounds.
      boundingBox.setBounds(0.0, 0.0, 0.375, 0.125, 1.0, 0.625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      boundingBox.setBounds(0.875, 0.0, 0.375, 1.0, 1.0, 0.625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      boundingBox.setBounds(0.125, 0.125, 0.4375, 0.875, 0.1875, 0.5625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      boundingBox.setBounds(0.125, 0.375, 0.4375, 0.875, 0.4375, 0.5625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      boundingBox.setBounds(0.125, 0.625, 0.4375, 0.875, 0.6875, 0.5625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      boundingBox.setBounds(0.125, 0.875, 0.4375, 0.875, 0.9375, 0.5625);
      super.renderSides(iBlockAccess, x, y, boundingBox);
   }

   @Override
   public void renderCurrent(int x, int y, int z) {
      this.renderContext.blockRendering = true;
      ItemStack stack = this.getStack();
      this.facing = this.helper.getFacing(this.tileEntity);
      // States 0, 1 and 2 each pick a layout; any other state draws nothing but still clears the
      // flag.
      switch (this.helper.getState(this.tileEntity)) {
         case 0:
            this.addConnectedBoxes(stack, x, y, z);
            break;
         case 1:
            this.addRailBoxes(stack, x, y, z);
            break;
         case 2:
            this.addPanelBoxes(stack, x, y, z);
      }

      this.renderContext.blockRendering = false;
   }

   public void addConnectedBoxes(ItemStack stack, int x, int y, int z) {
      double L = 0.0;
      double R = 1.0;
      double U = 0.0;
      double D = 1.0;
      // All four neighbours are checked whatever the facing. Only the x pair (linkL, linkR)
      // matters for DOWN, NORTH and SOUTH, and only the z pair (linkU, linkD) for UP, WEST and
      // EAST.
      World level = this.tileEntity.getWorld();
      // A side joined to a neighbour of the same kind and facing drops its post and stretches the rails
      boolean linkL = level.getBlockType(x - 1, y, z).equals(this.world) && this.helper.getFacing((Block)level.getTileEntity(x - 1, y, z)).equals(this.facing);
      boolean linkR = level.getBlockType(x + 1, y, z).equals(this.world) && this.helper.getFacing((Block)level.getTileEntity(x + 1, y, z)).equals(this.facing);
      boolean linkU = level.getBlockType(x, y, z - 1).equals(this.world) && this.helper.getFacing((Block)level.getTileEntity(x, y, z - 1)).equals(this.facing);
      boolean linkD = level.getBlockType(x, y, z + 1).equals(this.world) && this.helper.getFacing((Block)level.getTileEntity(x, y, z + 1)).equals(this.facing);
      // Each facing fixes the slab the boxes occupy: centred in z for DOWN, centred in x for UP, z
      // near 1 for NORTH, z near 0 for SOUTH, x near 1 for WEST and x near 0 for EAST.
      switch (this.facing) {
         case DOWN:
            if (!linkL) {
               this.renderContext.setBounds(0.0, 0.0, 0.375, 0.125, 1.0, 0.625);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkR) {
               this.renderContext.setBounds(0.875, 0.0, 0.375, 1.0, 1.0, 0.625);
               this.renderAllFaces(stack, x, y, z);
            }

            // A linked side lets the rails reach the block edge; otherwise they stop at the post.
            // For example, with linkL true and linkR false, L is 0.0 and R is 0.875, only the
            // right post is drawn, and each rail runs over x 0..0.875.
            L = linkL ? 0.0 : 0.125;
            R = linkR ? 1.0 : 0.875;
            this.renderContext.setBounds(L, 0.125, 0.4375, R, 0.1875, 0.5625);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.375, 0.4375, R, 0.4375, 0.5625);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.625, 0.4375, R, 0.6875, 0.5625);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.875, 0.4375, R, 0.9375, 0.5625);
            this.renderAllFaces(stack, x, y, z);
            break;
         case UP:
            if (!linkU) {
               this.renderContext.setBounds(0.375, 0.0, 0.0, 0.625, 1.0, 0.125);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkD) {
               this.renderContext.setBounds(0.375, 0.0, 0.875, 0.625, 1.0, 1.0);
               this.renderAllFaces(stack, x, y, z);
            }

            // Same rule along z: with both sides linked, U is 0.0 and D is 1.0, no posts are
            // drawn, and the rails span the full block depth.
            U = linkU ? 0.0 : 0.125;
            D = linkD ? 1.0 : 0.875;
            this.renderContext.setBounds(0.4375, 0.125, U, 0.5625, 0.1875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.4375, 0.375, U, 0.5625, 0.4375, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.4375, 0.625, U, 0.5625, 0.6875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.4375, 0.875, U, 0.5625, 0.9375, D);
            this.renderAllFaces(stack, x, y, z);
            break;
         case NORTH:
            if (!linkL) {
               this.renderContext.setBounds(0.0, 0.0, 0.8125, 0.125, 1.0, 1.0);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkR) {
               this.renderContext.setBounds(0.875, 0.0, 0.8125, 1.0, 1.0, 1.0);
               this.renderAllFaces(stack, x, y, z);
            }

            L = linkL ? 0.0 : 0.125;
            R = linkR ? 1.0 : 0.875;
            // Rails here take z 0.875..1 while the posts take 0.8125..1, so the rails are thinner
            // than the posts.
            this.renderContext.setBounds(L, 0.125, 0.875, R, 0.1875, 1.0);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.375, 0.875, R, 0.4375, 1.0);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.625, 0.875, R, 0.6875, 1.0);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.875, 0.875, R, 0.9375, 1.0);
            this.renderAllFaces(stack, x, y, z);
            break;
         case SOUTH:
            if (!linkL) {
               this.renderContext.setBounds(0.0, 0.0, 0.0, 0.125, 1.0, 0.1875);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkR) {
               this.renderContext.setBounds(0.875, 0.0, 0.0, 1.0, 1.0, 0.1875);
               this.renderAllFaces(stack, x, y, z);
            }

            L = linkL ? 0.0 : 0.125;
            R = linkR ? 1.0 : 0.875;
            this.renderContext.setBounds(L, 0.125, 0.0, R, 0.1875, 0.1875);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.375, 0.0, R, 0.4375, 0.1875);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.625, 0.0, R, 0.6875, 0.1875);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(L, 0.875, 0.0, R, 0.9375, 0.1875);
            this.renderAllFaces(stack, x, y, z);
            break;
         case WEST:
            if (!linkU) {
               this.renderContext.setBounds(0.8125, 0.0, 0.0, 1.0, 1.0, 0.125);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkD) {
               this.renderContext.setBounds(0.8125, 0.0, 0.875, 1.0, 1.0, 1.0);
               this.renderAllFaces(stack, x, y, z);
            }

            U = linkU ? 0.0 : 0.125;
            D = linkD ? 1.0 : 0.875;
            this.renderContext.setBounds(0.875, 0.125, U, 1.0, 0.1875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.875, 0.375, U, 1.0, 0.4375, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.875, 0.625, U, 1.0, 0.6875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.875, 0.875, U, 1.0, 0.9375, D);
            this.renderAllFaces(stack, x, y, z);
            break;
         case EAST:
            if (!linkU) {
               this.renderContext.setBounds(0.0, 0.0, 0.0, 0.1875, 1.0, 0.125);
               this.renderAllFaces(stack, x, y, z);
            }

            if (!linkD) {
               this.renderContext.setBounds(0.0, 0.0, 0.875, 0.1875, 1.0, 1.0);
               this.renderAllFaces(stack, x, y, z);
            }

            U = linkU ? 0.0 : 0.125;
            D = linkD ? 1.0 : 0.875;
            this.renderContext.setBounds(0.0, 0.125, U, 0.1875, 0.1875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.0, 0.375, U, 0.1875, 0.4375, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.0, 0.625, U, 0.1875, 0.6875, D);
            this.renderAllFaces(stack, x, y, z);
            this.renderContext.setBounds(0.0, 0.875, U, 0.1875, 0.9375, D);
            this.renderAllFaces(stack, x, y, z);
      }

   }

   /**
    * Draws two posts and four rails with no neighbour checks. DOWN sets over to WEST and falls
    * through into UP, so both vertical facings share one box list and differ only in the direction
    * passed to renderFaces, which stays SOUTH for UP.
    */
   public void addPostBoxes(ItemStack stack, int x, int y, int z) {
      Direction over = Direction.SOUTH;
      switch (this.facing) {
         case DOWN:
            over = Direction.WEST;
         case UP:
            this.renderFaces(stack, x, y, z, 0.375, 0.0, 0.0, 0.625, 1.0, 0.125, over);
            this.renderFaces(stack, x, y, z, 0.375, 0.0, 0.875, 0.625, 1.0, 1.0, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.125, 0.125, 0.5625, 0.1875, 0.875, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.375, 0.125, 0.5625, 0.4375, 0.875, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.625, 0.125, 0.5625, 0.6875, 0.875, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.875, 0.125, 0.5625, 0.9375, 0.875, over);
            break;
         // Every side facing draws the same boxes against z 0..0.1875, with this.facing handed to
         // renderFaces.
         default:
            this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.0, 0.125, 1.0, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.875, 0.0, 0.0, 1.0, 1.0, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.125, 0.125, 0.0, 0.875, 0.1875, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.125, 0.375, 0.0, 0.875, 0.4375, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.125, 0.625, 0.0, 0.875, 0.6875, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.125, 0.875, 0.0, 0.875, 0.9375, 0.1875, this.facing);
      }

   }

   /**
    * In the vertical case, each wire box is drawn twice, once with over and once with
    * over.opposite(). The four rails spanning full z are drawn once, with over.
    */
   public void addRailBoxes(ItemStack stack, int x, int y, int z) {
      Direction over = Direction.SOUTH;
      switch (this.facing) {
         case DOWN:
            over = Direction.WEST;
         case UP:
            this.renderFaces(this.wireState, x, y, z, 0.3125, 0.0, 0.1875, 0.375, 1.0, 0.25, over);
            this.renderFaces(this.wireState, x, y, z, 0.3125, 0.0, 0.1875, 0.375, 1.0, 0.25, over.opposite());
            this.renderFaces(this.wireState, x, y, z, 0.375, 0.0, 0.125, 0.4375, 1.0, 0.25, over);
            this.renderFaces(this.wireState, x, y, z, 0.375, 0.0, 0.125, 0.4375, 1.0, 0.25, over.opposite());
            this.renderFaces(this.wireState, x, y, z, 0.625, 0.0, 0.1875, 0.6875, 1.0, 0.25, over);
            this.renderFaces(this.wireState, x, y, z, 0.625, 0.0, 0.1875, 0.6875, 1.0, 0.25, over.opposite());
            this.renderFaces(this.wireState, x, y, z, 0.5625, 0.0, 0.125, 0.625, 1.0, 0.25, over);
            this.renderFaces(this.wireState, x, y, z, 0.5625, 0.0, 0.125, 0.625, 1.0, 0.25, over.opposite());
            this.renderFaces(stack, x, y, z, 0.4375, 0.125, 0.0, 0.5625, 0.1875, 1.0, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.375, 0.0, 0.5625, 0.4375, 1.0, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.625, 0.0, 0.5625, 0.6875, 1.0, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.875, 0.0, 0.5625, 0.9375, 1.0, over);
            break;
         // Side facings get four wire boxes within z 0.0625..0.1875, plus four full-width rails
         // 0.125 tall starting at y 0.0625, 0.3125, 0.5625 and 0.8125, all drawn with this.facing.
         default:
            this.renderFaces(this.wireState, x, y, z, 0.125, 0.0, 0.0625, 0.25, 1.0, 0.125, this.facing);
            this.renderFaces(this.wireState, x, y, z, 0.1875, 0.0, 0.125, 0.25, 1.0, 0.1875, this.facing);
            this.renderFaces(this.wireState, x, y, z, 0.75, 0.0, 0.0625, 0.875, 1.0, 0.125, this.facing);
            this.renderFaces(this.wireState, x, y, z, 0.75, 0.0, 0.125, 0.8125, 1.0, 0.1875, this.facing);
            this.renderFaces(stack, x, y, z, 0.0, 0.0625, 0.0, 1.0, 0.1875, 0.0625, this.facing);
            this.renderFaces(stack, x, y, z, 0.0, 0.3125, 0.0, 1.0, 0.4375, 0.0625, this.facing);
            this.renderFaces(stack, x, y, z, 0.0, 0.5625, 0.0, 1.0, 0.6875, 0.0625, this.facing);
            this.renderFaces(stack, x, y, z, 0.0, 0.8125, 0.0, 1.0, 0.9375, 0.0625, this.facing);
      }

   }

   /**
    * DOWN and UP share boxes through the same fall-through as addPostBoxes, with over set to WEST
    * only for DOWN.
    */
   public void addPanelBoxes(ItemStack stack, int x, int y, int z) {
      Direction over = Direction.SOUTH;
      switch (this.facing) {
         case DOWN:
            over = Direction.WEST;
         case UP:
            // The central column is drawn without a direction argument, unlike the four small
            // boxes after it.
            this.renderFaces(stack, x, y, z, 0.375, 0.0, 0.375, 0.625, 1.0, 0.625);
            this.renderFaces(stack, x, y, z, 0.4375, 0.125, 0.625, 0.5625, 0.1875, 0.9375, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.1875, 0.875, 0.5625, 0.25, 0.9375, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.75, 0.0625, 0.5625, 0.8125, 0.375, over);
            this.renderFaces(stack, x, y, z, 0.4375, 0.8125, 0.0625, 0.5625, 0.875, 0.125, over);
            break;
         default:
            // L starts at 0.125 and steps by 0.25 while below 1.0, giving four passes at 0.125,
            // 0.375, 0.625 and 0.875. tY adds 0.0625, so each pass draws two short uprights and a
            // crossbar over y L..tY.
            double L = 0.125;

            for(double R = 1.0; L < R; L += 0.25) {
               double tY = L + 0.0625;
               this.renderFaces(stack, x, y, z, 0.125, L, 0.0, 0.1875, tY, 0.125, this.facing);
               this.renderFaces(stack, x, y, z, 0.8125, L, 0.0, 0.875, tY, 0.125, this.facing);
               this.renderFaces(stack, x, y, z, 0.125, L, 0.125, 0.875, tY, 0.1875, this.facing);
            }
      }

   }
}
