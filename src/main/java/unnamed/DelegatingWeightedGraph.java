/*
 * Wraps another WeightedGraph and passes each of its operations it overrides, plus toString and
 * hashCode, straight to that graph, so a subclass overrides only what it wants to change. Equality
 * also depends only on the wrapped graph, but it additionally requires both wrappers to have the
 * exact same runtime class. copy and subgraph return the delegate's own result, so that result is
 * not wrapped in the subclass.
 */
package unnamed;

import java.util.Collection;
import java.util.OptionalInt;
import java.util.Set;

public abstract class DelegatingWeightedGraph<V> implements WeightedGraph<V> {

    /**
     * Fixed at construction; every forwarded call and the equality check go to this graph.
     */
    private final WeightedGraph<V> delegate;

    /**
     * The argument is not checked, so a null delegate fails only on the first forwarded call.
     */
    public DelegatingWeightedGraph(WeightedGraph<V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean add(V vertex) {
        return delegate.add(vertex);
    }

    @Override
    public boolean hasEdge(V source, V target) {
        return delegate.hasEdge(source, target);
    }

    @Override
    public boolean contains(V vertex) {
        return delegate.contains(vertex);
    }

    @Override
    public OptionalInt get(V sourceVertex, V targetVertex) {
        return delegate.get(sourceVertex, targetVertex);
    }

    @Override
    public int degree(V vertex) {
        return delegate.degree(vertex);
    }

    @Override
    public int getMaxDegree() {
        return delegate.getMaxDegree();
    }

    @Override
    public int getNodeCount() {
        return delegate.getNodeCount();
    }

    @Override
    public int getEdgeCount() {
        return delegate.getEdgeCount();
    }

    @Override
    public Iterable<V> nodes() {
        return delegate.nodes();
    }

    @Override
    public OptionalInt putEdge(V sourceVertex, V targetVertex, int weight) {
        return delegate.putEdge(sourceVertex, targetVertex, weight);
    }

    @Override
    public OptionalInt removeEdge(V source, V target) {
        return delegate.removeEdge(source, target);
    }

    @Override
    public boolean remove(V vertex) {
        return delegate.remove(vertex);
    }

    @Override
    public void addAllNodes(Collection<V> verticesToAdd) {
        delegate.addAllNodes(verticesToAdd);
    }

    @Override
    public WeightedGraph<V> copy() {
        // The copy is whatever the delegate builds, without this wrapper or any behavior a
        // subclass adds.
        return delegate.copy();
    }

    @Override
    public WeightedGraph<V> subgraph(Set<V> vertices) {
        return delegate.subgraph(vertices);
    }

    @Override
    public boolean isMutable() {
        return delegate.isMutable();
    }

    @Override
    public Iterable<V> successors(V startVertex) {
        return delegate.successors(startVertex);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Using getClass instead of instanceof means wrappers of two different subclasses are
        // never equal, even around the same delegate, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return delegate.equals(((DelegatingWeightedGraph<?>) obj).delegate);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also compares only the delegates.
        return delegate.hashCode();
    }
}
