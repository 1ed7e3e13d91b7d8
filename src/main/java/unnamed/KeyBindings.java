package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeyBindings {

    public static final List<KeyBinding> keyBindings = new ArrayList<>();

    public KeyBindings registerAll() {
        // Each key gets its code, a translation name and a category; the pnv key uses an empty
        // category string.
        register(new PdaKeyBinding(new KeyDefinition("key.pdaOpen", 25, "key.categories.pda")));
        register(new PnvToggleKeyBinding(new KeyDefinition("key.togglePnv", 49, "")));
        register(new FractionMenuKeyBinding(new KeyDefinition("key.mapOpen", 50, "key.categories.pda")));
        register(new AnimationKeyBinding(new KeyDefinition("key.animation", 73, "key.categories.guns").setToggle(true)));

        return this;
    }

    private void register(KeyBinding key) {
        KeyRegistry.register(key.getKey());
        keyBindings.add(key);
    }

    /**
     * Once a tick (the client's tick start; the bus hands every tick event here): a held key's
     * handler is called, and the handler fires once until the key is let go.
     */
    @EventHandler
    public void onTick(TickEvent event) {
        if (event.type != TickEvent.Type.CLIENT || event.phase != TickEvent.Phase.START) {
            return;
        }
        for (KeyBinding keyBinding : keyBindings) {
            if (keyBinding.getKey().isDown()) {
                keyBinding.onKeyPressed();
            } else if (!ClientUtils.isKeyDown(keyBinding.getKey().getKeyCode())) {
                keyBinding.onKeyReleased();
            }
        }
    }
}
