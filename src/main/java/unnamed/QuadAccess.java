package unnamed;

/**
 * Per-vertex position, texture, colour, light and overlay of a quad, and its face, flags, tint
 * and sprite, read and written by index 0 to 3.
 */
public interface QuadAccess {
    Direction getNominalFace();

    Direction getRawDirection();

    /**
     * The index is the vertex, 0 to 3, and is shared by every per-vertex getter and setter.
     */
    float getX(int index);

    float getY(int index);

    float getZ(int index);

    float getU(int index);

    float getV(int index);

    int getColor(int index);

    int getLight(int index);

    int getOverlay(int index);

    int getFlags();

    int getTintIndex();

    IIcon getSprite();

    void setDirection(Direction direction);

    void setX(int index, float val);

    void setY(int index, float val);

    void setZ(int index, float val);

    void setU(int index, float val);

    void setV(int index, float val);

    /**
     * The colour is packed ARGB, as the parameter name says.
     */
    void setColor(int index, int colorARGB);

    void setLight(int index, int lightMap);

    void setOverlay(int index, int overlayCoords);

    void setFlags(int flags);

    void setTintIndex(int tintIndex);

    void setSprite(IIcon sprite);
}
