/*
 * Supplies instances of one chosen WeightedGraph subtype through create().
 */
package unnamed;

public interface GraphFactory<G extends WeightedGraph<?>> {

    G create();
}
