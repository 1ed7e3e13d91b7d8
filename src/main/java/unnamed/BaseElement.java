/*
 * Holds the state every scene element shares. Most setters return this so calls can be chained;
 * setAlpha and setScale return nothing. writeTag stores every field plus getKind under fixed keys.
 * readTag reads them back but not kind, so the caller must already have picked the concrete class.
 * Text is kept as an array of lines: it is split on newline when set from a string and joined with
 * newline when saved.
 */
package unnamed;

/**
 * Shared state of a scene element: id, list index, position, visibility, text lines, colour,
 * alpha and scale. writeTag and readTag store these under fixed keys; subclasses add their own
 * after calling them, and getKind tells the element types apart.
 */
public abstract class BaseElement implements Element {
    protected int id;
    protected int index;
    protected int x;
    protected int y;
    protected boolean visible = true;
    /**
     * Starts as an empty array rather than null, so a new element can be saved and drawn with no
     * text.
     */
    protected String[] lines = new String[0];
    protected int color;
    protected float alpha = 1.0F;
    protected float scale = 1.0F;

    public abstract int getKind();

    @Override
    public int getId() {
        return this.id;
    }

    public BaseElement setId(int id) {
        this.id = id;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public BaseElement setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public BaseElement setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    public BaseElement setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public String[] getLines() {
        return this.lines;
    }

    @Override
    public BaseElement setText(String text) {
        // String.split drops trailing empty parts, so "a\n\n" becomes ["a"]. An empty string still
        // gives one empty line.
        this.lines = text.split("\n");
        return this;
    }

    @Override
    public BaseElement setLines(String[] lines) {
        this.lines = lines;
        return this;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public BaseElement setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public DataComponent writeTag(DataComponent tag) {
        tag.setInteger("kind", this.getKind());
        tag.setInteger("id", this.id);
        tag.setInteger("index", this.index);
        tag.setIntArray("pos", new int[]{this.x, this.y});
        tag.setBoolean("visible", this.visible);
        // The lines round-trip only if none of them contains a newline: a line set through
        // setLines with "\n" inside comes back as two lines.
        tag.setString("text", String.join("\n", this.lines));
        tag.setInteger("color", this.color);
        tag.setFloat("alpha", this.alpha);
        tag.setFloat("scale", this.scale);
        return tag;
    }

    @Override
    public BaseElement readTag(DataComponent tag) {
        this.id = tag.getInteger("id");
        this.index = tag.getInteger("index");
        int[] pos = tag.getIntArray("pos");
        // A pos array shorter than two entries leaves x and y as they were.
        if (pos.length >= 2) {
            this.x = pos[0];
            this.y = pos[1];
        }
        this.visible = tag.getBoolean("visible");
        // Goes through setText so loaded text is split by the same rule as text set directly.
        this.setText(tag.getString("text"));
        this.color = tag.getInteger("color");
        this.alpha = tag.getFloat("alpha");
        this.scale = tag.getFloat("scale");
        return this;
    }
}
