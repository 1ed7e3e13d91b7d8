/*
 * Visitor that registers itself on the shared event bus when it sees a pre-init event; the other
 * two events do nothing.
 */
package unnamed;

public class DispatchingEventVisitor extends EventVisitor {


    @Override
    public void visit(final PreInitEvent event) {
        EventBus2.EVENT_BUS.register(this);
    }

    @Override
    public void visit(final InitEvent event) {
    }

    @Override
    public void visit(final RegisterEvent event) {
    }
}
