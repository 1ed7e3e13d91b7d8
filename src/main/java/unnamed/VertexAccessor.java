package unnamed;

/**
 * Interface for accessing vertex position and texture coordinates.
 */
public interface VertexAccessor {
    float getX(int index);
    float getY(int index);
    float getZ(int index);

    float getU(int index);
    float getV(int index);
}
