package unnamed;

/**
 * The channel on which the debug mod sends client messages.
 */
public class MessageChannel {

    /**
     * Looked up once when the class loads; every sender shares this channel.
     */
    public static final Channel channel = ChannelRegistry.INSTANCE.getChannel("igscorec");
}
