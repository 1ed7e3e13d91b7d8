/*
 * Contract for an object that is advanced by repeated calls to tick.
 */
package unnamed;

public interface Tickable {
   void tick();
}
