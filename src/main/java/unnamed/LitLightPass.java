/*
 * Handler base that replies null on the non-client side; subclasses supply renderWhenEnabled.
 */
package unnamed;

public abstract class LitLightPass<T extends Message> extends ConditionalLightPass<T> {

    @Override
    public final Message renderWhenDisabled(T message, MessageContext ctx) {
        return null;
    }
}
