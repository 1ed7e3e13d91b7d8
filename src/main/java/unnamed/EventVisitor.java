/*
 * Base visitor with empty handlers for three event types; subclasses override the ones they need.
 */
package unnamed;

public class EventVisitor {

    public void visit(final PreInitEvent event) {
    }

    public void visit(final InitEvent event) {
    }

    public void visit(final RegisterEvent event) {
    }
}
