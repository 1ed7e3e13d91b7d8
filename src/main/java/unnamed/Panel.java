/*
 * Declares a panel's visible, active and locked flags and its Vector32 slots by index.
 */
package unnamed;

public interface Panel {
    boolean isVisible();
    void setVisible(boolean vis);
    boolean isActive();
    void setActive(boolean active);
    boolean isLocked();
    void setLocked(boolean locked);
    Vector32 getSlot(int slot);
}
