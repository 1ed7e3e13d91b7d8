package unnamed;

/**
 * A line of text at a fixed position on a screen, told apart by its id.
 */
public class TextLabel {
    public final int id;
    public String text;
    public int x;
    public int y;
    /**
     * Used until the holder sets another color.
     */
    public int color = 4210752;

    public TextLabel(int id, String text, int x, int y) {
        this.id = id;
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public void draw(FontRenderer fontRenderer) {
        fontRenderer.drawString(this.text, this.x, this.y, this.color);
    }
}
