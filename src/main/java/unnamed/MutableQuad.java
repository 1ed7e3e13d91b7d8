/*
 * Holds one quad as 32 packed ints (position, UV, color, overlay and light for four vertices) plus
 * face metadata, and derives that metadata on load. load copies a vertex block, shifts it by the
 * origin and applies the BakeFlags defaults. It then either marks the quad degenerate, or takes a
 * normal from the first three vertices and from it the direction and the QuadFlags bits. The data
 * array and scratch vectors are reused on every load, and getVertexData hands out that same array,
 * so each load overwrites what earlier readers saw.
 */
package unnamed;

import java.util.Locale;

import org.joml.Vector3f;

/**
 * Mutable quad backed by a packed int array holding four vertices,
 * {@link #INTS_PER_VERTEX} ints each. Float components are stored as raw int bits.
 */
public class MutableQuad implements QuadView {
    /**
     * Number of ints per vertex in the array returned by {@link #getVertexData}.
     */
    public static final int INTS_PER_VERTEX = 8;
    /**
     * 32 ints per quad; copyFrom copies this many, and loadVertices copies the same count.
     */
    public static final int INTS_PER_QUAD = INTS_PER_VERTEX * 4;

    /**
     * Offsets of each attribute within a vertex's 8 ints: vertex i's attribute sits at i * 8 +
     * slot, so vertex 2's V is at 20.
     */
    public static final int SLOT_X = 0;
    public static final int SLOT_Y = 1;
    public static final int SLOT_Z = 2;
    public static final int SLOT_U = 3;
    public static final int SLOT_V = 4;
    public static final int SLOT_COLOR = 5;
    public static final int SLOT_OVERLAY = 6;
    public static final int SLOT_LIGHT = 7;

    /**
     * Light value written to all four vertices when BakeFlags has no light.
     */
    private static final int FULL_BRIGHT_LIGHT = 0xF000F0;

    /**
     * Tint index meaning none; loadVertices also sets -1 when BakeFlags has no tint.
     */
    private static final int NO_TINT = -1;

    /**
     * Contains all vertex data
     */
    protected final int[] data = new int[INTS_PER_QUAD];
    /**
     * Set from BakeFlags.hasLight on each load and taken from the source in copyFrom.
     */
    private boolean diffuseLighting;
    /**
     * UNKNOWN until setDirection, copyFrom or a non-degenerate load assigns it.
     */
    private Direction direction = Direction.UNKNOWN;
    private int tintIndex = NO_TINT;
    private IIcon sprite = null;
    /**
     * QuadFlags bits, recomputed on each non-degenerate load.
     */
    private int flags;

    /** True if the loaded geometry has no area in X and Y. */
    private boolean degenerate = false;

    /**
     * Scratch vectors used by {@link #computeNormal()}.
     */
    private final Vector3f edge1 = new Vector3f();
    private final Vector3f edge2 = new Vector3f();
    private final Vector3f faceNormal = new Vector3f();

    @Override
    public Direction getNominalFace() {
        // Falls back to UP, so callers such as QuadFlags.computeFlags always get one of the six
        // faces.
        return direction != Direction.UNKNOWN ? direction : Direction.UP;
    }

    @Override
    public Direction getRawDirection() {
        return direction;
    }

    @Override
    public float getX(int index) {
        // Every vertex getter and setter uses slot index * 8 + SLOT_*, with floats held as raw
        // bits; an index outside 0..3 lands outside the 32 ints and throws
        // ArrayIndexOutOfBoundsException.
        return Float.intBitsToFloat(data[index * INTS_PER_VERTEX + SLOT_X]);
    }

    @Override
    public float getY(int index) {
        return Float.intBitsToFloat(data[index * INTS_PER_VERTEX + SLOT_Y]);
    }

    @Override
    public float getZ(int index) {
        return Float.intBitsToFloat(data[index * INTS_PER_VERTEX + SLOT_Z]);
    }

    @Override
    public float getU(int index) {
        return Float.intBitsToFloat(data[index * INTS_PER_VERTEX + SLOT_U]);
    }

    @Override
    public float getV(int index) {
        return Float.intBitsToFloat(data[index * INTS_PER_VERTEX + SLOT_V]);
    }

    @Override
    public int getColor(int index) {
        return data[index * INTS_PER_VERTEX + SLOT_COLOR];
    }

    @Override
    public int getLight(int index) {
        return data[index * INTS_PER_VERTEX + SLOT_LIGHT];
    }

    @Override
    public int getOverlay(int index) {
        return data[index * INTS_PER_VERTEX + SLOT_OVERLAY];
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public int getTintIndex() {
        return tintIndex;
    }

    @Override
    public IIcon getSprite() {
        return sprite;
    }

    @Override
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    public void setX(int index, float val) {
        // floatToRawIntBits keeps NaN bit patterns as they are, so a set followed by a get returns
        // the same bits.
        data[index * INTS_PER_VERTEX + SLOT_X] = Float.floatToRawIntBits(val);
    }

    @Override
    public void setY(int index, float val) {
        data[index * INTS_PER_VERTEX + SLOT_Y] = Float.floatToRawIntBits(val);
    }

    @Override
    public void setZ(int index, float val) {
        data[index * INTS_PER_VERTEX + SLOT_Z] = Float.floatToRawIntBits(val);
    }

    @Override
    public void setU(int index, float val) {
        data[index * INTS_PER_VERTEX + SLOT_U] = Float.floatToRawIntBits(val);
    }

    @Override
    public void setV(int index, float val) {
        data[index * INTS_PER_VERTEX + SLOT_V] = Float.floatToRawIntBits(val);
    }

    @Override
    public void setColor(int index, int colorARGB) {
        data[index * INTS_PER_VERTEX + SLOT_COLOR] = colorARGB;
    }

    @Override
    public void setLight(int index, int lightMap) {
        data[index * INTS_PER_VERTEX + SLOT_LIGHT] = lightMap;
    }

    @Override
    public void setOverlay(int index, int overlayCoords) {
        data[index * INTS_PER_VERTEX + SLOT_OVERLAY] = overlayCoords;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public void setTintIndex(int tintIndex) {
        this.tintIndex = tintIndex;
    }

    @Override
    public void setSprite(IIcon sprite) {
        this.sprite = sprite;
    }

    @Override
    public int[] getVertexData() {
        // Returns the live backing array: writes through it change this quad, and a later load or
        // copyFrom changes what holders of it see.
        return data;
    }

    private float getVertexFloat(int vertexIndex, int slot) {
        return Float.intBitsToFloat(data[vertexIndex * INTS_PER_VERTEX + slot]);
    }

    private void setFloat(int vertexIndex, int slot, float value) {
        data[vertexIndex * INTS_PER_VERTEX + slot] = Float.floatToRawIntBits(value);
    }

    /**
     * Adds shift to one attribute slot of all four vertices; loadVertices uses it to translate
     * positions by the origin.
     */
    private void addToComponent(int slot, float shift) {
        setFloat(0, slot, this.getVertexFloat(0, slot) + shift);
        setFloat(1, slot, this.getVertexFloat(1, slot) + shift);
        setFloat(2, slot, this.getVertexFloat(2, slot) + shift);
        setFloat(3, slot, this.getVertexFloat(3, slot) + shift);
    }

    private void clearOverlay() {
        setOverlay(0, 0);
        setOverlay(1, 0);
        setOverlay(2, 0);
        setOverlay(3, 0);
    }

    private void resetLight() {
        setLight(0, FULL_BRIGHT_LIGHT);
        setLight(1, FULL_BRIGHT_LIGHT);
        setLight(2, FULL_BRIGHT_LIGHT);
        setLight(3, FULL_BRIGHT_LIGHT);
    }
    
    /**
     * True when all four vertices share one X and one Y, so the quad collapses onto a line along Z
     * or onto a point; Z is never compared. For example, (0,0,0), (0,0,1), (0,0,1), (0,0,0) counts
     * as empty.
     */
    private boolean isEmpty() {
        return getX(0) == getX(1) && getX(1) == getX(2) && getX(2) == getX(3) && getY(0) == getY(1) && getY(1) == getY(2) && getY(2) == getY(3);
    }

    /**
     * The normal is (v1 - v0) x (v2 - v1), left unnormalized in faceNormal, and vertex 3 is
     * ignored. For v0 (0,1,0), v1 (0,1,1) and v2 (1,1,1), the edges are (0,0,1) and (1,0,0),
     * giving (0,1,0), which fromNormal maps to UP.
     */
    private void computeNormal() {
        edge1.set(getX(1) - getX(0), getY(1) - getY(0), getZ(1) - getZ(0));
        edge2.set(getX(2) - getX(1), getY(2) - getY(1), getZ(2) - getZ(1));

        edge1.cross(edge2, faceNormal);
    }

    /**
     * Copies vertex 2's position, UV, light, color and overlay onto vertex 3, making the last two
     * vertices coincide.
     */
    protected void duplicateVertex2() {
        setX(3, getX(2));
        setY(3, getY((2)));
        setZ(3, getZ(2));
        setU(3, getU(2));
        setV(3, getV(2));
        setLight(3, getLight(2));
        setColor(3, getColor(2));
        setOverlay(3, getOverlay(2));
    }

    @Override
    public QuadView copyFrom(QuadView quad) {
        // Copies the first 32 ints of the source's array, which must hold at least that many or
        // arraycopy throws; the metadata fields follow.
        System.arraycopy(quad.getVertexData(), 0, data, 0, MutableQuad.INTS_PER_QUAD);
        degenerate = quad.isDegenerate();
        diffuseLighting = quad.isDiffuseLighting();
        direction = quad.getDirection();
        tintIndex = quad.getTintIndex();
        flags = quad.getFlags();
        sprite = quad.getSprite();
        return this;
    }

    private void loadVertices(int[] quadData, int startIndex, float originX, float originY, float originZ, int vertexCount, BakeFlags f) {
        // Always copies 32 ints from startIndex, so quadData needs startIndex + 32 elements
        // whatever vertexCount is; each axis is then shifted only when its origin is non-zero.
        System.arraycopy(quadData, startIndex, data, 0, 32);
        if (originX != 0) {
            addToComponent(SLOT_X, originX);
        }
        if (originY != 0) {
            addToComponent(SLOT_Y, originY);
        }
        if (originZ != 0) {
            addToComponent(SLOT_Z, originZ);
        }
        // Attributes absent from the flags get defaults instead of what the source block held:
        // tint -1, overlay 0 and the fixed light value. Diffuse lighting follows hasLight.
        if (!f.hasTint) {
            setTintIndex(-1);
        }
        if (!f.hasOverlay) {
            clearOverlay();
        }
        if (!f.hasLight) {
            resetLight();
        }
        diffuseLighting = f.hasLight;
        // Only a count of exactly 4 triggers the vertex-2 copy; any other count leaves the four
        // copied vertices as they were.
        if (vertexCount == 4) {
            duplicateVertex2();
        }
    }

    @Override
    public void load(int[] quadData, int startIndex, BakeFlags f, int quadVertexCount, float originX, float originY, float originZ) {
        // Cleared first, so a previous degenerate load does not carry over.
        degenerate = false;
        loadVertices(quadData, startIndex, originX, originY, originZ, quadVertexCount, f);
        // Degenerate quads return before the normal is computed, so direction and flags keep the
        // values left by the previous load or setter.
        if (this.isEmpty()) {
            degenerate = true;
            return;
        }

        computeNormal();
        // A normal that is not exactly axis-aligned becomes UNASSIGNED and then Direction.UNKNOWN,
        // which getNominalFace reports as UP.
        direction = FaceDirection.toDirection(FaceDirection.fromNormal(faceNormal));
        // Must run after direction is set, because computeFlags reads the nominal face.
        flags = QuadFlags.computeFlags(this);
    }
    
    @Override
    public String toString() {
        // Prints positions only, one decimal each, with a fixed locale so the decimal separator
        // does not vary; degenerate quads get an XXX prefix.
        return String.format(Locale.ENGLISH, "%s[(%.1f, %.1f, %.1f), (%.1f, %.1f, %.1f), (%.1f, %.1f, %.1f), (%.1f, %.1f, %.1f)]",
                degenerate ? "XXX " : "",
                getX(0), getY(0), getZ(0),
                getX(1), getY(1), getZ(1),
                getX(2), getY(2), getZ(2),
                getX(3), getY(3), getZ(3));
    }

    /**
     * Four attribute-presence switches packed as bits: 1 normal, 2 light, 4 tint, 8 overlay.
     * Higher bits are ignored, so byte 6 means light and tint only, and pack on that returns 6
     * again.
     */
    public static class BakeFlags {
        boolean hasNormal;
        public boolean hasLight, hasTint, hasOverlay;

        public BakeFlags(byte data) {
            this.hasNormal = (data & 1) != 0;
            this.hasLight = (data & 2) != 0;
            this.hasTint = (data & 4) != 0;
            this.hasOverlay = (data & 8) != 0;
        }

        public BakeFlags(boolean normals, boolean light, boolean tint, boolean overlay) {
            this.hasNormal = normals;
            this.hasLight = light;
            this.hasOverlay = overlay;
            this.hasTint = tint;
        }

        public byte pack() {
            byte data = 0;
            if (hasNormal) {
                data |= 1;
            }
            if (hasLight) {
                data |= 2;
            }
            if (hasTint) {
                data |= 4;
            }
            if (hasOverlay) {
                data |= 8;
            }
            return data;
        }
    }

    @Override
    public boolean isDiffuseLighting() {
        return diffuseLighting;
    }

    @Override
    public boolean isDegenerate() {
        return degenerate;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }
}
