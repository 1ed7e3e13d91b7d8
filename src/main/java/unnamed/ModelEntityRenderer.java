package unnamed;

/**
 * An entity renderer that draws with one model and casts a shadow of the given size.
 */
public abstract class ModelEntityRenderer extends EntityRenderer {
    protected MobModel model;

    public ModelEntityRenderer(MobModel model, float shadowSize) {
        this.model = model;
        // Sets the shadow field inherited from EntityRenderer. The model is kept for subclasses to
        // draw with.
        this.shadowSize = shadowSize;
    }
}
