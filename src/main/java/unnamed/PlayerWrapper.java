/*
 * Adapts the PlayerState held as the context's behavior to PlayerStateApi, forwarding title,
 * count, stamina, mana, lock and visibility to that state. Only setTitle also marks the context's
 * script handler as needing an update; the other setters change their fields and do nothing else.
 */
package unnamed;

public class PlayerWrapper extends ObjectWrapper implements PlayerStateApi {
    public PlayerState state;

    public PlayerWrapper(final Context2 context2) {
        super(context2);
        this.state = (PlayerState)context2.behavior;
    }

    @Override
    public int getKind() {
        return ElementTypes.PLAYER_STATE;
    }

    @Override
    public String getTitle() {
        return this.state.title;
    }

    @Override
    public void setTitle(final String title) {
        this.state.title = title;
        // Flags the change for the script handler, which relies on the context that this class's
        // only constructor always sets.
        this.context.scriptHandler.needsUpdate = true;
    }

    @Override
    public void setCount(final int count) {
        this.state.setCount(count);
    }

    @Override
    public int getTypeIndex() {
        // Reports the type enum as its ordinal, so reordering that enum changes the numbers
        // callers receive.
        return this.state.getType().ordinal();
    }

    @Override
    public void setStamina(final int stamina) {
        this.state.stamina = stamina;
    }

    @Override
    public int getStamina() {
        return this.state.stamina;
    }

    @Override
    public void setMana(final int mana) {
        this.state.mana = mana;
    }

    @Override
    public int getMana() {
        return this.state.mana;
    }

    @Override
    public void setLocked(final boolean locked) {
        this.state.locked = locked;
    }

    @Override
    public boolean isLocked() {
        return this.state.locked;
    }

    @Override
    public void setVisible(final boolean visible) {
        this.state.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return this.state.visible;
    }
}
