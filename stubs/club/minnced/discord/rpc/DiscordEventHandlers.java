// Stands in for java-discord-rpc's club.minnced.discord.rpc.DiscordEventHandlers: the callbacks
// the presence service would call.
package club.minnced.discord.rpc;

public class DiscordEventHandlers {
    public OnReady ready;

    public interface OnReady {
        void accept(DiscordUser user);
    }
}
