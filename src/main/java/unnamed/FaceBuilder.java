/*
 * Scratch quad that callers fill through setters and then copy out. Position setters mark cached
 * data dirty, and refresh lazily recomputes the normal, facing and flags from the current corners;
 * getFace, reset and both add methods call it before relying on those values. addQuad and
 * addTransformedQuad copy the builder into the given quad and then clear it, so one builder can be
 * reused for many quads in turn. The state field decides whether the fourth vertex comes from the
 * caller or from duplicateVertex2.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class FaceBuilder extends MutableQuad implements QuadEmitter {

    /**
     * Kept equal to the direction by setDirection; reset and setFaceBounds may then set it
     * separately.
     */
    private Direction cullFace = Direction.UNKNOWN;
    /**
     * Facing computed by refresh from the corners; it is UP after clear until refresh runs again.
     */
    private Direction face = Direction.UP;
    /**
     * Flags from QuadFlags.computeFlags; bit value 4 decides in reset whether the computed face
     * also becomes the direction.
     */
    private int flags2 = 0;
    /**
     * True when positions have changed since the last refresh; it starts true so the first read
     * computes everything.
     */
    private boolean dirty = true;
    /**
     * Shared by setLayer and getQuadCount, and reset to 0 by clear.
     */
    private int tintIndex2 = 0;
    final Vector3f normal = new Vector3f();
    public final QuadMaterial vertexData = new QuadMaterial();
    private int state = 7; // any other value has the fourth vertex filled in by duplicateVertex2()

    @Override
    public QuadView addQuad(QuadView quad) {
        // Fills the fourth vertex first so that refresh sees all four corners.
        if (state != 7) {
            duplicateVertex2();
        }

        refresh();

        // copyFrom and then clear: the returned quad keeps the data, and the builder is reset for
        // the next use.
        quad.copyFrom(this);

        clear();

        return quad;
    }

    @Override
    public QuadView addTransformedQuad(QuadView quad, Matrix4f matrix) {
        // getVertexPosition returns a new vector, so mulPosition changes only that copy before it
        // is written back.
        setVertexPosition(0, getVertexPosition(0).mulPosition(matrix));
        setVertexPosition(1, getVertexPosition(1).mulPosition(matrix));
        setVertexPosition(2, getVertexPosition(2).mulPosition(matrix));

        if (state == 7) {
            setVertexPosition(3, getVertexPosition(3).mulPosition(matrix));
        } else {
            duplicateVertex2();
        }

        refresh();
        // Unlike addQuad, this runs reset, so the direction and cull face follow the transformed
        // geometry.
        reset();
        quad.copyFrom(this);
        clear();
        return quad;
    }

    /**
     * Restores a fresh builder: zeroed vertex data, UNKNOWN direction and cull face (setDirection
     * sets both), layer 0, tint -1, state 7, and dirty so the next refresh recomputes.
     */
    private void clear() {
        Arrays.fill(data, 0);

        setDirection(Direction.UNKNOWN);
        face = Direction.UP;
        flags2 = 0;
        dirty = true;
        setLayer(0);
        setTintIndex(-1);
        vertexData.reset();
        state = 7;
    }

    private void refresh() {
        // The normal is computed before the face, so NormalCalculator reads the cull face left by
        // earlier calls rather than the new facing.
        if (dirty) {
            dirty = false;
            NormalCalculator.computeNormal(normal, this);
            face = FaceGeometry.computeFace(this);
            flags2 = QuadFlags.computeFlags(this);
        }
    }

    @Override
    public boolean isDiffuseLighting() {
        return vertexData.isDiffuseLighting();
    }

    @NotNull
    public Direction getFace() {
        // Refreshes first so the returned face matches the current corners.
        refresh();
        return face;
    }

    @Override
    public void setDirection(Direction face) {
        // Setting the direction also overwrites the cull face with the same value.
        super.setDirection(face);
        setCullFace(face);
    }

    @Override
    public void reset() {
        // Both branches leave the cull face equal to the computed face; the direction becomes that
        // face only when flag bit 4 is set and is UNKNOWN otherwise. setDirection must come before
        // setCullFace because it overwrites the cull face.
        refresh();

        if ((flags2 & (1 << (2))) != 0) {
            setDirection(face);
        } else {
            setDirection(Direction.UNKNOWN);
            setCullFace(face);
        }
    }

    @Override
    public void setCullFace(@Nullable Direction face) {
        this.cullFace = face;
    }

    @Override
    public Direction getCullFace() {
        return this.cullFace;
    }

    /**
     * Writes the vertex's x, y and z, the same values getVertexPosition reads, and marks cached
     * data stale.
     */
    @Override
    public void setVertexNormal(int vertexIndex, float x, float y, float z) {
        setX(vertexIndex, x);
        setY(vertexIndex, y);
        setZ(vertexIndex, z);
        dirty = true;
    }

    @Override
    public void setVertexPosition(int vertexIndex, Vector3f pos) {
        setX(vertexIndex, pos.x);
        setY(vertexIndex, pos.y);
        setZ(vertexIndex, pos.z);
        dirty = true;
    }

    @Override
    public Vector3f getVertexPosition(int index) {
        return new Vector3f(getX(index), getY(index), getZ(index));
    }

    @Override
    public float getVertexFloat(int index, int vertexIndex) {
        // Each vertex takes 8 ints in data; index 2 with vertexIndex 1 reads data[17] and
        // reinterprets its bits as a float.
        return Float.intBitsToFloat(data[(index * 8) + 0 + vertexIndex]);
    }

    /**
     * firstIndex to thirdIndex select the x, y and z flag inside each corner's three-entry group
     * of a mask in setBox.
     */
    final int firstIndex = 0;
    final int secondIndex = 1;
    final int thirdIndex = 2;
    final int fourthIndex = 3;
    final int fifthIndex = 4;
    final int sixthIndex = 5;

    /**
     * Moves the corners onto the given box for the current face, shifting the UVs
     * so that each one stays with its corner.
     */
    public void setBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        final boolean[] useMax;
        // getFace refreshes first, so the mask matches the current corners; an UNKNOWN face
        // throws.
        switch(getFace()) {
            case DOWN:
                useMax = CornerMasks.DOWN;
                break;
            case UP:
                useMax = CornerMasks.UP;
                break;
            case NORTH:
                useMax = CornerMasks.NORTH;
                break;
            case SOUTH:
                useMax = CornerMasks.SOUTH;
                break;
            case WEST:
                useMax = CornerMasks.WEST;
                break;
            case EAST:
                useMax = CornerMasks.EAST;
                break;
            case UNKNOWN:
            default:
                throw new RuntimeException("Expected non-UNKNOWN face!");
        }

        // Old position of vertex 0, used to find which new corner it landed on.
        final float x0 = this.getX(0);
        final float y0 = this.getY(0);
        final float z0 = this.getZ(0);

        int index = 0;

        for(int i = 0; i < 4; ++i) {
            // Corner i reads useMax[3i] to useMax[3i+2] to choose min or max on each axis.
            final float x = useMax[i * 3 + firstIndex] ? maxX : minX;
            final float y = useMax[i * 3 + secondIndex] ? maxY : minY;
            final float z = useMax[i * 3 + thirdIndex] ? maxZ : minZ;
            this.setVertexNormal(i, x, y, z);

            // This is an exact float match; if no corner matches, index stays 0 and the UVs stay
            // on their vertices.
            if (x == x0 && y == y0 && z == z0) {
                index = i;
            }
        }

        float[] uvs = {
                getU(0),
                getV(0),
                getU(1),
                getV(1),
                getU(2),
                getV(2),
                getU(3),
                getV(3)
        };

        // Rotates the UVs by index: with index 2, old UV 0 goes to vertex 2, UV 1 to vertex 3, UV
        // 2 to vertex 0 and UV 3 to vertex 1.
        for(int j = 0; j < 4; ++j) {
            this.setVertexUv((index + j) % 4, uvs[j * 2], uvs[j * 2 + 1]);
        }
    }

    @Override
    public void setTexture(String textureName, int tintIndex) {
        // Looks up the sprite by name in the client's texture atlas; the int is the UV flag set
        // that FaceUvs reads.
        FaceUvs.applyUv(this, GameClient.getInstance().getTextureAtlas().getSprite(textureName), tintIndex);
    }

    @Override
    public void setSprite(IIcon sprite, int tintIndex) {
        FaceUvs.applyUv(this, sprite, tintIndex);
    }

    /**
     * Places the quad on the given side of the unit cube at the given depth.
     * A depth of about zero also sets the direction to that side.
     */
    @Override
    public void setFaceBounds(Direction face, float left, float top, float right, float bottom, float depth) {
        // A depth within 1e-5 of zero snaps to 0 and makes the side the direction; otherwise the
        // direction is UNKNOWN. The cull face becomes the side in both cases.
        if (Math.abs(depth) < 1e-05F) {
            this.setDirection(face);
            depth = 0F;
        } else {
            this.setDirection(Direction.UNKNOWN);
        }

        this.setCullFace(face);

        switch (face) {
            // UP, SOUTH and EAST mirror their values and fall through to the opposite side's
            // writes. For example, SOUTH with left 0, right 1 and depth 0 becomes left 1, right 0
            // and depth 1, so NORTH's code places x from 0 to 1 at z = 1.
            case UP:
                depth = 1 - depth;
                bottom = 1 - bottom;
                top = 1 - top;
            case DOWN:
                this.setVertexNormal(0, left, depth, bottom);
                this.setVertexNormal(1, left, depth, top);
                this.setVertexNormal(2, right, depth, top);
                this.setVertexNormal(3, right, depth,  bottom);
                break;
            case SOUTH:
                depth = 1 - depth;
                left = 1 - left;
                right = 1 - right;
            case NORTH:
                this.setVertexNormal(0, 1 - left, bottom, depth);
                this.setVertexNormal(1, 1 - left, top, depth);
                this.setVertexNormal(2, 1 - right, top, depth);
                this.setVertexNormal(3, 1 - right, bottom, depth);
                break;
            case EAST:
                depth = 1 - depth;
                left = 1 - left;
                right = 1 - right;
            case WEST:
                this.setVertexNormal(0, depth, bottom, left);
                this.setVertexNormal(1, depth, top, left);
                this.setVertexNormal(2, depth, top, right);
                this.setVertexNormal(3, depth, bottom, right);
                break;
            // UNKNOWN leaves the positions unchanged.
            default:
                break;
        }
    }

    @Override
    public int getQuadCount() {
        return tintIndex2;
    }

    @Override
    public void setLayer(int layer) {
        this.tintIndex2 = layer;
    }

    @Override
    public void setVertexUv(int vertexIndex, float u, float v) {
        setU(vertexIndex, u);
        setV(vertexIndex, v);
    }

    @Override
    public int getFlags() {
        return flags2;
    }

    @Override
    public QuadSprite getSprite() {
        return null;
    }

    /**
     * Any value other than 7 makes the next add call fill the fourth vertex through
     * duplicateVertex2; clear restores 7.
     */
    public void setState(int stateFlags) {
        this.state = stateFlags;
    }
}
