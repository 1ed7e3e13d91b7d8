/*
 * Alongside the empty handlers, setDuration and setOffset reject every call with
 * UnsupportedOperationException, whatever value is passed.
 */
package unnamed;

/**
 * Listener whose event handlers do nothing.
 */
public class NoOpListener {
    public void onPreInit(PreInitEvent event) {}

    public void onInit(InitEvent event) {}

    public void onRegister(RegisterEvent event) {}

    public void setDuration(long duration) {
        throw new UnsupportedOperationException();
    }

    public void setOffset(long offset) {
        throw new UnsupportedOperationException();
    }
}
