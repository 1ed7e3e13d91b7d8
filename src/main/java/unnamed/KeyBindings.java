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

    @EventHandler
    public void onTick(TickEvent event) {
        // Pressed is called on every tick the key is held, so handlers that open screens depend on
        // their currentScreen check to avoid reopening.
        for (KeyBinding keyBinding : keyBindings) {
            if (keyBinding.getKey().isDown()) {
                keyBinding.onKeyPressed();
            } else if (!ClientUtils.isKeyDown(keyBinding.getKey().getKeyCode())) {
                keyBinding.onKeyReleased();
            }
        }
    }
}
