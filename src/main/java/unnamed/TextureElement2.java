/*
 * Defines a textured rectangle element with size, scale and an optional texture offset, saved to
 * and restored from a DataComponent tag after the base element's fields. The texture path goes
 * through setLabel and getLabel, and scale through setWeight and getWeight. The offset goes
 * through setMinimum, getMinX and getMinY, and is written only when both of its coordinates are
 * non-negative.
 */
package unnamed;

public class TextureElement2 extends BaseElement implements TextureElement {
    int width;
    int height;
    int texX;
    /**
     * Starts at -1, so an element built without an offset writes no texPos key.
     */
    int texY = -1;
    float scale = 1.0f;
    String texture;

    public TextureElement2() {}

    public TextureElement2(final int id, final String texture, final int x, final int y, final int width, final int height) {
        this.setId(id);
        this.setLabel(texture);
        this.setPosition(x, y);
        this.resize(width, height);
    }

    public TextureElement2(final int id, final String texture, final int x, final int y, final int width, final int height, final int texX, final int texY) {
        this(id, texture, x, y, width, height);
        // Sets the offset after the six-argument constructor, replacing the unset default.
        this.setMinimum(texX, texY);
    }

    @Override
    public String getLabel() {
        return this.texture;
    }

    @Override
    public TextureElement setLabel(final String texture) {
        this.texture = texture;
        return this;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public TextureElement resize(final int width, final int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public float getWeight() {
        return this.scale;
    }

    @Override
    public TextureElement setWeight(final float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public int getMinX() {
        return this.texX;
    }

    @Override
    public int getMinY() {
        return this.texY;
    }

    @Override
    public TextureElement setMinimum(final int texX, final int texY) {
        this.texX = texX;
        this.texY = texY;
        return this;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public DataComponent writeTag(final DataComponent tag) {
        super.writeTag(tag);
        tag.putIntArray("size", new int[]{this.width, this.height});
        tag.putFloat("scale", this.scale);
        tag.putString("texture", this.texture);
        // For example, (16, 32) is written, while (16, -1) or (-1, 0) leaves the key out entirely.
        if (this.texX >= 0 && this.texY >= 0) {
            tag.putIntArray("texPos", new int[]{this.texX, this.texY});
        }
        return tag;
    }

    @Override
    public BaseElement readTag(final DataComponent tag) {
        super.readTag(tag);
        // Like writeTag, expects a size array with two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.resize(tag.getIntArray("size")[0], tag.getIntArray("size")[1]);
        this.setWeight(tag.getFloat("scale"));
        this.setLabel(tag.getString("texture"));
        // Without texPos the current offset is kept, so reading into a fresh element leaves the -1
        // default in place.
        if (tag.containsKey("texPos")) {
            this.setMinimum(tag.getIntArray("texPos")[0], tag.getIntArray("texPos")[1]);
        }
        return this;
    }
}
