/*
 * Opens the pose editor for the held item while the animation key is down; the tick loop calls the
 * press handler on every tick the key is held. The triggered and released pair latches a press, so
 * the editor opens once per hold, and the release handler re-arms it. Guns and melee items each
 * pass their own first-person renderer to the editor, and other items can pass a map renderer.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class AnimationKeyBinding extends KeyBinding {
    private boolean triggered = false, released = true;
    private final GameClient client = GameClient.getInstance();

    public AnimationKeyBinding(KeyDefinition key) {
        super(key);
    }

    @Override
    public void onKeyPressed() {
        PlayerEntity2 player = client.player;

        if (client.currentScreen == null && !triggered && player != null) {
            // The key is a toggle: it opens the editor once, until it is toggled off and let go.
            triggered = true;
            released = false;
            // Only allowed in edit mode
            if (client.player.abilities.mayBuild) {
                ItemStack itemStackInHand = player.getHeldItem();
                if (itemStackInHand != null) {
                    if (itemStackInHand.getItem() instanceof WeaponBase) {
                        GunRenderer holdableItem = (GunRenderer) StencilRegistry.findRenderer(itemStackInHand, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
                        client.displayScreen(new PoseEditorScreen(holdableItem));
                    } else if (itemStackInHand.getItem() instanceof MeleeItem) {
                        HeldItemRenderer2 holdableItem = (HeldItemRenderer2) StencilRegistry.findRenderer(itemStackInHand, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
                        client.displayScreen(new PoseEditorScreen(holdableItem));
                    } else {
                        // Items that are neither guns nor melee use their first-person map
                        // renderer, and nothing opens unless that renderer is an
                        // AttachmentListener.
                        ItemRenderable mapRenderer = StencilRegistry.findRenderer(itemStackInHand, ItemRenderable.DisplayType.FIRST_PERSON_MAP);
                        if (mapRenderer instanceof AttachmentListener)
                            client.displayScreen(new PoseEditorScreen((AttachmentListener) mapRenderer));
                    }
                }
            }
        }
    }

    @Override
    public void onKeyReleased() {
        if (!released) {
            triggered = false;
            released = true;
        }
    }
}
