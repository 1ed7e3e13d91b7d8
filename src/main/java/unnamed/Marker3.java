/*
 * A public marker interface with no members.
 */
package unnamed;

public interface Marker3 {
}
