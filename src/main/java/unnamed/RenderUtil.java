package unnamed;

/**
 * Small drawing helpers for world overlays.
 */
public final class RenderUtil {
    private RenderUtil() {
    }

    /**
     * Draws the twelve edges of the box in the colour given as 0xRRGGBB, opaque; -1 gives white.
     * The colour stays set afterwards.
     */
    public static void drawOutlinedBox(BoundingBox box, int color) {
        // For example, 0x3366CC gives 0.2, 0.4, 0.8. Any high byte is ignored, so an alpha byte
        // has no effect.
        GL.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        BoxRenderer.drawBox(box);
    }
}
