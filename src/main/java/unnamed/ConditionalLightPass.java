/*
 * Handles a message by the side that receives it: a client context goes to renderWhenEnabled, any
 * other context to renderWhenDisabled, and the chosen method's reply is returned.
 */
package unnamed;

public abstract class ConditionalLightPass<T extends Message> implements MessageHandler<T, Message> {

    public abstract Message renderWhenEnabled(T message, MessageContext ctx);

    public abstract Message renderWhenDisabled(T message, MessageContext ctx);

    @Override
    public Message onMessage(T message, MessageContext ctx) {
        if (ctx.side.isClient()) {
            return renderWhenEnabled(message, ctx);
        } else {
            return renderWhenDisabled(message, ctx);
        }
    }
}
