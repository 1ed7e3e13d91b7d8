/*
 * Defines one periodic step, update, for objects driven by a caller.
 */
package unnamed;

public interface Updatable {
	void update();
}
