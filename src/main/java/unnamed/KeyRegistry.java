package unnamed;

import ru.cazmusw.GameClient;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Adds a key to the game settings, so it is saved, loaded and shown on the controls screen
 * with the built-in keys.
 */
public class KeyRegistry {
    public static void register(KeyBinding key) {
        GameOptions settings = GameClient.getInstance().gameSettings;
        // ArrayUtils.add returns a new, longer array, so the field has to be assigned again.
        settings.allKeyBindings = ArrayUtils.add(settings.allKeyBindings, key);
    }
}
