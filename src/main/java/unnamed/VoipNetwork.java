/*
 * Lazily creates one network holder, which opens a message channel and registers the voice message
 * type and its handler for the client side. init must run before getChannel returns anything but
 * null.
 */
package unnamed;

import cpw.mods.fml.relauncher.Side;

public class VoipNetwork {

    private static VoipNetwork instance;
    private Channel channel;
    private int nextMessageId = 0;


    public static VoipNetwork getInstance() {
        if (instance == null)
            instance = new VoipNetwork();
        return instance;
    }

    public Channel getChannel() {
        return channel;
    }

    public void init() {
        channel = ChannelRegistry.INSTANCE.createChannel("voipchat".toUpperCase());
        registerMessage(VoiceMessages.Handler.class, VoiceMessages.class, Side.CLIENT);
    }

    private <REQ extends Message, REPLY extends Message> void registerMessage(Class<? extends MessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, Side side) {
        channel.registerMessage(messageHandler, requestMessageType, nextMessageId, side);
        // The id is incremented after use, so registration order decides the ids: the first type
        // gets 0 and a second would get 1.
        nextMessageId++;
    }
}
