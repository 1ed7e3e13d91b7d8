/*
 * Defines a graph whose edges carry int weights. Vertices and edges can be added, looked up,
 * removed and counted, and the graph can be copied or cut down to a subgraph over a vertex set.
 * get, putEdge and removeEdge return an OptionalInt holding a weight.
 */
package unnamed;

import java.util.Collection;
import java.util.OptionalInt;
import java.util.Set;

public interface WeightedGraph<V> extends Graph<V> {
    @Override
    OptionalInt get(V source, V target);

    boolean hasEdge(V source, V target);

    boolean contains(V vertex);

    boolean add(V vertex);

    OptionalInt putEdge(V source, V target, int weight);

    OptionalInt removeEdge(V source, V target);

    boolean remove(V vertex);

    void addAllNodes(Collection<V> vertices);

    Iterable<V> nodes();

    Iterable<V> successors(V vertex);

    int getNodeCount();

    int getEdgeCount();

    int degree(V vertex);

    int getMaxDegree();

    boolean isMutable();

    WeightedGraph<V> copy();

    WeightedGraph<V> subgraph(Set<V> vertices);
}
