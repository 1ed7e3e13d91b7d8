package unnamed;

public class NosachModel extends MobModel {
    public static final ModelPart2 BODY = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/body.tlo"));
    public static final ModelPart2 LEFT_ARM = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/leftarm.tlo"));
    public static final ModelPart2 LEFT_LEG = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/leftleg.tlo"));
    public static final ModelPart2 RIGHT_ARM = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/rightarm.tlo"));
    public static final ModelPart2 RIGHT_LEG = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/rightleg.tlo"));
    public static final ModelPart2 HEAD = ModelLoader2.load(new ResourceLocation("redshop:textures/models/mobs/nosach/chel.tlo"));

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // At limbSwing 0 this is -1.4 * limbSwingAmount; its sign sets which arm and leg move
        // forward.
        float swing = 1.4F * MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;

        GL.glPushMatrix();
        GL.glTranslatef(0, 0.15F, -0.15F);

        GL.glScaled(1, 1, 1);

        // Every part below is pushed inside the body frame, which is rotated 180 degrees, so its
        // offsets are in the flipped body space.
        GL.glPushMatrix();
        GL.glTranslatef(0F, 1.5F, 0.75F);
        GL.glRotatef(180F, 1F, 0F, 0F);
        BODY.render();

        GL.glPushMatrix();
        GL.glTranslatef(-0.05F, 1.52F, 0.863F);
        GL.glRotatef(0, 1F, 0F, 0F);
        GL.glRotatef(10F * swing, 0F, 1F, 0F);
        GL.glRotatef(20F * swing, 1F, 0F, 0F);
        LEFT_ARM.render();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(0.05F, 1.52F, 0.863F);
        GL.glRotatef(0, 1F, 0F, 0F);
        GL.glRotatef(-10F * swing, 0F, 1F, 0F);
        GL.glRotatef(-20F * swing, 1F, 0F, 0F);
        RIGHT_ARM.render();
        GL.glPopMatrix();

        GL.glPushMatrix();
        // The legs sit at plus and minus 0.015 on X and rotate in opposite directions by 30 times
        // swing.
        GL.glTranslatef(0.015F, 1.35F, 0.1F);
        GL.glRotatef(-30F * swing, 1F, 0F, 0F);
        RIGHT_LEG.render();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(-0.015F, 1.35F, 0.1F);
        GL.glRotatef(30F * swing, 1F, 0F, 0F);
        LEFT_LEG.render();
        GL.glPopMatrix();

        // The head is drawn with no rotation, so it stays fixed relative to the body however the
        // limbs move.
        GL.glPushMatrix();
        GL.glTranslatef(0F, 1.3F, 1.25F);
        HEAD.render();
        GL.glPopMatrix();
        // Closes the body frame; the final pop below it undoes the outer translation.
        GL.glPopMatrix();

        GL.glPopMatrix();
    }
}
