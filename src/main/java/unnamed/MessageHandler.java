package unnamed;

/**
 * Handles one type of channel message as it arrives; the message it returns, if any, is sent back
 * as the reply.
 */
public interface MessageHandler<REQ extends Message, REPLY extends Message> {

    /**
     * Return null when nothing should be sent back.
     */
    REPLY onMessage(REQ message, MessageContext ctx);
}
