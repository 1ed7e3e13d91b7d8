/*
 * A ModelBox that draws a single face of a box. The constructor computes the eight corners of the
 * box grown by inflate, swapping the X ends for mirrored parts. It then builds one TexturedQuad
 * from the four corners of the chosen side, with a texture rectangle sized by the two dimensions
 * that side spans. render draws only that quad.
 */
package unnamed;

public class TexturedBoxFace extends ModelBox {
   public PositionTextureVertex[] vertices = new PositionTextureVertex[8];
   public TexturedQuad quad;

   public TexturedBoxFace(ModelPart part, int u, int v, float x, float y, float z, int width, int height, int depth, float inflate, CubeFace face) {
      super(part, u, v, x, y, z, width, height, depth, inflate);
      float maxX = x + (float)width;
      float maxY = y + (float)height;
      float maxZ = z + (float)depth;
      // Inflate is applied after the far corners are computed, so a face 3 wide with inflate 0.5
      // spans from x - 0.5 to x + 3.5.
      x -= inflate;
      y -= inflate;
      z -= inflate;
      maxX += inflate;
      maxY += inflate;
      maxZ += inflate;
      // For a mirrored part, x becomes the larger end; the vertex order is also reversed further
      // down.
      if(part.mirror) {
         float swap = maxX;
         maxX = x;
         x = swap;
      }

      PositionTextureVertex v0 = new PositionTextureVertex(x, y, z, 0.0F, 0.0F);
      PositionTextureVertex v1 = new PositionTextureVertex(maxX, y, z, 0.0F, 8.0F);
      PositionTextureVertex v2 = new PositionTextureVertex(maxX, maxY, z, 8.0F, 8.0F);
      PositionTextureVertex v3 = new PositionTextureVertex(x, maxY, z, 8.0F, 0.0F);
      PositionTextureVertex v4 = new PositionTextureVertex(x, y, maxZ, 0.0F, 0.0F);
      PositionTextureVertex v5 = new PositionTextureVertex(maxX, y, maxZ, 0.0F, 8.0F);
      PositionTextureVertex v6 = new PositionTextureVertex(maxX, maxY, maxZ, 8.0F, 8.0F);
      PositionTextureVertex v7 = new PositionTextureVertex(x, maxY, maxZ, 8.0F, 0.0F);
      this.vertices[0] = v0;
      this.vertices[1] = v1;
      this.vertices[2] = v2;
      this.vertices[3] = v3;
      this.vertices[4] = v4;
      this.vertices[5] = v5;
      this.vertices[6] = v6;
      this.vertices[7] = v7;
      // Only LEFT, TOP and BACK assign quad, and both the mirror step and render dereference it,
      // so the face must be one of these three.
      if(face == CubeFace.LEFT) {
         // LEFT uses the four maxX corners and a depth by height rectangle; depth 4 and height 6
         // at 0, 26 give u 0 to 4 and v 26 to 32.
         this.quad = new TexturedQuad(new PositionTextureVertex[]{v5, v1, v2, v6}, u, v, u + depth, v + height, part.textureWidth, part.textureHeight);
      }

      if(face == CubeFace.TOP) {
         // TOP uses the four corners at the lower y and a width by depth rectangle.
         this.quad = new TexturedQuad(new PositionTextureVertex[]{v5, v4, v0, v1}, u, v, u + width, v + depth, part.textureWidth, part.textureHeight);
      }

      if(face == CubeFace.BACK) {
         // BACK uses the four corners at the lower z and a width by height rectangle.
         this.quad = new TexturedQuad(new PositionTextureVertex[]{v1, v0, v3, v2}, u, v, u + width, v + height, part.textureWidth, part.textureHeight);
      }

      if(part.mirror) {
         this.quad.reverseVertexOrder();
      }

   }

   @Override
   public void render(BufferBuilder buffer, float scale) {
      // Overrides the box render, so only this one quad reaches the buffer.
      this.quad.draw(buffer, scale);
   }
}
