/*
 * Single-method interface reporting whether something is currently enabled.
 */
package unnamed;

public interface Toggleable {

    boolean isEnabled();
}
