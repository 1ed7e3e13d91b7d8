/*
 * Keeps the context's behavior as a GenericState and reports ElementTypes.SLOT_LIST from getKind,
 * the same kind that SlotListWrapper reports.
 */
package unnamed;

public class SimpleWrapper extends ObjectWrapper implements SimpleApi {
    public GenericState state;

    public SimpleWrapper(final Context2 context2) {
        super(context2);
        this.state = (GenericState)context2.behavior;
    }

    @Override
    public int getKind() {
        return ElementTypes.SLOT_LIST;
    }
}
