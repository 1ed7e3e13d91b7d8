/*
 * Draws a gauge-like block made from fixed boxes measured in sixteenths of a block. renderSides
 * draws every piece turned to west, with the frame in the given block and the feet, slider and
 * strips in iron or obsidian. renderCurrent draws the placed block turned to the facing read from
 * GaugeState: the frame in the block's stack, the feet and slider in an indicator stack chosen by
 * tag 25, then two lamps and nine fill bars. The bars count occupied slots through the tile entity
 * cast to ChestState. The render flags turned on for the indicator parts are reset at the end of
 * the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GaugeBlock extends BaseRenderBlock {

   /**
    * facing, open, lit and indicator are set at the start of renderCurrent and read by
    * renderIndicators and renderBars, so those helpers must run after them.
    */
   private Direction facing;
   private boolean open;
   private boolean lit;
   private ItemStack indicator;
   /**
    * Lamps and bars all use this ice stack, with their colour supplied by fixed colours.
    */
   private final ItemStack iceStack;
   
   /**
    * These lists are shared by all instances and filled once by the static initializer; each box
    * spans corner (x1,y1,z1) to (x2,y2,z2) in block units.
    */
   private static final List<Box> frameBoxes = new ArrayList<>();
   private static final List<Box> footBoxes = new ArrayList<>();
   
   static {
      // Two full-height side plates, one pixel thick at x 0 and x 15/16.
      frameBoxes.add(new Box(0, 0, 0, 1.0 / 16, 1, 1));
      frameBoxes.add(new Box(15.0 / 16, 0, 0, 1, 1, 1));
      // The bottom and top rails and the back plate are each split at 5–6 px, where the full-depth
      // divider in the ninth box fills the gap.
      frameBoxes.add(new Box(1.0 / 16, 0, 1.0 / 16, 5.0 / 16, 0.0625, 1));
      frameBoxes.add(new Box(6.0 / 16, 0, 1.0 / 16, 0.9375, 0.0625, 1));
      frameBoxes.add(new Box(1.0 / 16, 0.9375, 1.0 / 16, 5.0 / 16, 1, 1));
      frameBoxes.add(new Box(6.0 / 16, 0.9375, 1.0 / 16, 0.9375, 1, 1));
      frameBoxes.add(new Box(1.0 / 16, 0, 0, 5.0 / 16, 1, 1.0 / 16));
      frameBoxes.add(new Box(6.0 / 16, 0, 0, 0.9375, 1, 1.0 / 16));
      frameBoxes.add(new Box(5.0 / 16, 0, 0, 6.0 / 16, 1, 1));
      frameBoxes.add(new Box(6.0 / 16, 0.625, 1.0 / 16, 0.9375, 11.0 / 16, 14.0 / 16));
      frameBoxes.add(new Box(6.0 / 16, 5.0 / 16, 1.0 / 16, 0.9375, 6.0 / 16, 14.0 / 16));
      
      // These boxes sit in the front pixel (z 14/16 to 1) and take the indicator stack in
      // renderCurrent.
      footBoxes.add(new Box(2.0 / 16, 14.0 / 16, 15.0 / 16, 4.0 / 16, 15.0 / 16, 1));
      footBoxes.add(new Box(1.0 / 16, 1.0 / 16, 15.0 / 16, 2.0 / 16, 15.0 / 16, 1));
      footBoxes.add(new Box(4.0 / 16, 1.0 / 16, 15.0 / 16, 5.0 / 16, 15.0 / 16, 1));
      footBoxes.add(new Box(2.0 / 16, 0.6875, 15.0 / 16, 4.0 / 16, 0.75, 1));
      footBoxes.add(new Box(2.0 / 16, 1.0 / 16, 15.0 / 16, 4.0 / 16, 2.0 / 16, 1));
      footBoxes.add(new Box(1.0 / 16, 1.0 / 16, 14.0 / 16, 5.0 / 16, 15.0 / 16, 15.0 / 16));
   }

   public GaugeBlock() {
      iceStack = new ItemStack(Blocks.ICE);
   }
   
   @Override
   public void renderSides(Block2 blockType, int x, int y, BlockRenderBounds bounds) {
      for(Box box : frameBoxes) {
         bounds.setBounds(box.x1, box.y1, box.z1, box.x2, box.y2, box.z2);
         setFaceBounds(bounds, Direction.WEST);
         super.renderSides(blockType, x, y, bounds);
      }
      for(Box box : footBoxes) {
         bounds.setBounds(box.x1, box.y1, box.z1, box.x2, box.y2, box.z2);
         setFaceBounds(bounds, Direction.WEST);
         super.renderSides(Blocks.IRON_BLOCK, x, y, bounds);
      }
      // The slider is drawn at its closed position, x 13–14 px.
      bounds.setBounds(0.8125, 0.375, 0.9375, 0.875, 0.625, 1);
      setFaceBounds(bounds, Direction.WEST);
      super.renderSides(Blocks.IRON_BLOCK, x, y, bounds);
      // The front panel matches the closed panel in renderCurrent.
      bounds.setBounds(6.0 / 16, 0.0625, 0.875, 0.9375, 0.9375, 0.9375);
      setFaceBounds(bounds, Direction.WEST);
      super.renderSides(blockType, x, y, bounds);
      // Three obsidian strips on the front face, at heights of 12–13 px, 13–14 px and 2–11 px.
      bounds.setBounds(2.0 / 16, 0.75, 0.9375, 4.0 / 16, 0.8125, 1);
      setFaceBounds(bounds, Direction.WEST);
      super.renderSides(Blocks.OBSIDIAN, x, y, bounds);
      bounds.setBounds(2.0 / 16, 0.8125, 0.9375, 4.0 / 16, 0.875, 1);
      setFaceBounds(bounds, Direction.WEST);
      super.renderSides(Blocks.OBSIDIAN, x, y, bounds);
      bounds.setBounds(2.0 / 16, 0.125, 0.9375, 4.0 / 16, 11.0 / 16, 1);
      setFaceBounds(bounds, Direction.WEST);
      super.renderSides(Blocks.OBSIDIAN, x, y, bounds);
   }

   @Override
   public void renderCurrent(int x, int y, int z) {
      renderContext.customRendering = true;
      ItemStack stack = getStack();
      facing = GaugeState.getFacing(tileEntity);
      // Only mode 1 counts as open; every other mode draws closed.
      open = GaugeState.getMode(tileEntity) == 1;
      lit = GaugeState.isLit(tileEntity);
      // ItemTable.names and ItemTable.stacks are parallel, and the last equal entry wins. If the
      // tag is present but no name matches, indicator keeps the value from an earlier call, which
      // is null on the first call.
      if(tileEntity.hasTag((byte) 25)) {
         String name = BlockHelper.matchName(tileEntity.getTagValue((byte) 25), ItemTable.names);
         if(!"".equals(name)) {
            for(int i = 0; i < ItemTable.names.length; i++) {
               if(ItemTable.names[i].equals(name)) {
                  indicator = ItemTable.stacks[i];
               }
            }
         }
      } else {
         indicator = new ItemStack(Blocks.IRON_BLOCK);
      }
      for(Box box : frameBoxes) {
         renderFaces(stack, x, y, z, box.x1, box.y1, box.z1, box.x2, box.y2, box.z2, facing);
      }
      // When open, the panel's far edge moves in from 15/16 to 9/16.
      renderFaces(stack, x, y, z, 0.375, 0.0625, 0.875, open ? 0.5625 : 0.9375, 0.9375, 0.9375, facing);
      // These three flags cover the indicator parts only and are cleared again at the end.
      inPass = true;
      skipAo = true;
      skipOverlay = true;
      for(Box box : footBoxes) {
         renderFaces(indicator, x, y, z, box.x1, box.y1, box.z1, box.x2, box.y2, box.z2, facing);
      }
      // The slider moves from x 13–14 px when closed to 7–8 px when open.
      renderFaces(indicator, x, y, z, open ? 0.4375 : 0.8125, 0.375, 0.9375, open ? 0.5 : 0.875, 0.625, 1, facing);
      noCollisionCheck = true;
      // The gauge icon is forced only while the lamps and bars draw.
      setForcedIcon(6, Textures.GAUGE_ICON);
      renderIndicators(x, y, z);
      renderBars(x, y, z);
      clearForcedIcon(6);
      noCollisionCheck = false;
      inPass = false;
      skipAo = false;
      skipOverlay = false;
      renderContext.customRendering = false;
   }

   private void renderBars(int x, int y, int z) {
      double s0 = 0.125;
      double s1 = 0.1875;
      // The tile entity is cast to ChestState, and the count is the number of non-null slots.
      ChestState state = (ChestState) tileEntity;
      int count = 0;
      for(int i = 0; i < state.getSize(); i++) {
         if(state.getStack(i) != null) {
            count++;
         }
      }
      // nine bars, one lit per ninth of the occupied slots
      int level = count / (3 * state.getSize() / 27);
      // Each bar is 1/16 high, starting at y 2/16; the ninth spans 10/16 to 11/16.
      for(int i = 0; i < 9; i++) {
         // Bars 1 to level get blue with fixed shade and brightness; the rest get only the dim
         // colour.
         if(i + 1 <= level) {
            faceBuilder.setFixedShade(1);
            faceBuilder.setFixedBrightness(15728880);
            faceBuilder.setFixedColor(BLUE);
         } else {
            faceBuilder.setFixedColor(DIM);
         }
         renderFaces(iceStack, x, y, z, 0.125, s0, 0.9375, 0.25, s1, 1, facing);
         // All three fixed values are cleared after each bar, so an unlit bar never inherits a lit
         // bar's brightness.
         faceBuilder.clearFixedColor();
         faceBuilder.clearFixedBrightness();
         faceBuilder.clearFixedShade();
         s0 += 0.0625;
         s1 += 0.0625;
      }
   }

   private void renderIndicators(int x, int y, int z) {
      // Exactly one lamp is bright: the upper green one (13–14 px) when lit is false, the lower
      // red one (12–13 px) when it is true.
      if(lit) {
         faceBuilder.setFixedColor(DARK_GREEN);
      } else {
         faceBuilder.setFixedShade(1);
         faceBuilder.setFixedBrightness(15728880);
         faceBuilder.setFixedColor(GREEN);
      }
      renderFaces(iceStack, x, y, z, 0.125, 0.8125, 0.9375, 0.25,  0.875, 1, facing);
      faceBuilder.clearFixedColor();
      faceBuilder.clearFixedBrightness();
      faceBuilder.clearFixedShade();
      
      if(lit) {
         faceBuilder.setFixedShade(1);
         faceBuilder.setFixedBrightness(15728880);
         faceBuilder.setFixedColor(RED);
      } else {
         faceBuilder.setFixedColor(DARK_RED);
      }
      renderFaces(iceStack, x, y, z, 0.125, 0.75, 0.9375, 0.25,  0.8125, 1, facing);
      faceBuilder.clearFixedColor();
      faceBuilder.clearFixedBrightness();
      faceBuilder.clearFixedShade();
   }

   /**
    * Colours are 0xRRGGBB.
    */
   private final int RED = 0xFF0000;
   private final int DARK_RED = 0x7E3636;
   private final int GREEN = 0x00FF00;
   private final int DARK_GREEN = 0x367E36;
   private final int BLUE = 0x0000FF;
   private final int DIM = 0x383884;
   
   /**
    * A mutable holder for one box's two corners.
    */
   public static class Box {
      public double x1;
      public double y1;
      public double z1;
      public double x2;
      public double y2;
      public double z2;

      public Box(double x1, double y1, double z1, double x2, double y2, double z2) {
         this.x1 = x1;
         this.y1 = y1;
         this.z1 = z1;
         this.x2 = x2;
         this.y2 = y2;
         this.z2 = z2;
      }
   }
}
