/*
 * Immutable holder of two values, exposed both as public final fields and through getters; either
 * value may be null.
 */
package unnamed;

public class Pair<A, B> {

    public final A key;
    public final B value;

    public Pair(A key, B value) {
        this.key = key;
        this.value = value;
    }

    public A getKey() {
        return key;
    }

    public B getValue() {
        return value;
    }
}
