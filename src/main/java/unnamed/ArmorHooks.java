package unnamed;

/**
 * Lets an armor item choose the model and the texture that its worn armor is drawn with: an item
 * that implements {@link ModelSource} or {@link TextureSource} is asked first, and the default
 * stands when it has no answer.
 */
public final class ArmorHooks {

    /** An item that draws its worn armor with a model of its own. */
    public interface ModelSource {
        /** The model for the slot, or null for the default one. */
        BipedModel getArmorModel(Entity entity, ItemStack stack, int slot, BipedModel defaultModel);
    }

    /** An item that draws its worn armor with a texture of its own. */
    public interface TextureSource {
        /** The texture path for the slot and layer type (null or "overlay"), or null for the default one. */
        String getArmorTexture(Entity entity, ItemStack stack, int slot, String type);
    }

    /**
     * Holds only static lookups and is never created.
     */
    private ArmorHooks() {
    }

    /**
     * A null stack, an item without ModelSource, or a null answer all give defaultModel back.
     */
    public static BipedModel getArmorModel(Entity entity, ItemStack stack, int slot, BipedModel defaultModel) {
        if (stack != null && stack.getItem() instanceof ModelSource source) {
            BipedModel model = source.getArmorModel(entity, stack, slot, defaultModel);
            if (model != null) {
                return model;
            }
        }
        return defaultModel;
    }

    /**
     * The default texture comes before slot here, unlike in TextureSource.getArmorTexture.
     */
    public static String getArmorTexture(Entity entity, ItemStack stack, String defaultTexture, int slot, String type) {
        if (stack != null && stack.getItem() instanceof TextureSource source) {
            String texture = source.getArmorTexture(entity, stack, slot, type);
            // A null answer falls back to the default rather than drawing no texture.
            if (texture != null) {
                return texture;
            }
        }
        return defaultTexture;
    }
}
