package unnamed;

/**
 * Interface for accessing quad vertex data.
 */
public interface QuadVertices extends VertexAccessor {
}
