/*
 * Draws the nosach from six model parts: the body and four limbs plus a head from chel.tlo. The
 * arms and legs swing from one value computed per frame. The matrix nesting matches
 * LibrarianModel, with an outer shift, a body matrix turned 180 degrees about X, and a push and
 * pop per part inside it so each turn stays local.
 */
package unnamed;

public class NosachModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/body.tlo"));
    public static final ModelHolder LEFT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/leftarm.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/leftleg.tlo"));
    public static final ModelHolder RIGHT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/rightarm.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/rightleg.tlo"));
    public static final ModelHolder HEAD = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/nosach/chel.tlo"));

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Swing is 0 at limbSwingAmount 0, so the limbs rest; at limbSwing 0 and limbSwingAmount 1
        // it is -1.4.
        float swing = 1.4F * MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;

        GL.glPushMatrix();
        GL.glTranslatef(0, 0.15F, -0.15F);

        GL.glScaled(1, 1, 1);

        GL.glPushMatrix();
        GL.glTranslatef(0F, 1.5F, 0.75F);
        GL.glRotatef(180F, 1F, 0F, 0F);
        BODY.draw();

        GL.glPushMatrix();
        // The arms sit 0.05 either side of centre and turn in opposite directions, 14 and 28
        // degrees at swing -1.4.
        GL.glTranslatef(-0.05F, 1.52F, 0.863F);
        GL.glRotatef(0, 1F, 0F, 0F);
        GL.glRotatef(10F * swing, 0F, 1F, 0F);
        GL.glRotatef(20F * swing, 1F, 0F, 0F);
        LEFT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(0.05F, 1.52F, 0.863F);
        GL.glRotatef(0, 1F, 0F, 0F);
        GL.glRotatef(-10F * swing, 0F, 1F, 0F);
        GL.glRotatef(-20F * swing, 1F, 0F, 0F);
        RIGHT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        // The legs pivot 0.015 either side of centre and turn 42 degrees each way at swing -1.4.
        GL.glTranslatef(0.015F, 1.35F, 0.1F);
        GL.glRotatef(-30F * swing, 1F, 0F, 0F);
        RIGHT_LEG.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(-0.015F, 1.35F, 0.1F);
        GL.glRotatef(30F * swing, 1F, 0F, 0F);
        LEFT_LEG.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        // The head moves only with the body and has no turn of its own.
        GL.glTranslatef(0F, 1.3F, 1.25F);
        HEAD.draw();
        GL.glPopMatrix();
        GL.glPopMatrix();

        GL.glPopMatrix();
    }
}
