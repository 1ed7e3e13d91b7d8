/*
 * An InventoryAction that does nothing: each state request yields a fresh empty DataComponent, and
 * both hooks are no-ops.
 */
package unnamed;

public class EmptyFractionActionTwo extends InventoryAction {
    public EmptyFractionActionTwo(Context2 inventory) {
        super(inventory);
    }

    @Override
    public DataComponent createState(DataComponent data) {
        return new DataComponent();
    }

    @Override
    public void onEnter(DataComponent component) {}

    @Override
    public void onEvent(PlayerEntity2 event) {}
}
