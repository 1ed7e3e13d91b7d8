/*
 * Event-marked binding of an ItemHolder and a Slot, together with the stack the holder held at
 * construction.
 */
package unnamed;

@EventMarker
public class ItemBinding extends Component {
    public ItemStack stack;
    public ItemHolder holder;
    public Slot slot;

    public ItemBinding(ItemHolder holder, Slot slot) {
        // The stack is read once, so later changes to the holder's stack are not reflected. A null
        // holder throws here.
        this.stack = holder.getStack();
        this.holder = holder;
        this.slot = slot;
    }
}
