/*
 * Defines a line element between two endpoints with a thickness. It is saved to and restored from
 * a DataComponent tag under X1, Y1, X2, Y2 and Thickness, after the base element's fields.
 * Construction sets the element's position to the first endpoint, but the x1 and y1 setters
 * afterwards change only the endpoint, not the position.
 */
package unnamed;

public class LineElement extends BaseElement implements LineElementApi {
    int x1;
    int y1;
    int x2;
    int y2;
    /**
     * Defaults to 2 for the no-argument and five-argument constructors; only the seven-argument
     * constructor sets a different value.
     */
    int thickness = 2;

    public LineElement() {}

    public LineElement(final int id, final int x1, final int y1, final int x2, final int y2) {
        this.setPosition(x1, y1);
        this.setId(id);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public LineElement(final int id, final int x1, final int y1, final int x2, final int y2, final int color, final int thickness) {
        this.setPosition(x1, y1);
        this.setId(id);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        // Assigns the inherited color field directly; the five-argument form leaves it at the base
        // element's default.
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public DataComponent writeTag(final DataComponent tag) {
        super.writeTag(tag);
        tag.putInt("X1", this.x1);
        tag.putInt("Y1", this.y1);
        tag.putInt("X2", this.x2);
        tag.putInt("Y2", this.y2);
        tag.putInt("Thickness", this.thickness);
        return tag;
    }

    @Override
    public LineElement readTag(final DataComponent tag) {
        // Restores the base fields first. The position read there and x1/y1 are separate values
        // and are not reconciled with each other.
        super.readTag(tag);
        this.x1 = tag.getInt("X1");
        this.y1 = tag.getInt("Y1");
        this.x2 = tag.getInt("X2");
        this.y2 = tag.getInt("Y2");
        // The field takes whatever getInt returns for "Thickness", so the default of 2 is not kept
        // after readTag.
        this.thickness = tag.getInt("Thickness");
        return this;
    }

    @Override
    public int getX1() {
        return this.x1;
    }

    @Override
    public int getY1() {
        return this.y1;
    }

    @Override
    public int getX2() {
        return this.x2;
    }

    @Override
    public int getY2() {
        return this.y2;
    }

    @Override
    public int getThickness() {
        return this.thickness;
    }

    @Override
    public void setX1(final int x1) {
        this.x1 = x1;
    }

    @Override
    public void setY1(final int y1) {
        this.y1 = y1;
    }

    @Override
    public void setX2(final int x2) {
        this.x2 = x2;
    }

    @Override
    public void setY2(final int y2) {
        this.y2 = y2;
    }

    @Override
    public void setThickness(final int thickness) {
        this.thickness = thickness;
    }
}
