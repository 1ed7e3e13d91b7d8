/*
 * A float as a numeric tag, written and read as four bytes, floored like NbtDouble when narrowed
 * to an int, short or byte.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtFloat extends NbtNumber {

    public float data;

    public NbtFloat(float data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return FLOAT;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeFloat(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Charges 96 bits, counted as 12 bytes, before the four-byte read.
        accounter.read(96L);
        this.data = in.readFloat();
    }

    @Override
    public NbtTag copy() {
        return new NbtFloat(this.data);
    }

    @Override
    public long getLong() {
        // Truncates toward zero, while getInt floors: -2.5f gives -2 here and -3 there.
        return (long) this.data;
    }

    @Override
    public int getInt() {
        return (int) Math.floor(this.data);
    }

    @Override
    public short getShort() {
        return (short) ((int) Math.floor(this.data));
    }

    @Override
    public byte getByte() {
        // Floors to an int, then keeps the low 8 bits, so 257.9f gives 1.
        return (byte) ((int) Math.floor(this.data));
    }

    @Override
    public double getDouble() {
        // Widening is exact for the float itself, so 0.1f gives 0.10000000149011612.
        return this.data;
    }

    @Override
    public float getFloat() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NbtFloat) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Float.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "" + this.data + "f";
    }
}
