package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * The parts of the frame renderer that the entity and hand renderers switch: the lightmap on the
 * second texture unit, and the lock that keeps the projection and hand as they are.
 */
public class GameRenderer {
    /** While positive the first-person projection and hand are left as they are. */
    public int handLock;

    private DynamicTexture lightmap;
    private final MapItemRenderer mapItemRenderer = new MapItemRenderer();

    /** Draws the pictures of filled maps held in hand. */
    public MapItemRenderer getRenderer() {
        return this.mapItemRenderer;
    }

    /**
     * The 16x16 light texture, sky light across and block light down: each texel is the brighter
     * of the two levels, darkening with the square of the distance from full light.
     */
    private DynamicTexture getLightmap() {
        if (this.lightmap == null) {
            this.lightmap = new DynamicTexture(16, 16);
            float[] brightness = new float[16];
            for (int level = 0; level < 16; ++level) {
                // Light falls off faster than linearly; level 0 keeps a little so nothing is black.
                float fraction = level / 15.0F;
                brightness[level] = 0.05F + 0.95F * fraction * fraction;
            }
            for (int block = 0; block < 16; ++block) {
                for (int sky = 0; sky < 16; ++sky) {
                    int grey = (int) (Math.max(brightness[sky], brightness[block]) * 255.0F);
                    this.lightmap.pixels[block * 16 + sky] = 0xFF000000 | grey << 16 | grey << 8 | grey;
                }
            }
            this.lightmap.upload();
        }
        return this.lightmap;
    }

    /** Turns the lightmap on: unit 1 samples the light texture at the packed light coordinates. */
    public void enableLightmap(double partialTicks) {
        GL.glActiveTexture(RenderHelper.lightmapTexture);
        GL.glMatrixMode(GL11.GL_TEXTURE);
        GL.glLoadIdentity();
        // Light coordinates run 0..240 in steps of 16; this maps them onto the texel centres.
        float scale = 0.00390625F;
        GL.glScalef(scale, scale, scale);
        GL.glTranslatef(8.0F, 8.0F, 8.0F);
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.getLightmap().getId());
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.enableTexture2D();
        GL.glActiveTexture(GL13.GL_TEXTURE0);
    }

    public void restoreLightmap(double partialTicks) {
        this.enableLightmap(partialTicks);
    }

    public void setLightmap(double partialTicks) {
        this.disableLightmap(partialTicks);
    }

    /** Turns the lightmap off again. */
    public void disableLightmap(double partialTicks) {
        GL.glActiveTexture(RenderHelper.lightmapTexture);
        GL.disableTexture2D();
        GL.glActiveTexture(GL13.GL_TEXTURE0);
    }
}
