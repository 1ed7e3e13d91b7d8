/*
 * Defines a text label element with size, scale, shadow and color that can be saved to and
 * restored from a DataComponent tag. The constructors go through the setters, and color defaults
 * to white. writeTag and readTag use the same keys, so whatever one writes for label, size, scale
 * and shadow, the other reads back.
 */
package unnamed;

public class LabelElement2 extends BaseElement implements LabelElementApi {
    String label;
    int width;
    int height;
    /**
     * Defaults to 1.0, so text stays unscaled unless setScale is called.
     */
    float scale = 1.0f;
    boolean shadow;

    public LabelElement2() {
        // Sets the inherited color to white before any setter runs.
        color = 0xFFFFFF;
    }

    public LabelElement2(final int id, final String label, final int x, final int y, final int width, final int height) {
        color = 0xFFFFFF;
        setId(id);
        this.setLabel(label);
        this.setPosition(x, y);
        this.setSize(width, height);
        // Labels built with an id have the shadow off; the no-argument form also leaves it false
        // through the field default.
        this.setShadow(false);
    }

    public LabelElement2(final int id, final String label, final int x, final int y, final int width, final int height, final int color) {
        this(id, label, x, y, width, height);
        // Runs after the six-argument constructor sets the white default, so the given color
        // replaces it.
        this.setColor(color);
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public LabelElementApi setLabel(final String label) {
        this.label = label;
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
    public LabelElementApi setSize(final int width, final int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public void setScale(final float scale) {
        this.scale = scale;
    }

    @Override
    public boolean isShadow() {
        return this.shadow;
    }

    @Override
    public void setShadow(final boolean shadow) {
        this.shadow = shadow;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public DataComponent writeTag(final DataComponent tag) {
        // Writes the base element's fields first, then this element's own keys.
        super.writeTag(tag);
        tag.putString("label", this.label);
        // Width and height are stored together as one two-element int array under "size".
        tag.putIntArray("size", new int[]{this.width, this.height});
        tag.putFloat("scale", this.scale);
        tag.putBoolean("shadow", this.shadow);
        return tag;
    }

    @Override
    public LabelElement2 readTag(final DataComponent tag) {
        super.readTag(tag);
        this.setLabel(tag.getString("label"));
        // Expects "size" to hold at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.setSize(tag.getIntArray("size")[0], tag.getIntArray("size")[1]);
        this.setScale(tag.getFloat("scale"));
        this.setShadow(tag.getBoolean("shadow"));
        return this;
    }
}
