/*
 * A DebugEventListener whose onLoad does nothing and whose getSelf returns this same instance
 * through self().
 */
package unnamed;

public class EmptyComponent implements DebugEventListener {
    public EmptyComponent self() {
        return this;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public DebugEventListener getSelf() {
        return self();
    }
}
