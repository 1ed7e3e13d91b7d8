package unnamed;

/**
 * Holds two untyped values, left and right, set at construction and read back through getters.
 */
public class Pair2 {

    public Object left;
    public Object right;

    public Pair2(Object left, Object right) {
        this.left = left;
        this.right = right;
    }

    public Object getLeft() {
        return this.left;
    }

    public Object getRight() {
        return this.right;
    }

}
