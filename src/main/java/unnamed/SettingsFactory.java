package unnamed;

import java.io.File;

/**
 * The voice chat settings, read once from the mod's config folder, and the push-to-talk key.
 */
public class SettingsFactory {

    /** Push to talk; V by default. */
    public static final KeyBinding talkKey = new KeyBinding("key.voip.talk", 47, "key.categories.voip");

    private static SettingKeys settings;

    public static synchronized SettingKeys getSettings() {
        // Synchronized so that threads asking at the same time share one instance. The file is
        // read once and not reloaded.
        if (settings == null) {
            settings = new SettingKeys(new File(VoipChatMod.configDir, "settings.json"));
        }
        return settings;
    }
}
