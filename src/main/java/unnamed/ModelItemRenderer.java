/*
 * Item renderer for stacks whose tag names a model: it looks the name up in ModelRegistry2 and
 * maps the display type to one of the model's hooks. Stacks without a tag, without a Model key, or
 * naming an unknown model draw nothing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class ModelItemRenderer implements ItemRenderable {
    private static final GameClient GAME = GameClient.getInstance();

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderable.DisplayType type) {
        // Claims every display type and every helper, so this renderer handles all item views.
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderable.DisplayType type, ItemStack item, ItemRenderable.RenderHelper helper) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderable.DisplayType type, ItemStack item, Object ... data) {
        DataComponent nbt = item.getTag();
        if(nbt != null && nbt.hasKey("Model")) {
            PlaceableModel model = ModelRegistry2.getModel(nbt.getString("Model"));

            if(model != null) {
                switch (type) {
                    // First-person view uses onDispose and third-person EQUIPPED uses onUpdate;
                    // for a BaseModel both draw at full holder scale.
                    case EQUIPPED_FIRST_PERSON:
                        model.onDispose();
                        break;
                    case EQUIPPED:
                        model.onUpdate();
                        break;
                    case ENTITY:
                        model.onDeselect();
                        break;
                    case INVENTORY:
                        model.onSelect();
                        // Only the inventory view binds the item texture sheet, after the model
                        // has drawn.
                        GL.glBindTexture(GL11.GL_TEXTURE_2D, GAME.getTextureManager().getTexture(Textures.ITEMS).getId());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void handleItemEvent(ItemRenderable.DisplayType type, ItemStack item, Object... data) {
        DataComponent nbt = item.getTag();
        if(nbt != null && nbt.hasKey("Model")) {
            PlaceableModel model = ModelRegistry2.getModel(nbt.getString("Model"));

            // Unlike renderItem, this also needs isValid, which for a BaseModel is its visible
            // flag; only EQUIPPED and ENTITY do anything.
            if (model != null && model.isValid()) {
                switch (type) {
                    case EQUIPPED:
                        model.onReset();
                        break;
                    case ENTITY:
                        model.onRenderPreview();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static GameClient game() {
        return GAME;
    }
}
