package unnamed;

/**
 * Renders a mob with a single texture that is fixed at construction and ignores the entity.
 */
public class TexturedRender extends MobRenderer {
    ResourceLocation texture;

    public TexturedRender(MobModel model, float shadowSize, ResourceLocation texture) {
        super(model, shadowSize);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return texture;
    }
}
