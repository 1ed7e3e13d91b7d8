package unnamed;

/**
 * A texture that holds a GL texture object, which can be freed again.
 */
public interface TextureObject {
    /**
     * Called when the texture is no longer needed, so that its GL object is deleted.
     */
    void releaseResources();
}
