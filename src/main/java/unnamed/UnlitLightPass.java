/*
 * Handler base that replies null on the client side; subclasses handle the other side.
 */
package unnamed;

public abstract class UnlitLightPass<T extends Message> extends ConditionalLightPass<T> {

    @Override
    public final Message renderWhenEnabled(T message, MessageContext ctx) {
        return null;
    }
}
