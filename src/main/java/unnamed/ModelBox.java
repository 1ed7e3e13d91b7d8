/*
 * Builds the six textured faces of one axis-aligned box once, at construction, and draws them on
 * request. The box grows by inflate on every side. The corners and each face's texture rectangle
 * come from the texture offset and the box's width, height and depth. A mirrored part swaps the X
 * edges and reverses each face's vertex order.
 */
package unnamed;

/**
 * A box of a model part: eight corners and six faces, each face textured from its region of the
 * part's texture starting at the given offset.
 */
public class ModelBox {
    public String boxName;
    private final TexturedQuad[] quadList;

    public ModelBox(ModelPart part, int textureX, int textureY, float x, float y, float z, int width, int height, int depth, float inflate) {
        this.quadList = new TexturedQuad[6];
        // Inflate widens the box on both sides: with x -1, width 2 and inflate 0.5, it runs from
        // -1.5 to 1.5.
        float maxX = x + width + inflate;
        float maxY = y + height + inflate;
        float maxZ = z + depth + inflate;
        x -= inflate;
        y -= inflate;
        z -= inflate;
        // The X swap is paired with the vertex reversal at the end of the constructor.
        if (part.mirror) {
            float swap = maxX;
            maxX = x;
            x = swap;
        }

        // v0 to v3 lie on the z face and v4 to v7 on the maxZ face, going round in the same order.
        PositionTextureVertex v0 = new PositionTextureVertex(x, y, z, 0.0F, 0.0F);
        PositionTextureVertex v1 = new PositionTextureVertex(maxX, y, z, 0.0F, 8.0F);
        PositionTextureVertex v2 = new PositionTextureVertex(maxX, maxY, z, 8.0F, 8.0F);
        PositionTextureVertex v3 = new PositionTextureVertex(x, maxY, z, 8.0F, 0.0F);
        PositionTextureVertex v4 = new PositionTextureVertex(x, y, maxZ, 0.0F, 0.0F);
        PositionTextureVertex v5 = new PositionTextureVertex(maxX, y, maxZ, 0.0F, 8.0F);
        PositionTextureVertex v6 = new PositionTextureVertex(maxX, maxY, maxZ, 8.0F, 8.0F);
        PositionTextureVertex v7 = new PositionTextureVertex(x, maxY, maxZ, 8.0F, 0.0F);
        float texW = part.textureWidth;
        float texH = part.textureHeight;
        // With the shoulder bar's offset 8,0 and width 12, height 3, depth 3, the side faces take
        // v 3 to 6 at u 8 to 11, 11 to 23, 23 to 26 and 26 to 38. The bottom takes u 11 to 23, v 0
        // to 3. The top takes u 23 to 35, with its v running from 3 back to 0.
        this.quadList[0] = new TexturedQuad(new PositionTextureVertex[] {v5, v1, v2, v6}, textureX + depth + width, textureY + depth, textureX + depth + width + depth, textureY + depth + height, texW, texH);
        this.quadList[1] = new TexturedQuad(new PositionTextureVertex[] {v0, v4, v7, v3}, textureX, textureY + depth, textureX + depth, textureY + depth + height, texW, texH);
        this.quadList[2] = new TexturedQuad(new PositionTextureVertex[] {v5, v4, v0, v1}, textureX + depth, textureY, textureX + depth + width, textureY + depth, texW, texH);
        this.quadList[3] = new TexturedQuad(new PositionTextureVertex[] {v2, v3, v7, v6}, textureX + depth + width, textureY + depth, textureX + depth + width + width, textureY, texW, texH);
        this.quadList[4] = new TexturedQuad(new PositionTextureVertex[] {v1, v0, v3, v2}, textureX + depth, textureY + depth, textureX + depth + width, textureY + depth + height, texW, texH);
        this.quadList[5] = new TexturedQuad(new PositionTextureVertex[] {v4, v5, v6, v7}, textureX + depth + width + depth, textureY + depth, textureX + depth + width + depth + width, textureY + depth + height, texW, texH);
        if (part.mirror) {
            for (TexturedQuad quad : this.quadList) {
                quad.reverseVertexOrder();
            }
        }
    }

    /** Draws the six faces, each as its own quad, at the given scale. */
    public void render(BufferBuilder buffer, float scale) {
        for (TexturedQuad quad : this.quadList) {
            quad.draw(buffer, scale);
        }
    }

    public ModelBox setBoxName(String name) {
        this.boxName = name;
        return this;
    }
}
