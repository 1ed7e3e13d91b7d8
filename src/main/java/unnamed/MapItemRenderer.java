package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws the picture of a filled map: the map's 128x128 colour indices turned into a texture and
 * laid on a 128-unit square at the current matrix.
 */
public class MapItemRenderer {
    /** How light each of the four shades of a map colour is drawn, out of 255 (shade 2 is the colour itself). */
    private static final int[] SHADES = {192, 224, 255, 160};

    private DynamicTexture texture;

    private DynamicTexture getTexture() {
        // Made once and reused; every call refills and reuploads it.
        if (this.texture == null) {
            this.texture = new DynamicTexture(MapData.SIZE, MapData.SIZE);
        }
        return this.texture;
    }

    /** Draws the map; noOverlayRendering leaves out what is drawn over the picture. */
    public void renderMap(MapData data, boolean noOverlayRendering) {
        DynamicTexture texture = this.getTexture();
        int pixels = MapData.SIZE * MapData.SIZE;
        for (int i = 0; i < pixels; ++i) {
            // Masked with 255 because bytes are signed: the byte -3 is index 253, colour 63 with
            // shade 1 (224).
            int index = data.colors[i] & 255;
            MapColor2 color = MapColor2.COLORS[index / 4];
            if (index / 4 == 0 || color == null) {
                // Colour 0 is nothing drawn: the paper shows through.
                texture.pixels[i] = 0;
                continue;
            }
            // The low two bits pick the shade, the upper six the colour; a red of 200 at shade 224
            // gives 200 * 224 / 255 = 175.
            int shade = SHADES[index & 3];
            int red = (color.colorRgb >> 16 & 255) * shade / 255;
            int green = (color.colorRgb >> 8 & 255) * shade / 255;
            int blue = (color.colorRgb & 255) * shade / 255;
            texture.pixels[i] = 0xFF000000 | red << 16 | green << 8 | blue;
        }
        texture.upload();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, texture.getId());
        GL.enableBlend();
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL.disableAlphaTest();
        BufferBuilder buffer = Tessellators.getBuffer();
        float depth = -0.01F;
        buffer.startDrawingQuads();
        // v 1 sits at y 128, so texture row 0 is drawn at y 0.
        buffer.addVertexWithUV(0.0D, MapData.SIZE, depth, 0.0D, 1.0D);
        buffer.addVertexWithUV(MapData.SIZE, MapData.SIZE, depth, 1.0D, 1.0D);
        buffer.addVertexWithUV(MapData.SIZE, 0.0D, depth, 1.0D, 0.0D);
        buffer.addVertexWithUV(0.0D, 0.0D, depth, 0.0D, 0.0D);
        buffer.draw();
        // Restores the alpha test and blending state after the draw.
        GL.glEnable(GL11.GL_ALPHA_TEST);
        GL.disableBlend();
    }
}
