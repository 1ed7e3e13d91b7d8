/*
 * Marker interface with no members; JsonConfig2 extends it.
 */
package unnamed;

public interface Configurable {
}
