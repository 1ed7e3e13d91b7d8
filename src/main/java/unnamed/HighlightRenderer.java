package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class HighlightRenderer {

    /**
     * Draws the texture stretched over a width by height quad at one tenth opacity; texture
     * coordinates cover the whole image once.
     */
    public static void renderHighlight(int width, int height, ResourceLocation texture) {
        GL.glPushMatrix();
        // GL_BLEND must stay enabled while the quad is drawn for the
        // 0.1 alpha to show, and it is turned off again afterwards.
        GL.glEnable(GL11.GL_BLEND);
        // Saves the GL_CURRENT_BIT attribute group, which includes the current color, so glPopAttrib
        // restores the color set below.
        GL.glPushAttrib(GL11.GL_CURRENT_BIT);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 0.1F);
        GameClient.getInstance().getTextureManager().bindTexture(texture);
        BufferBuilder buffer = Tessellators.getBuffer();
        buffer.startDrawingQuads();
        // Vertices run around the quad's corners in order, with v = 1 at y = height and v = 0 at y
        // = 0.
        buffer.addVertexWithUV(0.0D, height, 0.0D, 0.0D, 1.0D);
        buffer.addVertexWithUV(width, height, 0.0D, 1.0D, 1.0D);
        buffer.addVertexWithUV(width, 0.0D, 0.0D, 1.0D, 0.0D);
        buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        buffer.draw();
        // Pops are done in reverse order of the pushes so the attribute and matrix stacks stay
        // balanced.
        GL.glPopAttrib();
        GL.glDisable(GL11.GL_BLEND);
        GL.glPopMatrix();
    }
}
