/*
 * Keeps one static MutedPlayers store backed by MutedPlayers.json in the config directory.
 * getMutedPlayers returns null until some instance runs initialize.
 */
package unnamed;

import java.io.File;

@ClientOnly
public class MutedPlayerManager {
    private static MutedPlayers mutedPlayers;

    public static MutedPlayers getMutedPlayers() {
        return mutedPlayers;
    }

    public void initialize(PreInitEvent event) {
        mutedPlayers = new MutedPlayers(new File(VoipChatMod.configDir, "/MutedPlayers.json"));
    }

    public void onInit(InitEvent event) {
    }

    public void onWorldTick(TickEvent.WorldTickEvent event) {
    }


}
