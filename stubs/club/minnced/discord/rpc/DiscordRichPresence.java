// Stands in for java-discord-rpc's club.minnced.discord.rpc.DiscordRichPresence: what the
// presence shows.
package club.minnced.discord.rpc;

public class DiscordRichPresence {
    public String state;
    public String details;
    public long startTimestamp;
    public String largeImageKey;
    public String largeImageText;
}
