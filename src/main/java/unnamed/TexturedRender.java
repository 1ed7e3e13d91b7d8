/*
 * Renders a mob with the given model and shadow size and returns the same texture for every
 * entity.
 */
package unnamed;

public class TexturedRender extends RenderLiving {
    ResourceLocation texture;

    public TexturedRender(MobModel model, float shadowSize, ResourceLocation texture) {
        super(model, shadowSize);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return texture;
    }
}
