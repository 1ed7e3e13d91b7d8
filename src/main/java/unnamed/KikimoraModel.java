/*
 * Draws the kikimora from five mesh parts using the same nesting pattern as the Guardian. The
 * pattern is an outer placement at 0.8 scale, then a body frame flipped 180 degrees about X, then
 * a push/pop per limb. One walk-cycle value from limbSwing and limbSwingAmount drives the limbs,
 * and the arms and the legs each swing in opposite directions.
 */
package unnamed;

public class KikimoraModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/kikimora/body.tlo"));
    public static final ModelHolder LEFT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/kikimora/leftarm.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/kikimora/leftleg.tlo"));
    public static final ModelHolder RIGHT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/kikimora/rightarm.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/kikimora/rightleg.tlo"));

    public KikimoraModel() {

    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        float legSwing = (MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);

        GL.glPushMatrix();
        GL.glTranslatef(0.0F, 1.025F, -0.5F);
        GL.glScalef(0.8F, 0.8F, 0.8F);
        GL.glPushMatrix();
        GL.glTranslatef(0.0F, 1.5F, 0.75F);
        GL.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        KikimoraModel.BODY.draw();
        GL.glPushMatrix();
        // Both arms pivot from the same point; only the sign of the rotation separates them.
        GL.glTranslatef(0.0F, 1.9F, 0.15F);
        GL.glRotatef(legSwing*10, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(legSwing*20, 1.0F, 0.0F, 0.0F);
        LEFT_ARM.draw();
        GL.glPopMatrix();
        GL.glPushMatrix();
        GL.glTranslatef(0.0F, 1.9F, 0.15F);
        // Negated angles make the right arm swing opposite to the left: at legSwing 1.4 the left
        // arm turns +28 degrees about X and the right arm -28.
        GL.glRotatef(-legSwing*10, 0.0F, 1f, 0.0F);
        GL.glRotatef(-legSwing*20, 1.0F, 0.0F, 0.0F);
        RIGHT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(0.0F, 1.9175F, -0.475F);
        GL.glRotatef(-legSwing*30, 1.0F, 0.0F, 0.0F);
        RIGHT_LEG.draw();
        GL.glPopMatrix();
        GL.glPushMatrix();
        GL.glTranslatef(0.0F, 1.9175F, -0.475F);
        // The left leg rotates by +30 times legSwing and the right leg by -30 times legSwing, so
        // the legs alternate.
        GL.glRotatef(legSwing*30, 1.0F, 0.0F, 0.0F);
        LEFT_LEG.draw();
        GL.glPopMatrix();
        GL.glPopMatrix();
        GL.glPopMatrix();
    }
}
