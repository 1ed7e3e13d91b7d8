/*
 * Text as a tag, written and read with DataOutput's modified UTF-8: a two-byte length, then the
 * encoded bytes. Text over 65535 encoded bytes makes write throw UTFDataFormatException.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtString extends NbtTag {

    public String data;

    public NbtString(String data) {
        // Null is rejected; the empty string is accepted.
        if (data == null) {
            throw new IllegalArgumentException("Empty string not allowed");
        }
        this.data = data;
    }

    @Override
    public byte getId() {
        return STRING;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(this.data);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        this.data = in.readUTF();
        // Charges 16 bits, counted as 2 bytes, per char once the text is read.
        accounter.read(16L * this.data.length());
    }

    @Override
    public NbtTag copy() {
        return new NbtString(this.data);
    }

    public String getString() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && this.data.equals(((NbtString) other).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.data.hashCode();
    }

    @Override
    public String toString() {
        // Quotes without escaping; NbtStrings.quote does the escaping for text meant to be parsed.
        return "\"" + this.data + "\"";
    }
}
