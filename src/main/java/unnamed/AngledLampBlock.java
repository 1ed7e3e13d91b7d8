/*
 * Draws a block as a tile-entity render, then the stack's full faces, then a thin arm built from
 * eight corner vectors. renderCurrent wraps the drawing in the context's blockRendering flag.
 * renderLamp runs the shared tile renderer, then renderAllFaces, then renderLampQuads.
 * renderLampQuads tilts the arm by power state, orients it by the facing and mode read through
 * RedstoneLogic, and emits six textured quads into the shared buffer.
 */
package unnamed;

public class AngledLampBlock extends BaseRenderBlock {
   @Override
   public boolean canRenderInLayer(int layer) {
      return false;
   }

   @Override
   public IIcon getFaceIcon(ItemStack stack, int i, IIcon icon) {
      // A stack whose tile entity is a TileEntityLever gets the empty icon; any other stack,
      // including one with no tile entity, keeps the icon passed in.
      TileEntity tile = BlockHelper.getTileEntity(stack);
      return tile instanceof TileEntityLever ? Textures.emptyIcon : icon;
   }

   @Override
   public void renderCurrent(int x, int y, int z) {
      this.renderContext.blockRendering = true;
      this.renderLamp(this.getStack(), x, y, z);
      this.renderContext.blockRendering = false;
   }

   private void renderLamp(ItemStack stack, int x, int y, int z) {
      TileEntityRenderable renderer = BlockRegistry.tileRenderer;
      renderer.setup(this.renderContext.resourceLoader, x, y, z);
      this.renderContext.renderTileEntity(renderer);
      this.renderAllFaces(stack, x, y, z);
      this.renderLampQuads(x, y, z);
   }

   private void renderLampQuads(int x, int y, int z) {
      BufferBuilder tess = Tessellators.getBuffer();
      // Brightness comes from Blocks.DIRT's lookup at this position, not from this block. The
      // white set next stays in effect for arm faces 0 and 1.
      tess.setBrightness(Blocks.DIRT.getBrightness(this.renderContext.resourceLoader, x, y, z));
      tess.setColorOpaque(1.0F, 1.0F, 1.0F);
      RedstoneLogic logic = new RedstoneLogic();
      Direction dir = logic.getFacing(this.tileEntity);
      // Only a power state of exactly 1 counts as powered; any other value tilts the arm the
      // unpowered way.
      boolean powered = logic.getPowerState(this.tileEntity) == 1;
      boolean flipped = logic.getMode(this.tileEntity) == RedstoneLogic.Mode.X;
      IIcon icon = this.renderContext.hasIconOverride() ? this.renderContext.iconOverride : Textures.defaultIcon;
      double minU = icon.getU0();
      double maxU = icon.getU1();
      double minV = icon.getV0();
      double maxV = icon.getV1();
      // Corners of the lamp arm, a thin box standing on the origin
      Vec3[] corners = new Vec3[]{Vec3.create(-0.0625, 0.0, -0.0625), Vec3.create(0.0625, 0.0, -0.0625), Vec3.create(0.0625, 0.0, 0.0625), Vec3.create(-0.0625, 0.0, 0.0625), Vec3.create(-0.0625, 0.625, -0.0625), Vec3.create(0.0625, 0.625, -0.0625), Vec3.create(0.0625, 0.625, 0.0625), Vec3.create(-0.0625, 0.625, 0.0625)};

      // Tilt the arm by its power state, turn it to the facing and move it into the block
      for(int i = 0; i < 8; ++i) {
         // Powered arms are nudged toward -z before a positive pitch, and unpowered ones toward +z
         // before a negative pitch of the same size, so the two states lean opposite ways.
         if (powered) {
            corners[i].zPos -= 0.0625;
            corners[i].rotatePitch(0.69813174F);
         } else {
            corners[i].zPos += 0.0625;
            corners[i].rotatePitch(-0.69813174F);
         }

         // For the two directions with ordinal below 2, the arm stays upright. DOWN is rolled a
         // half turn and mode X adds a quarter yaw. The base is centred in x and z, at y+0.125 for
         // UP and y+0.875 otherwise; for example, UP at y=4 puts it at 4.125.
         if (dir.ordinal() < 2) {
            if (dir.equals(Direction.DOWN)) {
               corners[i].rotateRoll((float)Math.PI);
            }

            if (flipped) {
               corners[i].rotateYaw(1.5707964F);
            }

            if (dir.equals(Direction.UP)) {
               corners[i].xPos += x + 0.5;
               corners[i].yPos += y + 0.125F;
               corners[i].zPos += z + 0.5;
            } else {
               corners[i].xPos += x + 0.5;
               corners[i].yPos += y + 0.875F;
               corners[i].zPos += z + 0.5;
            }
         } else {
            // Side facings lower the arm by 0.375 and lay it over with a quarter-turn pitch. They
            // then yaw it by facing (no turn for NORTH or any direction the switch omits) and
            // centre it at y+0.5.
            corners[i].yPos -= 0.375;
            corners[i].rotatePitch(1.5707964F);
            switch (dir) {
               case NORTH:
                  corners[i].rotateYaw(0.0F);
                  break;
               case SOUTH:
                  corners[i].rotateYaw((float)Math.PI);
                  break;
               case WEST:
                  corners[i].rotateYaw(1.5707964F);
                  break;
               case EAST:
                  corners[i].rotateYaw(-1.5707964F);
            }

            corners[i].xPos += x + 0.5;
            corners[i].yPos += y + 0.5F;
            corners[i].zPos += z + 0.5;
         }
      }

      Vec3 v1 = null;
      Vec3 v2 = null;
      Vec3 v3 = null;
      Vec3 v4 = null;

      // Draw the six faces, shading the side faces darker
      for(int i = 0; i < 6; ++i) {
         // Only faces 0 and 2 reset the UV window. Face 1 reuses face 0's getU(7..9) and
         // getV(6..8), and faces 3 to 5 reuse face 2's, whose v runs from getV(6) to the icon's
         // bottom edge.
         if (i == 0) {
            minU = icon.getU(7.0);
            minV = icon.getV(6.0);
            maxU = icon.getU(9.0);
            maxV = icon.getV(8.0);
         } else if (i == 2) {
            minU = icon.getU(7.0);
            minV = icon.getV(6.0);
            maxU = icon.getU(9.0);
            maxV = icon.getV1();
         }

         switch (i) {
            case 0:
               v1 = corners[0];
               v2 = corners[1];
               v3 = corners[2];
               v4 = corners[3];
               break;
            case 1:
               v1 = corners[7];
               v2 = corners[6];
               v3 = corners[5];
               v4 = corners[4];
               break;
            case 2:
               // Faces 2 and 4 are shaded 0.8 and faces 3 and 5 are shaded 0.6; the last color
               // stays set on the buffer after the loop.
               tess.setColorOpaque(0.8F, 0.8F, 0.8F);
               v1 = corners[1];
               v2 = corners[0];
               v3 = corners[4];
               v4 = corners[5];
               break;
            case 3:
               tess.setColorOpaque(0.6F, 0.6F, 0.6F);
               v1 = corners[2];
               v2 = corners[1];
               v3 = corners[5];
               v4 = corners[6];
               break;
            case 4:
               tess.setColorOpaque(0.8F, 0.8F, 0.8F);
               v1 = corners[3];
               v2 = corners[2];
               v3 = corners[6];
               v4 = corners[7];
               break;
            case 5:
               tess.setColorOpaque(0.6F, 0.6F, 0.6F);
               v1 = corners[0];
               v2 = corners[3];
               v3 = corners[7];
               v4 = corners[4];
         }

         // Corners go out with UVs (minU,maxV), (maxU,maxV), (maxU,minV), (minU,minV) in that
         // order, so each case's corner order decides which way the texture lies on the face.
         PanelPlacer.place(this.renderContext, v1.xPos, v1.yPos, v1.zPos, minU, maxV);
         PanelPlacer.place(this.renderContext, v2.xPos, v2.yPos, v2.zPos, maxU, maxV);
         PanelPlacer.place(this.renderContext, v3.xPos, v3.yPos, v3.zPos, maxU, minV);
         PanelPlacer.place(this.renderContext, v4.xPos, v4.yPos, v4.zPos, minU, minV);
      }

   }
}
