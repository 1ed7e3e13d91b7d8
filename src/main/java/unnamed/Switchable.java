package unnamed;

/**
 * Provides a switch for enabling and disabling something.
 */
public interface Switchable {

    /**
     * Returns whether this Switchable is turned on.
     *
     * @return True if this Switchable is turned on, otherwise false.
     */
    boolean isOn();

    /**
     * Sets whether this Switchable is turned on.
     *
     * @param on Whether to turn this Switchable on.
     */
    void setOn(boolean on);
}
