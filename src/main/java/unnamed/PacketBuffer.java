/*
 * Lets packet handlers read a channel payload through the DataInput calls and also write back into
 * it. Reads pass through a Netty ByteBufInputStream that moves the ByteBuf's reader index, while
 * the write methods append at its writer index, so one object can both read and extend a payload.
 * The tag and item helpers work on the raw buffer through PacketIO and ItemIO, sharing the reader
 * index with the stream.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

/**
 * A channel payload read as a data stream; the writes and the raw buffer go to the same ByteBuf, so
 * both kinds of access share one position.
 */
public class PacketBuffer extends InputStream implements DataInput {

    private final ByteBuf buffer;
    private final ByteBufInputStream in;

    public PacketBuffer(ByteBuf buffer) {
        this.buffer = buffer;
        // The stream takes the buffer's readable bytes at this moment as its end, so bytes written
        // through this object later cannot be reached by the stream's reads or by available(),
        // though readableBytes() counts them.
        this.in = new ByteBufInputStream(buffer);
    }

    @Override
    public int read() throws IOException {
        return this.in.read();
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        return this.in.read(bytes, offset, length);
    }

    @Override
    public int available() throws IOException {
        return this.in.available();
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }

    @Override
    public void readFully(byte[] bytes) throws IOException {
        this.in.readFully(bytes);
    }

    @Override
    public void readFully(byte[] bytes, int offset, int length) throws IOException {
        this.in.readFully(bytes, offset, length);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        return this.in.skipBytes(n);
    }

    @Override
    public boolean readBoolean() throws IOException {
        return this.in.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return this.in.readByte();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return this.in.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException {
        return this.in.readShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return this.in.readUnsignedShort();
    }

    @Override
    public char readChar() throws IOException {
        return this.in.readChar();
    }

    @Override
    public int readInt() throws IOException {
        return this.in.readInt();
    }

    @Override
    public long readLong() throws IOException {
        return this.in.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        return this.in.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        return this.in.readDouble();
    }

    @Override
    public String readLine() throws IOException {
        return this.in.readLine();
    }

    @Override
    public String readUTF() throws IOException {
        return this.in.readUTF();
    }

    public ByteBuf getBuffer() {
        return this.buffer;
    }

    public int readableBytes() {
        // Counts from the buffer's own reader and writer indices, not from the stream's end.
        return this.buffer.readableBytes();
    }

    /**
     * A byte array sent with an int length before it.
     */
    public byte[] readByteArray() throws IOException {
        // The length comes first as four big-endian bytes. A negative length makes the array
        // allocation throw NegativeArraySizeException, and too few remaining bytes make readFully
        // throw EOFException.
        byte[] bytes = new byte[this.readInt()];
        this.readFully(bytes);
        return bytes;
    }

    public byte[] readBytes() throws IOException {
        return readByteArray();
    }

    /**
     * A compressed compound as PacketIO writes it; null when it cannot be read.
     */
    public DataComponent readNbt() {
        // Reads from the raw buffer, so it consumes the same bytes the stream methods would, and
        // later stream reads continue after the compound.
        return PacketIO.readData(this.buffer);
    }

    public DataComponent readData() {
        return readNbt();
    }

    public void writeNbt(DataComponent data) {
        PacketIO.writeData(this.buffer, data);
    }

    public ItemStack readItemStack() {
        return ItemIO.readItem(this.buffer);
    }

    public void writeItemStack(ItemStack stack) {
        ItemIO.writeItem(this.buffer, stack);
    }

    public void writeByte(int value) {
        // Only the low eight bits of the value are written.
        this.buffer.writeByte(value);
    }

    public void writeBoolean(boolean value) {
        this.buffer.writeBoolean(value);
    }

    public void writeInt(int value) {
        this.buffer.writeInt(value);
    }

    public void writeFloat(float value) {
        this.buffer.writeFloat(value);
    }

    public void writeUTF(String value) throws IOException {
        // Writes a two-byte length followed by modified UTF-8, the form readUTF expects; text
        // whose encoding passes 65535 bytes throws UTFDataFormatException.
        new ByteBufOutputStream(this.buffer).writeUTF(value);
    }
}
