/*
 * An image element naming a texture, with a size, a scale and an optional texture offset, saved to
 * a DataComponent tag and restored from one after the BaseElement fields. The two constructors
 * differ only in whether they also set the offset. setLabel, resize, setWeight and setMinimum back
 * the texture, size, scale and offset.
 */
package unnamed;

public class TextureSetting extends BaseElement implements ImageElement {

    int width;
    int height;
    int texX;
    /**
     * With texY at -1, writeTag does not write the default offset, because it needs both
     * coordinates non-negative.
     */
    int texY = -1;
    /**
     * Scale defaults to 1, and readTag overwrites it from the tag.
     */
    float scale = 1.0F;
    String texture;

    public TextureSetting() {
        super();
    }

    public TextureSetting(int id, String pathToTexture, int x, int y, int w, int h) {
        this.setId(id);
        this.setLabel(pathToTexture);
        this.setPosition(x, y);
        this.resize(w, h);
    }

    public TextureSetting(int id, String pathToTexture, int x, int y, int w, int h, int texX, int texY) {
        this(id, pathToTexture, x, y, w, h);
        this.setMinimum(texX, texY);
    }

    @Override
    public String getLabel() {
        return this.texture;
    }

    @Override
    public ImageElement setLabel(String pathToTexture) {
        this.texture = pathToTexture;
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
    public ImageElement resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public float getWeight() {
        return this.scale;
    }

    @Override
    public ImageElement setWeight(float scale) {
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
    public ImageElement setMinimum(int minX, int minY) {
        this.texX = minX;
        this.texY = minY;
        return this;
    }



    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public DataComponent writeTag(DataComponent tag) {
        super.writeTag(tag);

        tag.setIntArray("size", new int[] {this.width, this.height});
        tag.setFloat("scale", this.scale);
        tag.setString("texture", this.texture);
        // For example, an offset of (16, -1) is dropped, and a later read keeps the reader's own
        // offset, which is (0, -1) on a fresh element.
        if(this.texX >= 0 && this.texY >= 0) {
            tag.setIntArray("texPos", new int[] {this.texX, this.texY});
        }

        return tag;
    }

    @Override
    public BaseElement readTag(DataComponent tag) {
        super.readTag(tag);

        // The "size" array needs at least two entries, width then height.
        this.resize(tag.getIntArray("size")[0], tag.getIntArray("size")[1]);
        this.setWeight(tag.getFloat("scale"));
        this.setLabel(tag.getString("texture"));

        if(tag.hasKey("texPos")) {
            this.setMinimum(tag.getIntArray("texPos")[0], tag.getIntArray("texPos")[1]);
        }

        return this;
    }
}
