package unnamed;

/**
 * The element data of a button of a scripted screen (kind 1): its label, size, texture with the
 * offset of its normal row on the sheet, and whether it is enabled. Its lines are the hover text.
 */
public class WidgetData extends BaseElement {
    /**
     * The label, size and offsets hold these defaults until the constructor or readTag sets them.
     */
    private String label = "";
    private int width = -1;
    private int height = -1;
    private String textureName;
    /** Minus one marks no texture offset. */
    private int texOffsetX = -1;
    private int texOffsetY = -1;
    private boolean enabled = true;

    public WidgetData() {
    }

    /**
     * A button built here starts enabled; use setEnabled to change that.
     */
    public WidgetData(int id, String label, int x, int y, int width, int height, String textureName, int texOffsetX, int texOffsetY) {
        this.setId(id);
        this.label = label;
        this.setPosition(x, y);
        this.width = width;
        this.height = height;
        this.textureName = textureName;
        this.texOffsetX = texOffsetX;
        this.texOffsetY = texOffsetY;
    }

    @Override
    public int getKind() {
        return 1;
    }

    public String getText() {
        return this.label;
    }

    /** Sets the label; the hover text is set with setLines. */
    @Override
    public WidgetData setText(String text) {
        this.label = text;
        return this;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getTextureName() {
        return this.textureName;
    }

    /** Whether the button is drawn from a texture of its own. */
    public boolean hasTexOffset() {
        return this.textureName != null && !this.textureName.isEmpty();
    }

    public int getTexOffsetX() {
        return this.texOffsetX;
    }

    public int getTexOffsetY() {
        return this.texOffsetY;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public WidgetData setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public DataComponent writeTag(DataComponent tag) {
        // The keys written here must match those read in readTag. The texture key is left out when
        // there is no name, and readTag turns its absence back into null.
        super.writeTag(tag);
        tag.setString("label", this.label);
        tag.setIntArray("size", new int[] {this.width, this.height});
        if (this.textureName != null) {
            tag.setString("texture", this.textureName);
        }
        tag.setIntArray("texPos", new int[] {this.texOffsetX, this.texOffsetY});
        tag.setBoolean("enabled", this.enabled);
        return tag;
    }

    @Override
    public BaseElement readTag(DataComponent tag) {
        super.readTag(tag);
        this.label = tag.getString("label");
        int[] size = tag.getIntArray("size");
        // An array shorter than two entries leaves the current width and height as they were. The
        // same holds for texPos below.
        if (size.length >= 2) {
            this.width = size[0];
            this.height = size[1];
        }
        // A tag without the texture key clears any name the element held before.
        this.textureName = tag.hasKey("texture") ? tag.getString("texture") : null;
        int[] texPos = tag.getIntArray("texPos");
        if (texPos.length >= 2) {
            this.texOffsetX = texPos[0];
            this.texOffsetY = texPos[1];
        }
        this.enabled = tag.getBoolean("enabled");
        return this;
    }
}
