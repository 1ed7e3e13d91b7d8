/*
 * Immediate-mode GL11 drawing helpers. The colour helpers unpack an ARGB int into the GL colour,
 * turn texturing off and blending on, draw one quad, then set texturing on, blending off and the
 * colour to opaque white. The textured helpers turn pixel regions into 0 to 1 texture coordinates
 * and draw on whatever texture is already bound. Instance methods draw at zLevel; the static ones
 * draw at z 0.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Drawing base shared by screens and widgets: flat and gradient rectangles, textured quads in
 * pixel units and text through a FontRenderer, all at the current zLevel.
 */
public class Widget2 {
    /** The tiled background of option and list screens. */
    public static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/options_background.png");

    /**
     * Depth of the instance quads; drawRect and the static textured methods ignore it.
     */
    public float zLevel;

    public void drawHorizontalLine(int startX, int endX, int y, int color) {
        if (endX < startX) {
            int i = startX;
            startX = endX;
            endX = i;
        }
        // The extra pixel includes endX: from 2 to 5 it fills x 2 to 6, four pixels wide.
        drawRect(startX, y, endX + 1, y + 1, color);
    }

    public void drawVerticalLine(int x, int startY, int endY, int color) {
        if (endY < startY) {
            int i = startY;
            startY = endY;
            endY = i;
        }
        // Covers startY + 1 up to endY: from 2 to 5 it fills rows 3 and 4.
        drawRect(x, startY + 1, x + 1, endY, color);
    }

    public static void drawRect(float left, float top, float right, float bottom, int color) {
        // Swapping the bounds lets callers pass the corners in either order, and the quad's vertex
        // order stays the same.
        if (left < right) {
            float i = left;
            left = right;
            right = i;
        }
        if (top < bottom) {
            float j = top;
            top = bottom;
            bottom = j;
        }
        // With texturing off, the vertex colour alone fills the quad, and source-alpha blending
        // lets the colour's alpha byte make it see-through.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        setColor(color);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(left, bottom, 0.0F);
        GL11.glVertex3f(right, bottom, 0.0F);
        GL11.glVertex3f(right, top, 0.0F);
        GL11.glVertex3f(left, top, 0.0F);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        // Opaque white again, so later textured draws are not tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void fillBox(float x, float y, float width, float height, int color) {
        drawRect(x, y, x + width, y + height, color);
    }

    public void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Smooth shading blends the colours across the quad: the top edge gets startColor and the
        // bottom edge gets endColor.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        setColor(startColor);
        GL11.glVertex3f(right, top, this.zLevel);
        GL11.glVertex3f(left, top, this.zLevel);
        setColor(endColor);
        GL11.glVertex3f(left, bottom, this.zLevel);
        GL11.glVertex3f(right, bottom, this.zLevel);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void drawCenteredString(FontRenderer fontRenderer, String text, float x, float y, int color) {
        // Halving the width puts the text's middle at x: a 40-pixel string at x 100 starts at 80.
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2.0F, y, color);
    }

    public void drawString(FontRenderer fontRenderer, String text, float x, float y, int color) {
        fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    /** Draws the icon of the bound atlas stretched over width by height at x, y. */
    public void drawIcon(int x, int y, IIcon icon, int width, int height) {
        // Takes its texture coordinates from the icon's own bounds, so any size of atlas works.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(icon.getMinU(), icon.getMaxV());
        GL11.glVertex3f(x, y + height, this.zLevel);
        GL11.glTexCoord2f(icon.getMaxU(), icon.getMaxV());
        GL11.glVertex3f(x + width, y + height, this.zLevel);
        GL11.glTexCoord2f(icon.getMaxU(), icon.getMinV());
        GL11.glVertex3f(x + width, y, this.zLevel);
        GL11.glTexCoord2f(icon.getMinU(), icon.getMinV());
        GL11.glVertex3f(x, y, this.zLevel);
        GL11.glEnd();
    }

    /** Second name of {@link #drawTexturedRect(float, float, float, float, float, float)}. */
    public void drawPart(float x, float y, float u, float v, float width, float height) {
        this.drawTexturedRect(x, y, u, v, width, height);
    }

    /**
     * Draws a region of the bound texture, taking texture coordinates on a 256x256 sheet.
     */
    public void drawTexturedRect(float x, float y, float u, float v, float width, float height) {
        // f is 1/256 and turns sheet pixels into 0 to 1 coordinates: u 32 with width 16 maps to
        // 0.125 to 0.1875.
        float f = 0.00390625F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * f, (v + height) * f);
        GL11.glVertex3f(x, y + height, this.zLevel);
        GL11.glTexCoord2f((u + width) * f, (v + height) * f);
        GL11.glVertex3f(x + width, y + height, this.zLevel);
        GL11.glTexCoord2f((u + width) * f, v * f);
        GL11.glVertex3f(x + width, y, this.zLevel);
        GL11.glTexCoord2f(u * f, v * f);
        GL11.glVertex3f(x, y, this.zLevel);
        GL11.glEnd();
    }

    public static void drawTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        // The region and the drawn size are equal, so the texture is drawn without stretching.
        drawScaledTexturedRect(x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /**
     * Draws a uWidth x vHeight texture region stretched to width x height.
     */
    public static void drawScaledTexturedRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float textureWidth, float textureHeight) {
        // Works for a sheet of any size: u 64 on a 128-wide texture gives 0.5.
        float fu = 1.0F / textureWidth;
        float fv = 1.0F / textureHeight;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * fu, (v + vHeight) * fv);
        GL11.glVertex3f(x, y + height, 0.0F);
        GL11.glTexCoord2f((u + uWidth) * fu, (v + vHeight) * fv);
        GL11.glVertex3f(x + width, y + height, 0.0F);
        GL11.glTexCoord2f((u + uWidth) * fu, v * fv);
        GL11.glVertex3f(x + width, y, 0.0F);
        GL11.glTexCoord2f(u * fu, v * fv);
        GL11.glVertex3f(x, y, 0.0F);
        GL11.glEnd();
    }

    private static void setColor(int argb) {
        // The top byte is alpha, then red, green and blue: 0x80FF0000 gives red at about half
        // opacity (1, 0, 0, 0.502).
        GL11.glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >> 24 & 255) / 255.0F);
    }
}
