/*
 * A DebugEventListener that does nothing: getSelf returns itself and onLoad is empty.
 */
package unnamed;

public class NoopHandler implements DebugEventListener {


    public NoopHandler self() {
        return this;
    }

    @Override
    public DebugEventListener getSelf() {
        return this.self();
    }

    @Override
    public void onLoad() {
    }
}
