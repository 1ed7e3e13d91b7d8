/*
 * An int array as a tag: on the wire a four-byte length, then each value as four big-endian bytes.
 * copy clones the array, while the constructor and getIntArray share it with the caller.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NbtIntArray extends NbtTag {

    public int[] data;

    public NbtIntArray(int[] data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return INT_ARRAY;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(this.data.length);
        for (int value : this.data) {
            out.writeInt(value);
        }
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        int length = in.readInt();
        // Charges 32 bits, counted as 4 bytes, per element before allocating; the long factor
        // keeps the product from overflowing.
        accounter.read(32L * length);
        this.data = new int[length];
        for (int i = 0; i < length; ++i) {
            this.data[i] = in.readInt();
        }
    }

    @Override
    public NbtTag copy() {
        return new NbtIntArray(this.data.clone());
    }

    public int[] getIntArray() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(this.data, ((NbtIntArray) other).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        // Each value is followed by a comma, so {1, 2} prints as [1,2,]; NbtStrings writes the
        // form NbtParser reads.
        for (int value : this.data) {
            builder.append(value).append(',');
        }
        return builder.append(']').toString();
    }
}
