package unnamed;

/**
 * A component of a character screen that takes part in its frame: it ticks, is layered by its
 * z index, follows the mouse, hears when the screen closes and tells whether it holds the input.
 */
public interface Interactive {
    /**
     * Called on each tick of the screen.
     */
    void updateCursorCounter();

    /**
     * Sets the component's layer among the screen's others.
     */
    int getZIndex();

    void mouseMoved(int mouseX, int mouseY);

    void onGuiClosed();

    /** True while it holds the keyboard. */
    boolean isActive();
}
