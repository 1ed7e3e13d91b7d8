/*
 * Wraps a GL texture name with the sampling settings kept for it: filters, wrap modes, LOD range,
 * maximum level and a U range. Internal format, width and height start at -1 and are read from GL
 * on first access, then cached; their setters fill them without a query. matches compares two
 * wrappers by name and sampling fields, leaving out the cached size and U range.
 */
package unnamed;

import org.lwjglx.opengl.GL11;

public class Texture {
    protected final int id;
    protected int internalFormat = -1;
    protected int width = -1;
    protected int height = -1;
    /**
     * These defaults are the initial state GL gives a new texture: nearest-mipmap-linear
     * minification, linear magnification, repeat wrapping, LOD -1000 to 1000 and maximum level
     * 1000.
     */
    protected int minFilter = GL11.GL_NEAREST_MIPMAP_LINEAR;
    protected int magFilter = GL11.GL_LINEAR;
    protected int wrapS = GL11.GL_REPEAT;
    protected int wrapT = GL11.GL_REPEAT;
    protected int maxLod = 1000;
    protected int minLod = -1000;
    protected int maxLevel = 1000;
    /**
     * Horizontal texture-coordinate range; 0 to 1 covers the full width.
     */
    protected float minU = 0.0f;
    protected float maxU = 1.0f;

    /**
     * Only stores the name; no GL object is created or bound here.
     */
    protected Texture(int id) {
        this.id = id;
    }

    public int getInternalFormat() {
        // Storing -1 through the setter makes the next call query GL again.
        if (this.internalFormat == -1) {
            this.internalFormat = this.queryLevelParameter(GL11.GL_TEXTURE_INTERNAL_FORMAT);
        }
        return this.internalFormat;
    }

    public int getWidth() {
        if (this.width == -1) {
            this.width = this.queryLevelParameter(GL11.GL_TEXTURE_WIDTH);
        }
        return this.width;
    }

    public int getHeight() {
        if (this.height == -1) {
            this.height = this.queryLevelParameter(GL11.GL_TEXTURE_HEIGHT);
        }
        return this.height;
    }

    /**
     * Reads a level-0 parameter of this texture on GL_TEXTURE_2D. The previous binding is
     * fetched through GL_TEXTURE_BINDING_2D and restored afterwards, so callers keep their
     * bound texture. This needs a current GL context.
     */
    private int queryLevelParameter(int parameter) {
        int previousTexture = GL.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.id);
        // Level 0 is the base image, so width and height are those of the full-resolution image.
        int value = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, parameter);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, previousTexture);
        return value;
    }

    public int getId() {
        return this.id;
    }

    public void setInternalFormat(final int internalFormat) {
        this.internalFormat = internalFormat;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getMinFilter() {
        return this.minFilter;
    }

    public void setMinFilter(final int minFilter) {
        this.minFilter = minFilter;
    }

    public int getMagFilter() {
        return this.magFilter;
    }

    public void setMagFilter(final int magFilter) {
        this.magFilter = magFilter;
    }

    public int getWrapS() {
        return this.wrapS;
    }

    public void setWrapS(final int wrapS) {
        this.wrapS = wrapS;
    }

    public int getWrapT() {
        return this.wrapT;
    }

    public void setWrapT(final int wrapT) {
        this.wrapT = wrapT;
    }

    public int getMaxLod() {
        return this.maxLod;
    }

    public void setMaxLod(final int maxLod) {
        this.maxLod = maxLod;
    }

    public int getMinLod() {
        return this.minLod;
    }

    public void setMinLod(final int minLod) {
        this.minLod = minLod;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public void setMaxLevel(final int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public float getMinU() {
        return this.minU;
    }

    public void setMinU(final float f) {
        this.minU = f;
    }

    public float getMaxU() {
        return this.maxU;
    }

    public void setMaxU(final float f) {
        this.maxU = f;
    }

    /**
     * Whether the other texture is the same GL texture with the same sampling settings; the
     * texture-unit state compares its slots with this.
     */
    public boolean matches(final Texture other) {
        return other != null && this.id == other.id && this.minFilter == other.minFilter && this.magFilter == other.magFilter
                && this.wrapS == other.wrapS && this.wrapT == other.wrapT && this.maxLod == other.maxLod
                && this.minLod == other.minLod && this.maxLevel == other.maxLevel;
    }
}
