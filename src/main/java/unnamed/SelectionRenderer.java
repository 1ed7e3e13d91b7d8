package unnamed;

/**
 * Draws the current world edit selection; the selection points and ranges come from the server's
 * selection messages.
 */
public abstract class SelectionRenderer {

    /** Draws the selection with the given alpha, offset by the camera position. */
    public abstract void render(float alpha, double x, double y, double z);

    public abstract void setYRange(int min, int max);

    /**
     * Stores selection point number index at block x, y, z.
     */
    public abstract void setPoint(int index, int x, int y, int z);

    public abstract void setRadii(double rx, double ry, double rz);
}
