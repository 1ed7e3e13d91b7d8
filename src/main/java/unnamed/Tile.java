/*
 * An empty class, with no fields, methods or state of its own.
 */
package unnamed;

public class Tile {
}
