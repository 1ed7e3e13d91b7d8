/*
 * Wraps a context's screen with no added behavior and reports ScreenTypes.DISPLAY from getKind.
 */
package unnamed;

public class DisplayWrapper extends ScreenWrapper implements Hoverable {
    public DisplayWrapper(final Context2 context2) {
        super(context2);
    }

    @Override
    public int getKind() {
        return ScreenTypes.DISPLAY;
    }
}
