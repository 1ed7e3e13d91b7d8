// Stands in for java-discord-rpc's club.minnced.discord.rpc.DiscordRPC: the presence service.
// No Discord client is reached; every call does nothing.
package club.minnced.discord.rpc;

public class DiscordRPC {
    public static final DiscordRPC INSTANCE = new DiscordRPC();

    public void Discord_Initialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister, String optionalSteamId) {
    }

    public void Discord_UpdatePresence(DiscordRichPresence presence) {
    }

    public void Discord_RunCallbacks() {
    }
}
