/*
 * Adapts the TradeState found in the context's screen state to TileState, forwarding customer,
 * damage, lock and flag calls to it. The customer is stored as the unwrapped PlayerEntity2 handle
 * and is wrapped again through Vec3Factory on each read. The lit flag can change only while a
 * customer is set and damage is above zero.
 */
package unnamed;

public class ContainerWrapper2 extends ScreenWrapper implements TileState {
    public TradeState container;

    public ContainerWrapper2(final Context2 context2) {
        super(context2);
        // The cast throws ClassCastException when the context holds a different screen state type.
        this.container = (TradeState)context2.screenState;
    }

    @Override
    public void setStack(final Player customer) {
        // A null player and a player whose handle is null both clear the customer.
        if (customer != null && customer.getHandle() != null) {
            this.container.setCustomer((PlayerEntity2)customer.getHandle());
        }
        else {
            this.container.setCustomer(null);
        }
    }

    @Override
    public Player getStack() {
        if (this.container.customer == null) {
            return null;
        }
        return (Player)Vec3Factory.getInstance().wrap(this.container.customer);
    }

    @Override
    public boolean isLit() {
        return this.container.customer != null;
    }

    @Override
    public boolean isLocked() {
        return this.container.isLocked();
    }

    @Override
    public void setLit(final boolean lit) {
        // Other writes are dropped silently; for example, with damage 0, setLit(true) leaves lit
        // unchanged.
        if (this.container.customer != null && this.container.getDamage() > 0) {
            this.container.lit = lit;
        }
    }

    @Override
    public int getDamage() {
        return this.container.getDamage();
    }

    @Override
    public void setDamage(final int damage) {
        this.container.setDamage(damage);
    }

    @Override
    public boolean isOpen() {
        return this.container.open;
    }

    @Override
    public void setOpen(final boolean open) {
        this.container.open = open;
    }

    @Override
    public boolean isPowered() {
        return this.container.powered;
    }

    @Override
    public void setPowered(final boolean powered) {
        this.container.powered = powered;
    }

    @Override
    public int getKind() {
        return ScreenTypes.CONTAINER;
    }
}
