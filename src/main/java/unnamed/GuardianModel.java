/*
 * Draws the Guardian mob from five static mesh holders and animates its arms and legs from one
 * walk-cycle value. render nests matrices: an outer placement at half scale, then a body frame
 * flipped 180 degrees about X, then one push/pop per limb. The per-limb push/pop keeps each limb's
 * pivot and rotation local, so the next limb starts again from the body frame. Every push is
 * matched by a pop, so the caller's matrix is unchanged when render returns.
 */
package unnamed;

public class GuardianModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Guardian/body.tlo"));
    public static final ModelHolder LEFT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Guardian/leftarm.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Guardian/leftleg.tlo"));
    public static final ModelHolder RIGHT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Guardian/rightarm.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Guardian/rightleg.tlo"));

    public GuardianModel() {

    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Walk cycle is cos(limbSwing * 0.6662 + pi) * 1.4 * limbSwingAmount. When limbSwingAmount
        // is 0 the result is 0 and no limb rotates; when it is 1 the result ranges from -1.4 to
        // 1.4.
        float legSwing = (MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);

        GL.glPushMatrix();
         GL.glTranslatef(0.0F, 0.975F, -0.3F);
         GL.glScaled(0.5,0.5,0.5);
         GL.glPushMatrix();
          GL.glTranslatef(0.0F, 1.5F, 0.75F);
          GL.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
          BODY.draw();
          GL.glPushMatrix();
           GL.glTranslatef(0.08F, 1.745F, 0.575F);
           // Both arms use the same signs, so they swing together: at legSwing 1.4 each turns 14
           // degrees about Y and 28 degrees about X.
           GL.glRotatef(legSwing*10, 0.0F, 1.0F, 0.0F);
           GL.glRotatef(legSwing*20, 1.0F, 0.0F, 0.0F);
           LEFT_ARM.draw();
          GL.glPopMatrix();
          GL.glPushMatrix();
           GL.glTranslatef(-0.08F, 1.745F, 0.575F);
           GL.glRotatef(legSwing*10, 0.0F, 1.0F, 0.0F);
           GL.glRotatef(legSwing*20, 1.0F, 0.0F, 0.0F);
           RIGHT_ARM.draw();
          GL.glPopMatrix();
          GL.glPushMatrix();
           GL.glTranslatef(-0.08F, 1.778F, -0.675F);
           // Both legs rotate by -30 times legSwing about X, in the same direction, for example
           // -42 degrees at legSwing 1.4.
           GL.glRotatef(-legSwing*30, 1.0F, 0.0F, 0.0F);
           RIGHT_LEG.draw();
          GL.glPopMatrix();
          GL.glPushMatrix();
           GL.glTranslatef(0.095F, 1.78F, -0.675F);
           GL.glRotatef(-legSwing*30, 1.0F, 0.0F, 0.0F);
           LEFT_LEG.draw();
          GL.glPopMatrix();
         GL.glPopMatrix();
        GL.glPopMatrix();
    }
}
