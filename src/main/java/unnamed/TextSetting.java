/*
 * A fixed-size text element that saves its caption to a DataComponent tag and restores it, after
 * the fields BaseElement handles, using the "size" key and an optional "default" key.
 */
package unnamed;

public class TextSetting extends BaseElement implements LabelElement {

    int width;
    int height;
    /**
     * Backs getCaption and setCaption, and is null until set.
     */
    String defaultValue;

    public TextSetting() {
        super();
    }

    public TextSetting(int id, int x, int y, int w, int h) {
        this.setId(id);
        this.setPosition(x, y);
        this.setDimensions(w, h);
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
    public LabelElement setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public String getCaption() {
        return this.defaultValue;
    }

    @Override
    public LabelElement setCaption(String val) {
        this.defaultValue = val;
        return this;
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public DataComponent writeTag(DataComponent tag) {
        super.writeTag(tag);

        tag.setIntArray("size", new int[] {this.width, this.height});
        // A null or empty caption is not written, so reading back leaves the caption as it was,
        // which is null on a fresh element.
        if(!(this.defaultValue == null) && !this.defaultValue.isEmpty()) {
            tag.setString("default", this.defaultValue);
        }

        return tag;
    }

    @Override
    public BaseElement readTag(DataComponent tag) {
        super.readTag(tag);
        // The "size" array needs at least two entries, width then height.
        this.setDimensions(tag.getIntArray("size")[0], tag.getIntArray("size")[1]);
        if(tag.hasKey("default")) {
            this.setCaption(tag.getString("default"));
        }

        return this;
    }
}
