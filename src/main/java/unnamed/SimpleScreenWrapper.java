/*
 * Screen wrapper that adds nothing to its base except reporting ScreenTypes.SIMPLE from getKind.
 */
package unnamed;

public class SimpleScreenWrapper extends ScreenWrapper implements Decorated {
    public SimpleScreenWrapper(final Context2 context2) {
        super(context2);
    }

    @Override
    public int getKind() {
        return ScreenTypes.SIMPLE;
    }
}
