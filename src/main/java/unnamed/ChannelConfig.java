package unnamed;

public class ChannelConfig {
    private String serverName;
    private EventChannel serverChannel;

    public String getName() {
        return this.serverName;
    }

    public EventChannel getChannel() {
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
