package unnamed;

public class PlatformBlock extends BaseRenderBlock {
   @Override
   public void renderSides(Block2 iBlockAccess, int x, int y, BlockRenderBounds boundingBox) {
      boundingBox.setBounds(0.0, 0.0, 0.0, 1.0, 0.125, 1.0);
      // Shift the slab up while it is drawn, then shift back
      Tessellators.getBuffer().addTranslation(0.0F, 0.4365F, 0.0F);
      super.renderSides(iBlockAccess, x, y, boundingBox);
      Tessellators.getBuffer().addTranslation(0.0F, -0.4365F, 0.0F);
   }
}
