/*
 * A 16-bit short as a numeric tag, written and read as two bytes; widening keeps its sign, and
 * narrowing to a byte keeps the low 8 bits.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtShort extends NbtNumber {

    public short data;

    public NbtShort(short data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return SHORT;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeShort(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Charges 80 bits, counted as 10 bytes, before the two-byte read.
        accounter.read(80L);
        this.data = in.readShort();
    }

    @Override
    public NbtTag copy() {
        return new NbtShort(this.data);
    }

    @Override
    public long getLong() {
        return (long) this.data;
    }

    @Override
    public int getInt() {
        return this.data;
    }

    @Override
    public short getShort() {
        return (this.data);
    }

    @Override
    public byte getByte() {
        // Keeps the low 8 bits: 200 gives -56.
        return (byte) (this.data);
    }

    @Override
    public double getDouble() {
        return this.data;
    }

    @Override
    public float getFloat() {
        return (float) this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NbtShort) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Short.hashCode(this.data);
    }

    @Override
    public String toString() {
        // Prints as 12s; NbtParser reads the s suffix as a short, and 40000s, out of range, as a
        // string.
        return "" + this.data + "s";
    }
}
