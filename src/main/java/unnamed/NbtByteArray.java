/*
 * Raw bytes as a tag: on the wire a four-byte length followed by the bytes themselves. copy clones
 * the array, while the constructor and getByteArray share it with the caller.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NbtByteArray extends NbtTag {

    public byte[] data;

    public NbtByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return BYTE_ARRAY;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(this.data.length);
        out.write(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        int length = in.readInt();
        // The long factor keeps a large length from overflowing; a length of 1000 charges 1000
        // bytes before the array is allocated, and a negative length makes the allocation throw
        // NegativeArraySizeException.
        accounter.read(8L * length);
        this.data = new byte[length];
        in.readFully(this.data);
    }

    @Override
    public NbtTag copy() {
        return new NbtByteArray(this.data.clone());
    }

    public byte[] getByteArray() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(this.data, ((NbtByteArray) other).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "[" + this.data.length + " bytes]";
    }
}
