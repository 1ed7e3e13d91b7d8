/*
 * A single signed byte as a numeric tag, written and read as one raw byte; the conversions widen
 * it with its sign, so -1 stays -1 as an int, long or double.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtByte extends NbtNumber {

    public byte data;

    public NbtByte(byte data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return BYTE;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Charges the accounter 72 bits, which it counts as 9 bytes, before the byte is read.
        accounter.read(72L);
        this.data = in.readByte();
    }

    @Override
    public NbtTag copy() {
        return new NbtByte(this.data);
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
        return (short) (this.data);
    }

    @Override
    public byte getByte() {
        return (this.data);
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
        // Equal to any tag with the byte id and the same value, so an NbtBoolean of true equals an
        // NbtByte of 1.
        return super.equals(other) && ((NbtByte) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Byte.hashCode(this.data);
    }

    @Override
    public String toString() {
        // -3 prints as -3b, the form NbtParser reads back as a byte.
        return "" + this.data + "b";
    }
}
