/*
 * Array-backed binary min-heap of PathPoint ordered by fCost, in which each point records its own
 * slot in index so update can re-sift it in place. add, siftUp and siftDown keep each stored
 * point's index equal to its array slot. poll sets the removed point's index to -1, which is the
 * state add requires before that point can be inserted again.
 */
package unnamed;

public class IndexedMinHeap
{
    public PathPoint[] heap;

    public int size;

    public IndexedMinHeap()
    {
        this.heap = new PathPoint[1024];
    }

    public PathPoint add(PathPoint point)
    {
        // A non-negative index means the point is already in a heap.
        if (!(point.index < 0))
        {
            throw new IllegalStateException("OW KNOWS!");
        }
        else
        {
            if (this.size == this.heap.length)
            {
                // Capacity doubles when full, e.g. 1024 slots grow to 2048.
                PathPoint[] grown = new PathPoint[this.size << 1];
                System.arraycopy(this.heap, 0, grown, 0, this.size);
                this.heap = grown;
            }

            this.heap[this.size] = point;
            point.index = this.size;
            this.siftUp(this.size++);
            return point;
        }
    }

    public void clear()
    {
        this.size = 0;
    }

    public PathPoint poll()
    {
        // Precondition: the heap is non-empty. The last element moves to the root and then sifts
        // down.
        PathPoint top = this.heap[0];
        this.heap[0] = this.heap[--this.size];
        this.heap[this.size] = null;

        if (this.size > 0)
        {
            this.siftDown(0);
        }

        top.index = -1;
        return top;
    }

    public void update(PathPoint point, float cost)
    {
        // A lower cost can only break the order with the parent, and a higher one only with the
        // children, so one direction suffices. The point must currently be in the heap.
        float oldCost = point.fCost;
        point.fCost = cost;

        if (cost < oldCost)
        {
            this.siftUp(point.index);
        }
        else
        {
            this.siftDown(point.index);
        }
    }

    public void siftUp(int index)
    {
        PathPoint point = this.heap[index];
        float cost = point.fCost;

        // Parents move down into the hole until one costs no more than the point, and the point is
        // then written once at its final slot; e.g. slot 5 has parent (5 - 1) >> 1 = 2.
        while (index > 0)
        {
            // parent slot in the array-backed binary heap
            int parentIndex = index - 1 >> 1;
            PathPoint parent = this.heap[parentIndex];

            if (cost >= parent.fCost)
            {
                break;
            }

            this.heap[index] = parent;
            parent.index = index;
            index = parentIndex;
        }

        this.heap[index] = point;
        point.index = index;
    }

    public void siftDown(int index)
    {
        PathPoint point = this.heap[index];
        float cost = point.fCost;

        while (true)
        {
            int leftIndex = 1 + (index << 1);
            int rightIndex = leftIndex + 1;

            if (leftIndex >= this.size)
            {
                break;
            }

            PathPoint left = this.heap[leftIndex];
            float leftCost = left.fCost;
            PathPoint right;
            float rightCost;

            // A missing right child counts as infinite cost, so the left child is taken. When both
            // children cost the same, the right one is chosen.
            if (rightIndex >= this.size)
            {
                right = null;
                rightCost = Float.POSITIVE_INFINITY;
            }
            else
            {
                right = this.heap[rightIndex];
                rightCost = right.fCost;
            }

            if (leftCost < rightCost)
            {
                if (leftCost >= cost)
                {
                    break;
                }

                this.heap[index] = left;
                left.index = index;
                index = leftIndex;
            }
            else
            {
                if (rightCost >= cost)
                {
                    break;
                }

                this.heap[index] = right;
                right.index = index;
                index = rightIndex;
            }
        }

        this.heap[index] = point;
        point.index = index;
    }

    public boolean isEmpty()
    {
        return this.size == 0;
    }
}
