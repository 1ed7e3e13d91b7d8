package unnamed;

import java.util.Arrays;

/**
 * A stack of x, y, z positions. x, y and z are the entry on top (0 while the stack is empty);
 * set overwrites the top entry, push adds a copy of it and pop drops it.
 */
public class PositionStack {
    public double x;
    public double y;
    public double z;
    private double[] entries = new double[3 * 8];
    private int size;

    public void push() {
        // Doubles the array once the next entry would not fit; the ninth push, at size 8, needs 27
        // slots of 24 and grows it to 48.
        if ((size + 1) * 3 > entries.length) {
            entries = Arrays.copyOf(entries, entries.length * 2);
        }
        entries[size * 3] = x;
        entries[size * 3 + 1] = y;
        entries[size * 3 + 2] = z;
        size++;
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Drops the top entry; the one below becomes x, y, z again. */
    public void pop() {
        if (size == 0) {
            throw new IllegalStateException("Position stack is empty");
        }
        // Lowered first so it indexes the entry being restored.
        size--;
        x = entries[size * 3];
        y = entries[size * 3 + 1];
        z = entries[size * 3 + 2];
    }
}
