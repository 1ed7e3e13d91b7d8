/*
 * Contract for objects whose enabled state can be read and set.
 */
package unnamed;

public interface Toggleable2 {
    boolean isEnabled();
    void setEnabled(boolean enabled);
}
