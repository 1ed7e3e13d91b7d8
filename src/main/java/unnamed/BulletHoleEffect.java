/*
 * Draws a bullet-hole decal: a textured square at the entity's position, turned to one of six
 * orientations chosen by the casing's spawnIndex and faded by its alpha. Blending, depth writes
 * and the alpha test are changed for the draw and set back afterwards.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.GL_BLEND;
import static org.lwjgl.opengl.GL11.GL_GREATER;
import static org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA;
import static org.lwjgl.opengl.GL11.GL_SRC_ALPHA;

public class BulletHoleEffect extends EntityRenderer {

    private static final ResourceLocation holeTexture = new ResourceLocation("guns", "textures/hole.png");

    private final BufferBuilder tessellator = Tessellators.getBuffer();

    @Override
    public void doRender(Entity entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
        // The entity must be a CasingEntity; any other type throws ClassCastException here.
        CasingEntity casing = (CasingEntity) entity;
        int spawnIndex = casing.spawnIndex;

        GL.glPushMatrix();
        GL.glTranslatef((float) posX, (float) posY, (float) posZ);
        // Each case turns the quad to face one axis direction and shifts it a little along its
        // normal; a spawnIndex outside 0 to 5 leaves it unturned and unshifted.
        switch(spawnIndex){
            case 0 :
                GL.glRotatef(90, 1, 0, 0);
                GL.glTranslatef(0, 0, 0.0075f);
                GL.glRotatef(180, 0, 1, 0);
                break;
            case 1:
                GL.glRotatef(90, 1, 0, 0);
                GL.glTranslatef(0, 0, -0.0075f);
                break;
            case 2:
                GL.glTranslatef(0, 0, -0.0100f);
                break;
            case 3:
                GL.glTranslatef(0, 0, 0.0075f);
                GL.glRotatef(180, 0, 1, 0);
                break;
            case 4:
                GL.glRotatef(90, 0, 1, 0);
                GL.glTranslatef(0, 0, -0.0075f);
                break;
            case 5:
                GL.glRotatef(90, 0, 1, 0);
                GL.glTranslatef(0, 0, 0.0075f);
                GL.glRotatef(180, 0, 1, 0);
                break;
        }
        // With depth writes off, the translucent decal leaves the depth buffer unchanged; an alpha
        // test at 0 drops only fully transparent texels.
        GL.glDepthMask(false);
        GL.glEnable(GL_BLEND);
        GL.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        GL.glAlphaFunc(GL_GREATER, 0.0f);
        float renderScale = 0.002f;
        // The ±40 vertices become ±0.08, a square 0.16 units wide, and their z of 1 lifts it 0.002
        // along its normal.
        GL.glScalef(renderScale, renderScale, renderScale);

        TextureLoader.loadTexture(holeTexture);
        GL.glColor4f(1f, 1f, 1f, casing.alpha);

        this.tessellator.startDrawingQuads();
        this.tessellator.setNormal(0, 0, 1);
        this.tessellator.addVertexWithUV(-40, 40, 1, 0, 1);
        this.tessellator.addVertexWithUV(40, 40, 1, 1, 1);
        this.tessellator.addVertexWithUV(40, -40, 1, 1, 0);
        this.tessellator.addVertexWithUV(-40, -40, 1, 0, 0);
        this.tessellator.draw();

        GL.glDisable(GL_BLEND);
        GL.glDepthMask(true);
        // Puts the alpha threshold back to 0.1 after the 0 used for the decal.
        GL.glAlphaFunc(GL_GREATER, 0.1f);
        GL.glPopMatrix();
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return Textures.defaultTexture;
    }
}
