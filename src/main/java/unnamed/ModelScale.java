package unnamed;

/**
 * Scale of a model part along its three axes.
 */
public class ModelScale {
    /**
     * 1 on every axis leaves the part at its own size.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
}
