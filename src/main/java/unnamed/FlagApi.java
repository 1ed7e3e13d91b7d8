package unnamed;

/**
 * A scripted flag object: open, active and powered states.
 */
public interface FlagApi extends ObjectApi {
    boolean isOpen();

    void setOpen(boolean open);

    boolean isActive();

    void setActive(boolean active);

    boolean isPowered();

    void setPowered(boolean powered);
}
