/*
 * Draws a small translucent cube around each light returned by SpatialIndex.getResults, but only
 * while the local player's instabuild ability is set. onRenderWorld sets up GL state, opens one
 * quad batch on the shared static tessellator, lets drawLightBox append six faces per light, then
 * draws the batch and restores the state. drawLightBox therefore relies on being called between
 * startDrawingQuads and draw; called elsewhere, it would add vertices to whatever batch the buffer
 * currently holds.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class LightAreaRenderer {
    /**
     * One buffer shared by every call; a single batch holds the vertices of all lights for a
     * frame.
     */
    static BufferBuilder tessellator = Tessellators.getBuffer();
    static GameClient minecraft = GameClient.getInstance();

    @EventHandler
    public void onRenderWorld(Pulse event) {
        if (minecraft.player.abilities.instabuild) {
            List<Particle> lights = SpatialIndex.getResults();
            GuiStub.glPushMatrix();
            // Lights hold world positions, so moving the origin by the negative camera position
            // draws them relative to the viewer.
            GuiStub.glTranslatef((float) -Camera.posX, (float) -Camera.posY, (float) -Camera.posZ);
            // With the depth test off, markers show
            // through walls.
            GuiStub.glDisable(GL11.GL_DEPTH_TEST);
            GuiStub.glDisable(GL11.GL_TEXTURE_2D);
            GuiStub.glDepthMask(true);
            GuiStub.glEnable(GL11.GL_BLEND);
            // Source alpha times one adds each marker's colour onto what is behind it, so
            // overlapping markers brighten.
            GuiStub.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GuiStub.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            tessellator.startDrawingQuads();

            for (Particle particle : lights) {
                drawLightBox(particle);
            }

            tessellator.draw();
            GuiStub.glEnable(GL11.GL_TEXTURE_2D);
            GuiStub.glDisable(GL11.GL_BLEND);
            // Puts back the usual alpha blend function after the additive pass.
            GuiStub.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GuiStub.glEnable(GL11.GL_DEPTH_TEST);
            GuiStub.glPopMatrix();
        }
    }

    /**
     * Appends 24 vertices, four per face, for a cube of half-size 0.10 centred on the light; a
     * light at (5, 64, 2) spans 4.9 to 5.1 on X.
     */
    private static void drawLightBox(Particle particle) {
        float offset = 0.10F;
        float minX = particle.position.x - offset;
        float minY = particle.position.y - offset;
        float minZ = particle.position.z - offset;
        float texU = 0.4F;
        float texV = 0.4F;
        float texW = 0.4F;
        float maxX = particle.position.x + offset;
        float maxY = particle.position.y + offset;
        float maxZ = particle.position.z + offset;

        // Colour is each size component divided by the largest, so the strongest channel is 1:
        // size (2, 1, 0.5) gives (1, 0.5, 0.25).
        float maxPower = Math.max(particle.size.x, particle.size.y);
        maxPower = Math.max(particle.size.z, maxPower);

        tessellator.setColorOpaque(particle.size.x / maxPower, particle.size.y / maxPower, particle.size.z / maxPower);
        // front face
        tessellator.addVertexWithUV(minX, maxY, minZ, 0, texV);
        tessellator.addVertexWithUV(maxX, maxY, minZ, texU, texV);
        tessellator.addVertexWithUV(maxX, minY, minZ, texU, 0);
        tessellator.addVertexWithUV(minX, minY, minZ, 0, 0);
        // left face
        tessellator.addVertexWithUV(minX, maxY, maxZ, 0, texV);
        tessellator.addVertexWithUV(minX, maxY, minZ, texW, texV);
        tessellator.addVertexWithUV(minX, minY, minZ, texW, 0);
        tessellator.addVertexWithUV(minX, minY, maxZ, 0, 0);
        // back face
        tessellator.addVertexWithUV(maxX, minY, maxZ, texU, 0);
        tessellator.addVertexWithUV(maxX, maxY, maxZ, texU, texV);
        tessellator.addVertexWithUV(minX, maxY, maxZ, 0, texV);
        tessellator.addVertexWithUV(minX, minY, maxZ, 0, 0);
        // right face
        tessellator.addVertexWithUV(maxX, maxY, minZ, 0, texV);
        tessellator.addVertexWithUV(maxX, maxY, maxZ, texW, texV);
        tessellator.addVertexWithUV(maxX, minY, maxZ, texW, 0);
        tessellator.addVertexWithUV(maxX, minY, minZ, 0, 0);
        // 4 - bottom face
        tessellator.addVertexWithUV(minX, minY, minZ, 0, texU);
        tessellator.addVertexWithUV(maxX, minY, minZ, 0, 0);
        tessellator.addVertexWithUV(maxX, minY, maxZ, texW, 0);
        tessellator.addVertexWithUV(minX, minY, maxZ, texW, texU);
        // 5 - top face
        tessellator.addVertexWithUV(minX, maxY, minZ, 0, texU);
        tessellator.addVertexWithUV(minX, maxY, maxZ, texW, texU);
        tessellator.addVertexWithUV(maxX, maxY, maxZ, texW, 0);
        tessellator.addVertexWithUV(maxX, maxY, minZ, 0, 0);
    }
}
