/*
 * Keeps the open points of a path search in an array heap where the parent of slot i is at (i - 1)
 * / 2, so heap[0] has the lowest totalCost. Every move writes the new slot back into the point's
 * index, which lets changeCost find a point in place. pop sets index to -1 so the point can be
 * added again.
 */
package unnamed;

/**
 * Binary min-heap of PathPoint2 keyed on totalCost. Each point keeps its slot in index, so
 * changeCost can move it without a search.
 */
public class PathHeap {
    public PathPoint2[] heap = new PathPoint2[128];
    public int size;

    public PathPoint2 add(PathPoint2 point) {
        // A point with an index of 0 or more is taken as already held here.
        if (point.index >= 0) {
            throw new IllegalStateException("Point is already in a heap");
        }
        if (this.size == this.heap.length) {
            // When the 128 slots are full, the array grows to 256, then to 512, and the copied
            // slots keep their order.
            PathPoint2[] grown = new PathPoint2[this.size << 1];
            System.arraycopy(this.heap, 0, grown, 0, this.size);
            this.heap = grown;
        }
        this.heap[this.size] = point;
        point.index = this.size;
        this.siftUp(this.size++);
        return point;
    }

    public void clear() {
        this.size = 0;
    }

    /** Removes and returns the point with the lowest totalCost. */
    public PathPoint2 pop() {
        PathPoint2 top = this.heap[0];
        // The last point fills the root and sifts down. With a single point, size goes to 0 and no
        // sift runs. The heap must not be empty when this is called.
        this.heap[0] = this.heap[--this.size];
        this.heap[this.size] = null;
        if (this.size > 0) {
            this.siftDown(0);
        }
        top.index = -1;
        return top;
    }

    /** Sets the point's totalCost and moves it to its new place. */
    public void changeCost(PathPoint2 point, float cost) {
        float old = point.totalCost;
        point.totalCost = cost;
        if (cost < old) {
            this.siftUp(point.index);
        } else {
            this.siftDown(point.index);
        }
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    private void siftUp(int index) {
        PathPoint2 point = this.heap[index];
        while (index > 0) {
            int parent = (index - 1) >> 1;
            PathPoint2 up = this.heap[parent];
            if (point.totalCost >= up.totalCost) {
                break;
            }
            this.heap[index] = up;
            up.index = index;
            index = parent;
        }
        this.heap[index] = point;
        point.index = index;
    }

    private void siftDown(int index) {
        PathPoint2 point = this.heap[index];
        while (true) {
            int child = 1 + (index << 1);
            if (child >= this.size) {
                break;
            }
            // Takes the smaller child; for index 2 the children are 5 and 6.
            if (child + 1 < this.size && this.heap[child + 1].totalCost < this.heap[child].totalCost) {
                ++child;
            }
            PathPoint2 down = this.heap[child];
            if (down.totalCost >= point.totalCost) {
                break;
            }
            this.heap[index] = down;
            down.index = index;
            index = child;
        }
        this.heap[index] = point;
        point.index = index;
    }
}
