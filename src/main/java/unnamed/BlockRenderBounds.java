/*
 * Holds mutable drawing state that callers set before drawing and the face methods read.
 * setRenderBounds writes the box into three mirrored field sets, and setOverrideIcon fills two
 * mirrored icon fields. When enableAO is on, the corner colour and vertexBrightness fields must be
 * filled before each face, because vertex reads them for every vertex. The face methods only add
 * four vertices to the buffer from Tessellators.getBuffer, so the caller must already have started
 * drawing. renderBlock shows the full order: item bounds, AO off, start, six faces with normals,
 * draw, AO restored.
 */
package unnamed;

/**
 * Draws block faces into the shared buffer: the current render bounds, the per-face texture
 * rotation, an optional override texture, and the per-corner colour and light that smooth lighting
 * fills in before each face.
 */
public class BlockRenderBounds {

    /**
     * The one-argument constructor points this, world and resourceLoader at the same view. The
     * no-argument one leaves all three null, which the drawing methods here accept because none of
     * them reads a view.
     */
    public IBlockAccess blockAccess;
    /** The same view as blockAccess, read by the smooth-lighting pass. */
    public IBlockAccess world;
    public IBlockAccess resourceLoader;

    /**
     * Read by getIconSafe. setOverrideIcon and clearOverrideIcon always write it together with
     * iconOverride, so the two stay equal unless one is assigned directly.
     */
    public IIcon overrideTexture;
    public IIcon iconOverride;
    public IIcon overrideSprite;

    /**
     * The box the face methods draw, as offsets from the x, y, z they are given. setRenderBounds
     * writes each value here and into the matching min/max and frac field, so change bounds only
     * through it to keep the copies equal.
     */
    public double renderMinX;
    public double renderMaxX;
    public double renderMinY;
    public double renderMaxY;
    public double renderMinZ;
    public double renderMaxZ;
    /**
     * A second copy of the bounds, kept in step only by setRenderBounds.
     */
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;

    public double offsetX;
    public double offsetY;
    public double offsetZ;
    public double offsetDepth;

    public int uvRotateEast;
    public int uvRotateWest;
    public int uvRotateSouth;
    public int uvRotateNorth;
    public int uvRotateTop;
    public int uvRotateBottom;
    public int rotationDown;
    public int rotationUp;
    public int rotationNorth;
    public int rotationSouth;
    public int rotationWest;
    public int rotationEast;
    public int rotationX;
    public int rotationY;

    public boolean forceAllFaces;
    /**
     * When on, vertex colours and lights each vertex from the per-corner fields; when off,
     * vertices keep the colour and brightness already set on the buffer. renderBlock turns it off
     * for its draw and then puts back the old value.
     */
    public boolean enableAO;
    public boolean smoothLighting;
    public boolean useCornerBlend;
    public boolean lightingEnabled;
    public boolean forceFlat;
    public boolean blockRendering;
    public boolean customRender;
    public boolean customRendering;
    public boolean inCustomRender;
    public boolean panelPass;
    public boolean rendering;
    /** Set while a side-connecting block draws with smooth lighting. */
    public boolean SIDE_DOWN;
    public float edgeShade1;
    public float edgeShade2;
    public float edgeShade3;
    public float edgeShade4;
    public float edgeShade5;
    public float edgeShade6;
    public float edgeShade7;
    public float edgeShade8;
    public float edgeShade9;
    public float edgeShade10;
    public float edgeShade11;
    public float edgeShade12;
    public float edgeShade13;
    public float edgeShade14;
    public float edgeShade15;
    public float edgeShade16;
    public float edgeShade17;
    public float edgeShade18;
    public float edgeShade19;
    public float edgeShade20;
    public int neighbourLight1;
    public int neighbourLight2;
    public int neighbourLight3;
    public int neighbourLight4;
    public int neighbourLight5;
    public int neighbourLight6;
    public int neighbourLight7;
    public int neighbourLight8;
    public int neighbourLight9;
    public int neighbourLight10;
    public int neighbourLight11;
    public int neighbourLight12;
    public int neighbourLight13;
    public int neighbourLight14;
    public int neighbourLight15;
    public int neighbourLight16;
    public int neighbourLight17;
    public int neighbourLight18;
    public int neighbourLight19;
    public int neighbourLight20;
    /** The packed light of the face's four corners, which smooth lighting works out before each face. */
    public int vertexBrightness0;
    public int vertexBrightness1;
    public int vertexBrightness2;
    public int vertexBrightness3;
    public int lightLevel0;
    public int lightLevel1;
    public int lightLevel2;
    public int lightLevel3;
    /** The render bounds under the names smooth lighting reads: x min and max, y min and max, z min and max. */
    public double fracA;
    public double fracB;
    public double fracC;
    public double fracD;
    public double fracE;
    public double fracF;
    /**
     * Per-corner colour that vertex applies only when enableAO is on. A corner index of 0, 1 or 2
     * picks that field, and any other index picks corner 3.
     */
    public float redCorner0;
    public float redCorner1;
    public float redCorner2;
    public float redCorner3;
    public float greenCorner0;
    public float greenCorner1;
    public float greenCorner2;
    public float greenCorner3;
    public float blueCorner0;
    public float blueCorner1;
    public float blueCorner2;
    public float blueCorner3;

    /**
     * Leaves all views null; renderBlock still works, since it draws without reading any world.
     */
    public BlockRenderBounds() {
    }

    public BlockRenderBounds(IBlockAccess access) {
        this.blockAccess = access;
        this.world = access;
        this.resourceLoader = access;
    }

    /** Draws the tile entity the renderer was set up for, inside this block render. */
    public boolean renderTileEntity(TileEntityRenderable renderer) {
        return renderer.render();
    }

    /**
     * Same as the no-argument constructor.
     */
    public static BlockRenderBounds create() {
        return new BlockRenderBounds();
    }

    /**
     * Render types drawn as a full textured block in hand and in inventories.
     */
    public static boolean isNormalRenderType(int renderType) {
        return renderType == 0 || renderType == 31 || renderType == 39 || renderType == 13 || renderType == 10
                || renderType == 11 || renderType == 27 || renderType == 22 || renderType == 21 || renderType == 16
                || renderType == 26 || renderType == 32 || renderType == 34 || renderType == 35;
    }

    /**
     * Alias of isNormalRenderType, giving the same answer for every render type.
     */
    public static boolean isCubeBounds(int renderType) {
        return isNormalRenderType(renderType);
    }

    /**
     * Another alias of isNormalRenderType.
     */
    public static boolean isRenderable(int renderType) {
        return isNormalRenderType(renderType);
    }

    /**
     * A single chained assignment per bound keeps renderMin/Max, min/max and fracA to fracF equal.
     * Nothing checks that each minimum is at most its maximum. Example: (0, 0, 0, 1, 0.5, 1) sets
     * renderMaxY, maxY and fracD to 0.5 for a half-height box.
     */
    public void setRenderBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.renderMinX = this.minX = this.fracA = minX;
        this.renderMinY = this.minY = this.fracC = minY;
        this.renderMinZ = this.minZ = this.fracE = minZ;
        this.renderMaxX = this.maxX = this.fracB = maxX;
        this.renderMaxY = this.maxY = this.fracD = maxY;
        this.renderMaxZ = this.maxZ = this.fracF = maxZ;
    }

    public void setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.setRenderBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Copies the bounds the block holds at call time, so any change to the block's bounds must
     * come first, as renderBlock's setBlockBoundsForItemRender does.
     */
    public void setRenderBoundsFromBlock(Block2 block) {
        this.setRenderBounds(block.getBlockBoundsMinX(), block.getBlockBoundsMinY(), block.getBlockBoundsMinZ(),
                block.getBlockBoundsMaxX(), block.getBlockBoundsMaxY(), block.getBlockBoundsMaxZ());
    }

    public boolean hasOverrideTexture() {
        return this.overrideTexture != null;
    }

    public boolean hasIconOverride() {
        return this.iconOverride != null;
    }

    /** Draws every following face with the icon until clearOverrideIcon. */
    public void setOverrideIcon(IIcon icon) {
        // Passing null here has the same effect as clearOverrideIcon.
        this.overrideTexture = icon;
        this.iconOverride = icon;
    }

    public void clearOverrideIcon() {
        this.overrideTexture = null;
        this.iconOverride = null;
    }

    /**
     * The icon to draw with: the override when one is set, otherwise the given icon.
     */
    public IIcon getIconSafe(IIcon icon) {
        // The override wins even over a non-null icon. With no override, a null icon passes
        // through, and the face methods then use the raw bound fractions as texture coordinates.
        if (this.overrideTexture != null) {
            return this.overrideTexture;
        }
        return icon;
    }

    /** Second name of getIconSafe. */
    public IIcon getIcon(IIcon icon) {
        return this.getIconSafe(icon);
    }

    /**
     * Whether the current face is lit evenly, i.e. no per-corner light was computed for it.
     */
    public boolean isUniformLight() {
        return !this.enableAO;
    }

    /**
     * Averages the packed light of the three neighbours and the face, skipping neighbours that
     * report no light at all.
     */
    public int combineLight(int a, int b, int c, int face) {
        // A zero neighbour counts as the face's own light. By precedence the return is ((a + b + c
        // + face) >> 2) & 0xFF00FF: the shift divides both halves at once, and the mask drops the
        // bits the sky half shifts into the gap. Example: face 0x00F00000, a 0, b 0x00F00080 and c
        // 0x00E00040 give a sum of 0x03B000C0 and a result of 0x00EC0030, which is sky 236 and
        // block 48.
        if (a == 0) {
            a = face;
        }
        if (b == 0) {
            b = face;
        }
        if (c == 0) {
            c = face;
        }
        return a + b + c + face >> 2 & 0xFF00FF;
    }

    /**
     * Weights the sky and block halves of four packed light values separately.
     */
    public int blendCorners(int l0, int l1, int l2, int l3, double w0, double w1, double w2, double w3) {
        // Each half is taken out as a byte (sky from bits 16 to 23, block from bits 0 to 7),
        // weighted, truncated to int and cut to 8 bits, so weights summing past 1 can wrap.
        // Example: l0 0x00F00080, the other three 0x00800000 and all weights 0.25 give sky (240 +
        // 3 × 128) × 0.25 = 156 and block 128 × 0.25 = 32, so the result is 0x009C0020.
        int sky = (int) ((l0 >> 16 & 0xFF) * w0 + (l1 >> 16 & 0xFF) * w1 + (l2 >> 16 & 0xFF) * w2 + (l3 >> 16 & 0xFF) * w3) & 0xFF;
        int block = (int) ((l0 & 0xFF) * w0 + (l1 & 0xFF) * w1 + (l2 & 0xFF) * w2 + (l3 & 0xFF) * w3) & 0xFF;
        return sky << 16 | block;
    }

    /**
     * Draws the block as an item: all six faces around the origin with the block's icons for the
     * given metadata.
     */
    public void renderBlock(Block2 block, int meta, float brightness) {
        BufferBuilder buffer = Tessellators.getBuffer();
        // Item bounds are set on the block first because setRenderBoundsFromBlock copies whatever
        // bounds the block holds at that moment.
        block.setBlockBoundsForItemRender();
        this.setRenderBoundsFromBlock(block);
        // With AO off, vertex sets no colour of its own, so the single grey from setColorOpaque
        // below covers all six faces. The saved value is restored after draw.
        boolean savedAO = this.enableAO;
        this.enableAO = false;
        // All six faces go into one quad batch. The face methods neither start nor flush drawing;
        // draw() does that.
        buffer.startDrawingQuads();
        buffer.setColorOpaque(brightness, brightness, brightness);
        // Each face gets its outward normal before its vertices, and icon sides 0 to 5 follow the
        // faces drawn: bottom, top, north, south, west, east. The -0.5 offsets centre a full
        // 0-to-1 box on the origin.
        buffer.setNormal(0.0F, -1.0F, 0.0F);
        this.renderFaceBottom(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(0, meta)));
        buffer.setNormal(0.0F, 1.0F, 0.0F);
        this.renderFaceTop(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(1, meta)));
        buffer.setNormal(0.0F, 0.0F, -1.0F);
        this.renderFaceNorth(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(2, meta)));
        buffer.setNormal(0.0F, 0.0F, 1.0F);
        this.renderFaceSouth(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(3, meta)));
        buffer.setNormal(-1.0F, 0.0F, 0.0F);
        this.renderFaceWest(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(4, meta)));
        buffer.setNormal(1.0F, 0.0F, 0.0F);
        this.renderFaceEast(block, -0.5D, -0.5D, -0.5D, this.getIconSafe(block.getIcon(5, meta)));
        buffer.draw();
        this.enableAO = savedAO;
    }

    /**
     * Corner is the vertex's index, 0 to 3, within its face. It is used only with AO on, to pick
     * colour and packed light; with AO off the vertex is added with the buffer's current colour
     * and brightness.
     */
    public void vertex(BufferBuilder buffer, int corner, double x, double y, double z, double u, double v) {
        if (this.enableAO) {
            float r = corner == 0 ? this.redCorner0 : corner == 1 ? this.redCorner1 : corner == 2 ? this.redCorner2 : this.redCorner3;
            float g = corner == 0 ? this.greenCorner0 : corner == 1 ? this.greenCorner1 : corner == 2 ? this.greenCorner2 : this.greenCorner3;
            float b = corner == 0 ? this.blueCorner0 : corner == 1 ? this.blueCorner1 : corner == 2 ? this.blueCorner2 : this.blueCorner3;
            int light = corner == 0 ? this.vertexBrightness0 : corner == 1 ? this.vertexBrightness1 : corner == 2 ? this.vertexBrightness2 : this.vertexBrightness3;
            buffer.setColorOpaque(r, g, b);
            buffer.setBrightness(light);
        }
        buffer.addVertexWithUV(x, y, z, u, v);
    }

    /**
     * A null icon leaves the fraction unchanged, so the vertex gets the raw bound value; otherwise
     * the icon's interpolateU maps it.
     */
    private static double u(IIcon icon, double f) {
        return icon == null ? f : icon.interpolateU(f);
    }

    private static double v(IIcon icon, double f) {
        return icon == null ? f : icon.interpolateV(f);
    }

    /**
     * Lies in the plane y + renderMinY. Here u follows x and v follows z, and the vertices go x0
     * z1, x0 z0, x1 z0, x1 z1 as corners 0 to 3. Example: full bounds at x = -0.5 give x0 = -0.5
     * and x1 = 0.5.
     */
    public void renderFaceBottom(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, this.renderMinX), u1 = u(icon, this.renderMaxX);
        double v0 = v(icon, this.renderMinZ), v1 = v(icon, this.renderMaxZ);
        double x0 = x + this.renderMinX, x1 = x + this.renderMaxX, yy = y + this.renderMinY;
        double z0 = z + this.renderMinZ, z1 = z + this.renderMaxZ;
        this.vertex(buffer, 0, x0, yy, z1, u0, v1);
        this.vertex(buffer, 1, x0, yy, z0, u0, v0);
        this.vertex(buffer, 2, x1, yy, z0, u1, v0);
        this.vertex(buffer, 3, x1, yy, z1, u1, v1);
    }

    /**
     * Lies at y + renderMaxY with the same u and v mapping as the bottom, but its corners start at
     * x1 z1 and run the other way round.
     */
    public void renderFaceTop(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, this.renderMinX), u1 = u(icon, this.renderMaxX);
        double v0 = v(icon, this.renderMinZ), v1 = v(icon, this.renderMaxZ);
        double x0 = x + this.renderMinX, x1 = x + this.renderMaxX, yy = y + this.renderMaxY;
        double z0 = z + this.renderMinZ, z1 = z + this.renderMaxZ;
        this.vertex(buffer, 0, x1, yy, z1, u1, v1);
        this.vertex(buffer, 1, x1, yy, z0, u1, v0);
        this.vertex(buffer, 2, x0, yy, z0, u0, v0);
        this.vertex(buffer, 3, x0, yy, z1, u0, v1);
    }

    /**
     * Lies at z + renderMinZ. Here u runs over 1 - x and v over 1 - y, so the texture is flipped
     * across x and its top sits at maxY. Example: a box with y from 0 to 0.5 gives v from 0.5 to
     * 1, the lower half of the texture.
     */
    public void renderFaceNorth(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, 1.0D - this.renderMaxX), u1 = u(icon, 1.0D - this.renderMinX);
        double v0 = v(icon, 1.0D - this.renderMaxY), v1 = v(icon, 1.0D - this.renderMinY);
        double x0 = x + this.renderMinX, x1 = x + this.renderMaxX, zz = z + this.renderMinZ;
        double y0 = y + this.renderMinY, y1 = y + this.renderMaxY;
        this.vertex(buffer, 0, x0, y1, zz, u1, v0);
        this.vertex(buffer, 1, x1, y1, zz, u0, v0);
        this.vertex(buffer, 2, x1, y0, zz, u0, v1);
        this.vertex(buffer, 3, x0, y0, zz, u1, v1);
    }

    /**
     * Lies at z + renderMaxZ. Here u follows x directly, and v runs over 1 - y as on the north
     * face.
     */
    public void renderFaceSouth(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, this.renderMinX), u1 = u(icon, this.renderMaxX);
        double v0 = v(icon, 1.0D - this.renderMaxY), v1 = v(icon, 1.0D - this.renderMinY);
        double x0 = x + this.renderMinX, x1 = x + this.renderMaxX, zz = z + this.renderMaxZ;
        double y0 = y + this.renderMinY, y1 = y + this.renderMaxY;
        this.vertex(buffer, 0, x0, y1, zz, u0, v0);
        this.vertex(buffer, 1, x0, y0, zz, u0, v1);
        this.vertex(buffer, 2, x1, y0, zz, u1, v1);
        this.vertex(buffer, 3, x1, y1, zz, u1, v0);
    }

    /**
     * Lies at x + renderMinX. Here u follows z directly, and v runs over 1 - y.
     */
    public void renderFaceWest(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, this.renderMinZ), u1 = u(icon, this.renderMaxZ);
        double v0 = v(icon, 1.0D - this.renderMaxY), v1 = v(icon, 1.0D - this.renderMinY);
        double xx = x + this.renderMinX, z0 = z + this.renderMinZ, z1 = z + this.renderMaxZ;
        double y0 = y + this.renderMinY, y1 = y + this.renderMaxY;
        this.vertex(buffer, 0, xx, y1, z1, u1, v0);
        this.vertex(buffer, 1, xx, y1, z0, u0, v0);
        this.vertex(buffer, 2, xx, y0, z0, u0, v1);
        this.vertex(buffer, 3, xx, y0, z1, u1, v1);
    }

    /**
     * Lies at x + renderMaxX. Here u runs over 1 - z, so the texture is flipped across z, and v
     * runs over 1 - y.
     */
    public void renderFaceEast(Block2 block, double x, double y, double z, IIcon icon) {
        BufferBuilder buffer = Tessellators.getBuffer();
        double u0 = u(icon, 1.0D - this.renderMaxZ), u1 = u(icon, 1.0D - this.renderMinZ);
        double v0 = v(icon, 1.0D - this.renderMaxY), v1 = v(icon, 1.0D - this.renderMinY);
        double xx = x + this.renderMaxX, z0 = z + this.renderMinZ, z1 = z + this.renderMaxZ;
        double y0 = y + this.renderMinY, y1 = y + this.renderMaxY;
        this.vertex(buffer, 0, xx, y0, z1, u0, v1);
        this.vertex(buffer, 1, xx, y0, z0, u1, v1);
        this.vertex(buffer, 2, xx, y1, z0, u1, v0);
        this.vertex(buffer, 3, xx, y1, z1, u0, v0);
    }
}
