/*
 * Holds a channel name and its channel; withName stores the name, then has
 * ChannelRegistry.INSTANCE create the channel from it, so getChannel returns null until withName
 * runs.
 */
package unnamed;

public class ChannelConfig {
    private String serverName;
    private Channel serverChannel;

    public String getName() {
        return this.serverName;
    }

    public Channel getChannel() {
        return this.serverChannel;
    }

    public ChannelConfig withName(String name) {
        this.serverName = name;

        //create channel
        this.serverChannel = ChannelRegistry.INSTANCE.createChannel(this.getName());
        return this;
    }


    // static

    public static ChannelConfig create() {
        return new ChannelConfig();
    }
}
