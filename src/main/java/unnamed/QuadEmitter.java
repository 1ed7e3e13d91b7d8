/*
 * Declares the operations for building quads face by face: cull face, textures, sprites,
 * per-vertex positions, UVs and normals, and adding quads with or without a matrix transform.
 * create returns a FaceBuilder. getCorner supplies the four corners of a box face in a fixed order
 * that can be fed straight into vertex positions.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface QuadEmitter {
    int MODE_0 = 0;
    int MODE_1 = 1;
    
    int MODE_2 = 2;
    int MODE_3 = 3;
    
    int MODE_4 = 4;

    int FLAG_8 = 8;
    int FLAG_16 = 16;
    
    int FLAG_32 = 32;

    /**
     * Small float tolerance.
     */
    float EPSILON = 1.0E-5f;

    /**
     * Creates a new emitter backed by a {@link FaceBuilder}.
     */
    static QuadEmitter create() {
        return new FaceBuilder();
    }

    QuadView addQuad(QuadView quad);

    QuadView addTransformedQuad(QuadView quad, Matrix4f transform);

    void reset();

    void setCullFace(@Nullable Direction direction);

    Direction getCullFace();

    void setTexture(String id, int vertexIndex);

    void setSprite(IIcon sprite, int vertexIndex);

    void setFaceBounds(Direction direction, float minU, float minV, float maxU, float maxV, float alpha);

    int getQuadCount();

    void setLayer(int layer);

    void setVertexUv(int vertexIndex, float u, float v);

    void setVertexNormal(int vertexIndex, float x, float y, float z);

    void setVertexPosition(int vertexIndex, Vector3f position);

    Vector3f getVertexPosition(int i);

    float getVertexFloat(int layerIndex, int cubeDataIndex);

    /**
     * Returns the corner with the given index on the given face of the box spanned by
     * the two vectors, or null for {@link Direction#UNKNOWN}.
     */
    static Vector3f getCorner(Vector3f from, Vector3f to, int index, Direction direction) {
        // On side faces, corners 0 and 3 lie on the top edge (to.y) and corners 1 and 2 on the
        // bottom; UP uses to.y throughout and DOWN uses from.y. For the box (0,0,0) to (1,1,1),
        // NORTH gives (1,1,0), (1,0,0), (0,0,0). The edge cross product MutableQuad uses, (0,-1,0)
        // x (-1,0,0), is then (0,0,-1), which FaceDirection.fromNormal maps back to NORTH.
        return switch (direction) {
            case UP -> switch (index) {
                case 0 -> new Vector3f(from.x, to.y, from.z);
                case 1 -> new Vector3f(from.x, to.y, to.z);
                case 2 -> new Vector3f(to.x, to.y, to.z);
                case 3 -> new Vector3f(to.x, to.y, from.z);
                // An index outside 0..3 throws; each valid call allocates a new vector, so the
                // caller may keep or modify it.
                default -> throw new RuntimeException("Too many indices!");
            };
            case DOWN -> switch (index) {
                case 0 -> new Vector3f(from.x, from.y, to.z);
                case 1 -> new Vector3f(from.x, from.y, from.z);
                case 2 -> new Vector3f(to.x, from.y, from.z);
                case 3 -> new Vector3f(to.x, from.y, to.z);
                default -> throw new RuntimeException("Too many indices!");
            };
            case EAST -> switch (index) {
                case 0 -> new Vector3f(to.x, to.y, to.z);
                case 1 -> new Vector3f(to.x, from.y, to.z);
                case 2 -> new Vector3f(to.x, from.y, from.z);
                case 3 -> new Vector3f(to.x, to.y, from.z);
                default -> throw new RuntimeException("Too many indices!");
            };
            case NORTH -> switch (index) {
                case 0 -> new Vector3f(to.x, to.y, from.z);
                case 1 -> new Vector3f(to.x, from.y, from.z);
                case 2 -> new Vector3f(from.x, from.y, from.z);
                case 3 -> new Vector3f(from.x, to.y, from.z);
                default -> throw new RuntimeException("Too many indices!");
            };
            case SOUTH -> switch (index) {
                case 0 -> new Vector3f(from.x, to.y, to.z);
                case 1 -> new Vector3f(from.x, from.y, to.z);
                case 2 -> new Vector3f(to.x, from.y, to.z);
                case 3 -> new Vector3f(to.x, to.y, to.z);
                default ->
                        throw new RuntimeException("Too many indices!");
            };
            case WEST -> switch (index) {
                case 0 -> new Vector3f(from.x, to.y, from.z);
                case 1 -> new Vector3f(from.x, from.y, from.z);
                case 2 -> new Vector3f(from.x, from.y, to.z);
                case 3 -> new Vector3f(from.x, to.y, to.z);
                default ->
                        throw new RuntimeException("Too many indices!");
            };
            // UNKNOWN returns null for any index, without the range check the other faces apply.
            case UNKNOWN -> null;
        };
    }

}
