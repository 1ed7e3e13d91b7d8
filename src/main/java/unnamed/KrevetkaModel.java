/*
 * Draws the Krevetka from body, tail and two leg meshes, with no overall scaling. After smooth
 * shading is set and the body frame is placed and flipped 180 degrees about X, each leg and the
 * tail get their own push/pop so their rotations stay local. The shade model is not part of the
 * matrix stack, so it stays GL_SMOOTH after render returns.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class KrevetkaModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Krevetka/aqua.tlo"));
    public static final ModelHolder TAIL = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Krevetka/hvost.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Krevetka/leftleg.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Krevetka/rightleg.tlo"));


    public KrevetkaModel() {
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        float legSwing = (MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);

        GL.glPushMatrix();
         GL.glShadeModel(GL11.GL_SMOOTH);
         GL.glTranslatef(0.0F, 2.2F, -0.5F);
         GL.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
         BODY.draw();
         GL.glPushMatrix();
          GL.glTranslatef(0.0F, 1.6F, -0.18F);
          // A rotation of 0 degrees leaves the matrix as it was.
          GL.glRotatef(0.0F, 1.0F, 0.0F, 0.0F);
          GL.glRotatef(legSwing*5, 0.0F, 1.0F, 0.0F);
          // The legs share one pivot and the same turn about Y; only the sign about X differs, so
          // at legSwing 1.4 they tilt +14 and -14 degrees.
          GL.glRotatef(legSwing*10, 1.0F, 0.0F, 0.0F);
          LEFT_LEG.draw();
         GL.glPopMatrix();
         GL.glPushMatrix();
          GL.glTranslatef(0.0F, 1.6F, -0.18F);
          GL.glRotatef(0.0F, 1.0F, 0.0F, 0.0F);
          GL.glRotatef(legSwing*5, 0.0F, 1.0F, 0.0F);
          GL.glRotatef(-legSwing*10, 1.0F, 0.0F, 0.0F);
          RIGHT_LEG.draw();
         GL.glPopMatrix();
         GL.glPushMatrix();
         GL.glTranslatef(0.0F, 0.32F, -0.9F);
         // The tail sways only about Y, by 7.5 degrees per unit of legSwing.
         GL.glRotatef(legSwing*7.5f, 0.0F, 1.0F, 0.0F);
         TAIL.draw();
         GL.glPopMatrix();
        GL.glPopMatrix();
    }
}
