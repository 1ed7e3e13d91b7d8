/*
 * Exposes the open, active and powered booleans of the context's FlagState through FlagApi. Each
 * accessor reads or writes the field directly, with no checks and no side effects.
 */
package unnamed;

public class FlagWrapper extends ObjectWrapper implements FlagApi {
    public FlagState flags;

    public FlagWrapper(final Context2 context2) {
        super(context2);
        // The context behavior must be a FlagState, otherwise this cast throws ClassCastException.
        this.flags = (FlagState)context2.behavior;
    }

    @Override
    public boolean isOpen() {
        return this.flags.open;
    }

    @Override
    public void setOpen(final boolean open) {
        this.flags.open = open;
    }

    @Override
    public boolean isActive() {
        return this.flags.active;
    }

    @Override
    public void setActive(final boolean active) {
        this.flags.active = active;
    }

    @Override
    public boolean isPowered() {
        return this.flags.powered;
    }

    @Override
    public void setPowered(final boolean powered) {
        this.flags.powered = powered;
    }

    @Override
    public int getKind() {
        return ElementTypes.FLAG;
    }
}
