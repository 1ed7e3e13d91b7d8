/*
 * Renders a cow with the supplied model and shadow size, using one fixed cow texture for every
 * cow.
 */
package unnamed;

public class CowRenderer extends RenderLiving {

    public static ResourceLocation COW_TEXTURE;

    public CowRenderer(MobModel modelbase, float shadowSize) {
        super(modelbase, shadowSize);
    }

    public ResourceLocation getTexture(Cow entitycow) {
        return COW_TEXTURE;
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getTexture((Cow) entity);
    }

    static {
        COW_TEXTURE = new ResourceLocation("textures/entity/cow/cow.png");
    }
}
