/*
 * Hands out a Point for each int index requested.
 */
package unnamed;

public interface Provider {
    Point getPoint(int index);
}
