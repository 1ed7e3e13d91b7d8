/*
 * Mutable integer rectangle whose four fields are copied together by copyFrom. copyFrom returns
 * the receiver, so copy() builds a fresh default box and chains it straight into copyFrom. equals
 * compares the same four fields.
 */
package unnamed;

/**
 * an axis aligned rectangle class(box) representation for integers.
 */
public class IntBox implements Copyable {
    /**
     * The no-argument constructor leaves these values: x 1, y 0, width 1, height 0.
     */
    protected int x     = 1;
    protected int y     = 0;
    protected int width = 1;
    protected int height = 0;

    public IntBox() {
    }

    public IntBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Overwrites all four fields from the argument and returns this box. A null argument throws on
     * the first read, before anything changes.
     */
    public IntBox copyFrom(IntBox blur) {
        x = blur.x;
        y = blur.y;
        width = blur.width;
        height = blur.height;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (obj instanceof IntBox) {
            IntBox br = (IntBox) obj;
            return (x == br.x && y == br.y) && (width == br.width && height == br.height);
        }
        return false;
    }

    public IntBox copy() {
        return new IntBox().copyFrom(this);
    }

    public int getX() {
        return (x);
    }

    public void setX(int newX) {
        x = newX;
    }

    public int getY() {
        return (y);
    }

    public void setY(int newY) {
        this.y = newY;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int newWidth) {
        this.width = newWidth;
    }

    public int getHeight() {
        return (height);
    }

    public void setHeight(int newHeight) {
        this.height = newHeight;
    }

    /**
     * Casts to IntBox, so any other type throws ClassCastException. The argument is only read
     * from, and this box is what gets returned.
     */
    @Override
    public Object copyFrom(Object dst) {
        return copyFrom((IntBox) dst);
    }
}
