/*
 * Draws the spiderbug from five model parts with one swing value per frame. Unlike the other
 * models, a single outer matrix holds the lift, the body bob and the 180 degree flip about X.
 * Every limb turns about Y, each in its own push and pop.
 */
package unnamed;

public class SpiderbugModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Spiderbug/body.tlo"));
    public static final ModelHolder LEFT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Spiderbug/leftarm.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Spiderbug/leftleg.tlo"));
    public static final ModelHolder RIGHT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Spiderbug/rightarm.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Spiderbug/rightleg.tlo"));

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        float swing = 1.4F * MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;

        GL.glPushMatrix();
        // The body bobs by swing/30, so at swing -1.4 it drops about 0.047 below 1.63.
        GL.glTranslatef(0, 1.63F + swing * 30 / 900, 0);

        GL.glRotatef(180F, 1F, 0F, 0F);
        BODY.draw();

        GL.glPushMatrix();
        GL.glTranslatef(0.13F, 0.44F, 0.115F);
        // Both arms turn the same way by 30 times swing, 42 degrees at swing 1.4, while both legs
        // turn the opposite way.
        GL.glRotatef(swing * 30F, 0F, 1F, 0F);
        LEFT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(-0.13F, 0.44F, 0.115F);
        GL.glRotatef(swing * 30F, 0F, 1F, 0F);
        RIGHT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(-0.13F, 0.55F, -0.25F);
        GL.glRotatef(-swing * 30F, 0F, 1F, 0F);
        RIGHT_LEG.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(0.13F, 0.55F, -0.25F);
        GL.glRotatef(-swing * 30F, 0F, 1F, 0F);
        LEFT_LEG.draw();
        GL.glPopMatrix();

        GL.glPopMatrix();
    }
}
