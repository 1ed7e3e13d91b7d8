/*
 * Draws a faction outpost tile entity in the world. It shows text labels when the player is at a
 * middle distance and a faction icon that faces the camera above the block. renderTileEntityAt
 * decides what to draw, drawBillboard turns the icon toward the view, and drawTexturedQuad draws
 * the textured quad with blending. Tile entities of any other type are ignored.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ClanPointRenderer extends TileEntityRendererBase {
   @Override
   public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
      if (tile instanceof ClanPointTileEntity) {
         ClanPointTileEntity point = (ClanPointTileEntity)tile;
         // The distance is measured from the player to the tile's block coordinates, while x, y
         // and z are render offsets. Labels appear only between 2 and 17, both excluded.
         double distance = GameClient.getInstance().player.getDistance(tile.xCoord, tile.yCoord, tile.zCoord);
         if (distance < 17.0 && distance > 2.0) {
            // Three lines are stacked at 2.0, 1.7 and 1.4 above the block, centred on it by the
            // 0.5 offsets.
            this.renderLabel(point.getName(), x + 0.5, y + 2.0, z + 0.5, 0.1F, -1);
            this.renderLabel("Форпост фракции: " + point.getClanName(), x + 0.5, y + 1.7F, z + 0.5, 0.1F, -1);
            this.renderLabel("Столкновение в: " + point.getTime(), x + 0.5, y + 1.4F, z + 0.5, 0.1F, -1);
         }

         // Both null and NONE mean there is no icon. Otherwise the texture file name is the
         // faction constant's name in lower case.
         if (point.getClan() != null && point.getClan() != Faction.NONE) {
            GL.glPushMatrix();
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawBillboard(
               x + 0.5, y + 3.5, z + 0.5, new ResourceLocation("metro", "textures/world/clanpoint/" + point.getClan().name().toLowerCase() + ".png")
            );
            GL.glPopMatrix();
         }
      }
   }

   protected void renderLabel(String text, double x, double y, double z, float scale, int color) {
   }

   // Draws the texture facing the camera
   private void drawBillboard(double x, double y, double z, ResourceLocation texture) {
      GL.glPushMatrix();
      GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Translates to the icon point first, then undoes the view yaw about Y, applies the view
      // pitch about X, and rolls 180° about Z.
      GL.glTranslated(x, y, z);
      GL.glRotatef(-Engine.instance.playerViewY, 0.0F, 1.0F, 0.0F);
      GL.glRotatef(Engine.instance.playerViewX, 1.0F, 0.0F, 0.0F);
      GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
      // A 1.5 by 1.5 quad running from -0.75 to 0.75 centres the icon on the translated point.
      drawTexturedQuad(texture, -0.75, -0.75, 1.5, 1.5, 1.0F);
      GL.glPopMatrix();
   }

   public static void drawTexturedQuad(ResourceLocation texture, double x, double y, double width, double height, float alpha) {
      GL.glPushMatrix();
      GL.enableBlend();
      TextureLoader.loadTexture(texture);
      BufferBuilder tessellator = Tessellators.getBuffer();
      tessellator.startDrawingQuads();
      tessellator.setColorOpaque(255, 255, 255);
      // Replaces the opaque colour set on the line above. With the int cast, an alpha of 1.0 gives
      // 255 and 0.5 gives 127.
      tessellator.setColorRGBA(255, 255, 255, (int)(255.0F * alpha));
      // Texture v=1 goes to y+height and v=0 goes to y, with u running from x to x+width.
      tessellator.addVertexWithUV(x, y + height, 0.0, 0.0, 1.0);
      tessellator.addVertexWithUV(x + width, y + height, 0.0, 1.0, 1.0);
      tessellator.addVertexWithUV(x + width, y, 0.0, 1.0, 0.0);
      tessellator.addVertexWithUV(x, y, 0.0, 0.0, 0.0);
      tessellator.draw();
      GL.glPopMatrix();
   }

   @Override
   public void renderTileEntityFast(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
   }
}
