package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws a button of any size from a fixed-size piece of a 256x256 texture sheet: the corners and
 * borders are kept at their size and the edges and middle are repeated to fill the rest.
 */
public class ButtonRenderer {
    /**
     * 1/256: turns sheet pixels into texture coordinates, so u 128 becomes 0.5.
     */
    private static final float SHEET = 0.00390625F;

    /**
     * Draws the piece at u, v of texWidth by texHeight over width by height at x, y. The borders
     * (top, bottom, left, right, in pixels) keep their size; the rest repeats.
     */
    public static void drawButtonTexture(ResourceLocation texture, float x, float y, int u, int v, float width, float height, int texWidth, int texHeight,
            int topBorder, int bottomBorder, int leftBorder, int rightBorder, float zLevel) {
        TextureManager.bindUnit0(texture);
        // Resets the colour to white so a tint left by earlier drawing does not colour the
        // texture.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Blending lets the texture's alpha show through rounded or clear parts.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // filler is the middle of the piece on the sheet and canvas is the middle to fill on
        // screen. A 200x20 piece with 2-pixel borders drawn 300 wide gives filler 196 and canvas
        // 296.
        int fillerWidth = texWidth - leftBorder - rightBorder;
        int fillerHeight = texHeight - topBorder - bottomBorder;
        float canvasWidth = width - leftBorder - rightBorder;
        float canvasHeight = height - topBorder - bottomBorder;

        // corners
        drawPiece(x, y, u, v, leftBorder, topBorder, zLevel);
        // On screen the right column starts after the left border and the canvas; on the sheet it
        // starts after the left border and the filler.
        drawPiece(x + leftBorder + canvasWidth, y, u + leftBorder + fillerWidth, v, rightBorder, topBorder, zLevel);
        drawPiece(x, y + topBorder + canvasHeight, u, v + topBorder + fillerHeight, leftBorder, bottomBorder, zLevel);
        drawPiece(x + leftBorder + canvasWidth, y + topBorder + canvasHeight, u + leftBorder + fillerWidth, v + topBorder + fillerHeight, rightBorder, bottomBorder, zLevel);

        // top and bottom edges, repeated across
        for (float done = 0; done < canvasWidth; done += fillerWidth) {
            // The last tile is cut to what is left rather than squeezed: canvas 296 with filler
            // 196 gives tiles of 196 and 100. fillerWidth must be above zero, or this loop never
            // ends.
            float w = Math.min(fillerWidth, canvasWidth - done);
            drawPiece(x + leftBorder + done, y, u + leftBorder, v, w, topBorder, zLevel);
            drawPiece(x + leftBorder + done, y + topBorder + canvasHeight, u + leftBorder, v + topBorder + fillerHeight, w, bottomBorder, zLevel);
        }

        // left and right edges, repeated down, and the middle
        for (float downDone = 0; downDone < canvasHeight; downDone += fillerHeight) {
            // Same cut for the last row; fillerHeight must be above zero for the loop to end.
            float h = Math.min(fillerHeight, canvasHeight - downDone);
            drawPiece(x, y + topBorder + downDone, u, v + topBorder, leftBorder, h, zLevel);
            drawPiece(x + leftBorder + canvasWidth, y + topBorder + downDone, u + leftBorder + fillerWidth, v + topBorder, rightBorder, h, zLevel);
            for (float acrossDone = 0; acrossDone < canvasWidth; acrossDone += fillerWidth) {
                float w = Math.min(fillerWidth, canvasWidth - acrossDone);
                drawPiece(x + leftBorder + acrossDone, y + topBorder + downDone, u + leftBorder, v + topBorder, w, h, zLevel);
            }
        }
    }

    /**
     * Draws one quad whose texture area has the same pixel size as its screen area, so pieces are
     * never stretched; that is why the edges and middle are repeated.
     */
    private static void drawPiece(float x, float y, float u, float v, float width, float height, float zLevel) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * SHEET, (v + height) * SHEET);
        GL11.glVertex3f(x, y + height, zLevel);
        GL11.glTexCoord2f((u + width) * SHEET, (v + height) * SHEET);
        GL11.glVertex3f(x + width, y + height, zLevel);
        GL11.glTexCoord2f((u + width) * SHEET, v * SHEET);
        GL11.glVertex3f(x + width, y, zLevel);
        GL11.glTexCoord2f(u * SHEET, v * SHEET);
        GL11.glVertex3f(x, y, zLevel);
        GL11.glEnd();
    }
}
