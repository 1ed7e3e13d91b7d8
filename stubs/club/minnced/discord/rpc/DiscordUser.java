// Stands in for java-discord-rpc's club.minnced.discord.rpc.DiscordUser: the signed-in user.
package club.minnced.discord.rpc;

public class DiscordUser {
    public String userId;
    public String username;
    public String discriminator;
    public String avatar;
}
