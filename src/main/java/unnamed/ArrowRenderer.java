/*
 * Draws an arrow entity as textured quads. doRender binds the arrow texture, moves to the render
 * position and turns the matrix to the arrow's interpolated yaw and pitch. It adds a decaying
 * wobble while arrowShake is positive, then emits a square head and two crossed shaft planes. The
 * Entity-typed overrides cast to EntityArrow and delegate, so any other entity throws
 * ClassCastException. The matrix is pushed and popped around the drawing, and normal rescaling is
 * switched off again before returning.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ArrowRenderer extends EntityRenderer
{
   public static ResourceLocation arrowTextures;

   public void doRender(final EntityArrow arrow, final double x, final double y, final double z, final float yaw, final float partialTicks)
   {
      this.bindEntityTexture(arrow);
      GL.glPushMatrix();
      GL.glTranslatef((float)x, (float)y, (float)z);
      // Interpolates between the previous and current tick: prevRotationYaw 10, rotationYaw 30 and
      // partialTicks 0.5 give a yaw of 20 before the 90 is subtracted.
      GL.glRotatef(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partialTicks - 90.0f, 0.0f, 1.0f, 0.0f);
      GL.glRotatef(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partialTicks, 0.0f, 0.0f, 1.0f);
      final BufferBuilder buffer = Tessellators.getBuffer();
      final int variant = 0;
      final float shaftMinU = 0.0f;
      final float shaftMaxU = 0.5f;
      // With variant fixed at 0, the shaft samples texture rows 0 to 5 of 32 and the head rows 5
      // to 10; each variant step would move both down 10 rows.
      final float shaftMinV = (float)(0 + variant * 10) / 32.0f;
      final float shaftMaxV = (float)(5 + variant * 10) / 32.0f;
      final float headMinU = 0.0f;
      final float headMaxU = 0.15625f;
      final float headMinV = (float)(5 + variant * 10) / 32.0f;
      final float headMaxV = (float)(10 + variant * 10) / 32.0f;
      final float scale = 0.05625f;
      GL.glEnable(GL12.GL_RESCALE_NORMAL);
      // Example: arrowShake 2 at partialTicks 0 gives shake 2 and an angle of -sin(6) * 2, about
      // 0.56 degrees; at zero or below no wobble is applied.
      final float shake = arrow.arrowShake - partialTicks;
      if (shake > 0.0f) {
         final float shakeAngle = -MathHelper.sin(shake * 3.0f) * shake;
         GL.glRotatef(shakeAngle, 0.0f, 0.0f, 1.0f);
      }
      // This 45-degree tilt places the four 90-degree shaft steps at 135, 225, 315 and 45 degrees:
      // two crossed planes, each drawn once per side.
      GL.glRotatef(45.0f, 1.0f, 0.0f, 0.0f);
      GL.glScalef(scale, scale, scale);
      GL.glTranslatef(-4.0f, 0.0f, 0.0f);
      GL11.glNormal3f(scale, 0.0f, 0.0f);
      buffer.startDrawingQuads();
      // The 4 by 4 head square at x = -7 is drawn twice, with opposite normals and vertex order,
      // so it shows from both sides.
      buffer.addVertexWithUV(-7.0, -2.0, -2.0, headMinU, headMinV);
      buffer.addVertexWithUV(-7.0, -2.0, 2.0, headMaxU, headMinV);
      buffer.addVertexWithUV(-7.0, 2.0, 2.0, headMaxU, headMaxV);
      buffer.addVertexWithUV(-7.0, 2.0, -2.0, headMinU, headMaxV);
      buffer.draw();
      GL11.glNormal3f(-scale, 0.0f, 0.0f);
      buffer.startDrawingQuads();
      buffer.addVertexWithUV(-7.0, 2.0, -2.0, headMinU, headMinV);
      buffer.addVertexWithUV(-7.0, 2.0, 2.0, headMaxU, headMinV);
      buffer.addVertexWithUV(-7.0, -2.0, 2.0, headMaxU, headMaxV);
      buffer.addVertexWithUV(-7.0, -2.0, -2.0, headMinU, headMaxV);
      buffer.draw();
      // four shaft quads, each rotated a quarter turn about the arrow's axis
      for (int i = 0; i < 4; ++i) {
         GL.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
         GL11.glNormal3f(0.0f, 0.0f, scale);
         buffer.startDrawingQuads();
         buffer.addVertexWithUV(-8.0, -2.0, 0.0, shaftMinU, shaftMinV);
         buffer.addVertexWithUV(8.0, -2.0, 0.0, shaftMaxU, shaftMinV);
         buffer.addVertexWithUV(8.0, 2.0, 0.0, shaftMaxU, shaftMaxV);
         buffer.addVertexWithUV(-8.0, 2.0, 0.0, shaftMinU, shaftMaxV);
         buffer.draw();
      }
      GL.glDisable(GL12.GL_RESCALE_NORMAL);
      GL.glPopMatrix();
   }

   public ResourceLocation getTexture(final EntityArrow arrow) {
      return ArrowRenderer.arrowTextures;
   }

   @Override
   public ResourceLocation getTexture(final Entity entity) {
      return this.getTexture((EntityArrow)entity);
   }

   @Override
   public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      this.doRender((EntityArrow)entity, x, y, z, yaw, partialTicks);
   }

   static {
      ArrowRenderer.arrowTextures = new ResourceLocation("textures/entity/arrow.png");
   }
}
