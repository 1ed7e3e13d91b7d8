package unnamed;

/**
 * The channels of the debug mod's side protocol: requests and notifications.
 */
public class Channels {

    /**
     * Both channels are created and registered the first time Channels is loaded.
     */
    public static final Channel packetChannel = ChannelRegistry.INSTANCE.getChannel("igscorep");
    public static final Channel notifyChannel = ChannelRegistry.INSTANCE.getChannel("igscoren");
}
