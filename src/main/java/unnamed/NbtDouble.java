/*
 * A double as a numeric tag, written and read as eight bytes; copy, equality and the conversions
 * all work on the one value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtDouble extends NbtNumber {

    public double data;

    public NbtDouble(double data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return DOUBLE;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeDouble(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Charges 128 bits, counted as 16 bytes, before the eight-byte read.
        accounter.read(128L);
        this.data = in.readDouble();
    }

    @Override
    public NbtTag copy() {
        return new NbtDouble(this.data);
    }

    @Override
    public long getLong() {
        // Truncates toward zero: -1.5 gives -1 here, while getInt floors it to -2.
        return (long) this.data;
    }

    @Override
    public int getInt() {
        // Math.floor, then a cast that clamps out-of-range values, so 1e20 gives
        // Integer.MAX_VALUE.
        return (int) Math.floor(this.data);
    }

    @Override
    public short getShort() {
        return (short) ((int) Math.floor(this.data));
    }

    @Override
    public byte getByte() {
        // Floors to an int, then keeps the low 8 bits: 300.7 becomes 300, then 44.
        return (byte) ((int) Math.floor(this.data));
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
        return super.equals(other) && ((NbtDouble) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Double.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "" + this.data + "d";
    }
}
