package unnamed;

/**
 * A straight line element from (x1, y1) to (x2, y2) with a thickness.
 */
public interface LineElementApi extends Element {
    int getX1();

    int getY1();

    int getX2();

    int getY2();

    int getThickness();

    void setX1(int x1);

    void setY1(int y1);

    void setX2(int x2);

    void setY2(int y2);

    /**
     * These setters return nothing, unlike the chaining setters of LabelElementApi.
     */
    void setThickness(int thickness);
}
