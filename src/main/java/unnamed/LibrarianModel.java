/*
 * Draws the librarian from five model parts loaded from resource files and swings the arms and
 * legs from one value computed per frame. An outer matrix shifts the whole model, and a nested
 * body matrix turns it 180 degrees about X. Each limb gets its own push and pop inside the body
 * matrix so its turn stays local, and every push is matched by a pop.
 */
package unnamed;

public class LibrarianModel extends MobModel {
    public static final ModelHolder BODY = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Librarian/body.tlo"));
    public static final ModelHolder LEFT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Librarian/leftarm.tlo"));
    public static final ModelHolder LEFT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Librarian/leftleg.tlo"));
    public static final ModelHolder RIGHT_ARM = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Librarian/rightarm.tlo"));
    public static final ModelHolder RIGHT_LEG = new ModelHolder(new ResourceLocation("redshop:textures/models/mobs/Librarian/rightleg.tlo"));

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Swing is 0 when limbSwingAmount is 0, which gives the rest pose; at limbSwing 0 and
        // limbSwingAmount 1 the cosine is -1, so swing is -1.4.
        float swing = 1.4F * MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;

        GL.glPushMatrix();
        GL.glTranslatef(0, 0.15F, -0.15F);

        GL.glScaled(1, 1, 1);

        GL.glPushMatrix();
        GL.glTranslatef(0F, 1.5F, 0.75F);
        GL.glRotatef(180F, 1F, 0F, 0F);
        BODY.draw();

        GL.glPushMatrix();
        GL.glTranslatef(0.35F, 1.9F, 0.463F);
        GL.glRotatef(0, 1F, 0F, 0F);
        // With swing -1.4 the left arm turns -14 degrees about Y and -28 about X, and the right
        // arm mirrors it.
        GL.glRotatef(10F * swing, 0F, 1F, 0F);
        GL.glRotatef(20F * swing, 1F, 0F, 0F);
        LEFT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(-0.35F, 1.9F, 0.463F);
        GL.glRotatef(0F, 1F, 0F, 0F);
        GL.glRotatef(-10F * swing, 0F, 1F, 0F);
        GL.glRotatef(-20F * swing, 1F, 0F, 0F);
        RIGHT_ARM.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        // Both legs share this pivot and differ only in the sign of their turn, 42 degrees each
        // way at swing -1.4.
        GL.glTranslatef(0F, 1F, -0.2F);
        GL.glRotatef(-30F * swing, 1F, 0F, 0F);
        RIGHT_LEG.draw();
        GL.glPopMatrix();

        GL.glPushMatrix();
        GL.glTranslatef(0F, 1F, -0.2F);
        GL.glRotatef(30F * swing, 1F, 0F, 0F);
        LEFT_LEG.draw();
        GL.glPopMatrix();
        GL.glPopMatrix();

        GL.glPopMatrix();
    }
}
