/*
 * A 64-bit long as a numeric tag, written and read as eight bytes; its narrowing conversions keep
 * only its low bits.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtLong extends NbtNumber {

    public long data;

    public NbtLong(long data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return LONG;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeLong(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Charges 128 bits, counted as 16 bytes, before the read.
        accounter.read(128L);
        this.data = in.readLong();
    }

    @Override
    public NbtTag copy() {
        return new NbtLong(this.data);
    }

    @Override
    public long getLong() {
        return this.data;
    }

    @Override
    public int getInt() {
        // The cast keeps the low 32 bits: 4294967297L gives 1.
        return (int) (this.data & -1L);
    }

    @Override
    public short getShort() {
        return (short) ((int) (this.data & -1L));
    }

    @Override
    public byte getByte() {
        // Keeps the low 8 bits: 511L gives -1.
        return (byte) ((int) (this.data & -1L));
    }

    @Override
    public double getDouble() {
        // Values beyond 2^53 may round: 9007199254740993L gives 9007199254740992.0.
        return this.data;
    }

    @Override
    public float getFloat() {
        return (float) this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NbtLong) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Long.hashCode(this.data);
    }

    @Override
    public String toString() {
        // Prints with an L suffix, such as 5L, which NbtParser reads back as a long.
        return "" + this.data + "L";
    }
}
