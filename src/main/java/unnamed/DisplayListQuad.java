/*
 * Draws one flat textured quad through an OpenGL display list that is compiled on the first
 * visible render. The constructor turns a pixel rectangle into texture coordinates from 0 to 1.
 * Each render applies the part's own transform and then the quad transform (scale, flip, optional
 * mirror, offset) inside a pushed matrix before calling the list.
 */
package unnamed;

public class DisplayListQuad extends ModelPart {
   private final float minU;
   private final float maxU;
   private final float minV;
   private final float maxV;
   private final int width;
   private final int height;
   private float offsetX2;
   private float offsetY2;
   private float scaleX = 1.0F;
   private float scaleY = 1.0F;
   private float scaleZ = 1.0F;

   /**
    * Example: u 16, v 0, width 8 and height 8 on a 64 by 32 texture give minU 0.25, maxU 0.375,
    * minV 0 and maxV 0.25.
    */
   public DisplayListQuad(MobModel model, float u, float v, int width, int height, float textureWidth, float textureHeight) {
      super(model);
      this.width = width;
      this.height = height;
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
      this.minU = u / textureWidth;
      this.minV = v / textureHeight;
      this.maxU = (u + (float)width) / textureWidth;
      this.maxV = (v + (float)height) / textureHeight;
   }

   /**
    * The texture size is set equal to the quad size, so the coordinates span the whole texture,
    * from 0 to 1.
    */
   public DisplayListQuad(MobModel model, int u, int v, int width, int height) {
      this(model, u, v, width, height, (float)width, (float)height);
   }

   @Override
   public void render(float scale) {
      if(this.showModel && !this.isHidden) {
         // the display list is built once on first render
         if(!this.compiled) {
            // The scale of this first call is baked into the list; because compiled stays true,
            // later calls with another scale do not rebuild it.
            this.buildDisplayList(scale);
         }

         GL.glPushMatrix();
         this.postRender(scale);
         this.applyQuadTransform(scale);
         GL.glCallList(this.displayList);
         GL.glPopMatrix();
      }

   }

   public void setOffset(float offsetX, float offsetY) {
      this.offsetX2 = offsetX;
      this.offsetY2 = offsetY;
   }

   /**
    * Sets X and Y to the same value; Z is left unchanged.
    */
   public void setScaleX(float scale) {
      this.scaleX = scale;
      this.scaleY = scale;
   }

   public void setScaleXY(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public void setScaleZ(float scaleZ) {
      this.scaleZ = scaleZ;
   }

   private void buildDisplayList(float scale) {
      this.displayList = DisplayLists.genLists(1);
      Tessellators.init();
      HeldItemRenderer.drawBox(Tessellators.getBuffer(), this.minU, this.minV, this.maxU, this.maxV, this.width, this.height, scale);
      DisplayLists.newList(this.displayList, Tessellators.compileMode(VertexFormats.ENTITY));
      this.compiled = true;
   }

   private void applyQuadTransform(float scale) {
      // The width-to-height ratio multiplies the X scale so that a non-square quad keeps its
      // proportions; width 16 and height 8 with scaleX 1 stretch X by 2. The half-turn about X
      // then flips the quad vertically.
      GL.glScalef(this.scaleX * (float)this.width / (float)this.height, this.scaleY, this.scaleZ);
      GL.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
      if(this.mirror) {
         // A mirrored quad is pushed back by one scaled unit and turned about Y, which shows its
         // other side.
         GL.glTranslatef(0.0F, 0.0F, -1.0F * scale);
         GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
      }

      // The offsets are in model units multiplied by scale, and they are applied after the flip,
      // so they move the quad within the flipped frame.
      GL.glTranslated((double)(this.offsetX2 * scale), (double)(this.offsetY2 * scale), 0.0D);
   }
}
