/*
 * Decorates a Netty buffer by passing each ByteBuf call straight to the held buffer. The wrapper
 * keeps no indices, marks or reference count of its own, so every read, write, index move or
 * release shows up on the held buffer and on anyone else holding it. Calls that change the buffer
 * in place return the wrapper, so a chain such as writeInt(1).writeShort(2) stays on it. Calls
 * that make another buffer or view (copy, slice, duplicate, order, readBytes(int), asReadOnly)
 * return whatever the held buffer gives back, which is not wrapped.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * A ByteBuf that hands every call on to the buffer it wraps, so reads and writes move the wrapped
 * buffer's indices; subclasses add their own encodings on top.
 */
public class ByteBufWrapper extends ByteBuf {

    /**
     * The only state: indices, capacity, contents and reference count are all read from and
     * written to this buffer.
     */
    protected final ByteBuf buffer;

    /**
     * Keeps the buffer as given, without copying or retaining it, so it shares the caller's
     * reference count; a null buffer fails on the first delegated call.
     */
    public ByteBufWrapper(ByteBuf buffer) {
        this.buffer = buffer;
    }

    /**
     * Gives the held buffer itself; unwrap instead gives the held buffer's own unwrap, which is a
     * different object.
     */
    public ByteBuf getBuffer() {
        return this.buffer;
    }

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return this.buffer.alloc();
    }

    /**
     * Only usable when hasArray is true; the data starts at arrayOffset in the array, not at index
     * zero.
     */
    @Override
    public byte[] array() {
        return this.buffer.array();
    }

    @Override
    public int arrayOffset() {
        return this.buffer.arrayOffset();
    }

    /**
     * Returns the held buffer's result, so the caller gets a plain ByteBuf without this wrapper's
     * subclass methods.
     */
    @Override
    public ByteBuf asByteBuf() {
        return this.buffer.asByteBuf();
    }

    /**
     * A read-only view over the same memory as the held buffer; later writes through the wrapper
     * show in it.
     */
    @Override
    public ByteBuf asReadOnly() {
        return this.buffer.asReadOnly();
    }

    /**
     * Counts from readerIndex over the readable bytes and gives -1 when the byte is absent; for
     * readable bytes 0A 0B 0C and p0 = 0x0C the result is 2.
     */
    @Override
    public int bytesBefore(byte p0) {
        return this.buffer.bytesBefore(p0);
    }

    /**
     * Searches only the next p0 readable bytes from readerIndex.
     */
    @Override
    public int bytesBefore(int p0, byte p1) {
        return this.buffer.bytesBefore(p0, p1);
    }

    /**
     * Searches p1 bytes starting at absolute index p0; no index moves.
     */
    @Override
    public int bytesBefore(int p0, int p1, byte p2) {
        return this.buffer.bytesBefore(p0, p1, p2);
    }

    @Override
    public int capacity() {
        return this.buffer.capacity();
    }

    /**
     * Grows or trims the held buffer, and trimming below writerIndex pulls the indices down; the
     * wrapper is returned so chaining stays on it.
     */
    @Override
    public ByteBuf capacity(int p0) {
        this.buffer.capacity(p0);
        return this;
    }

    /**
     * Sets both indices to zero; the bytes are not erased, only made unreadable.
     */
    @Override
    public ByteBuf clear() {
        this.buffer.clear();
        return this;
    }

    /**
     * Orders the held buffer against p0 by their readable bytes; the wrapper itself takes no part.
     */
    @Override
    public int compareTo(io.netty.buffer.ByteBuf p0) {
        return this.buffer.compareTo(p0);
    }

    /**
     * A new buffer holding the readable bytes; unlike slice, later writes on either buffer do not
     * show on the other.
     */
    @Override
    public ByteBuf copy() {
        return this.buffer.copy();
    }

    @Override
    public ByteBuf copy(int p0, int p1) {
        return this.buffer.copy(p0, p1);
    }

    /**
     * Moves the unread bytes to index zero and lowers both indices by the old readerIndex, so
     * absolute offsets kept from before now point elsewhere; readerIndex 10 and writerIndex 30
     * become 0 and 20.
     */
    @Override
    public ByteBuf discardReadBytes() {
        this.buffer.discardReadBytes();
        return this;
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        this.buffer.discardSomeReadBytes();
        return this;
    }

    /**
     * Shares content with the held buffer but has its own indices; it is the held buffer's
     * duplicate, not a wrapper.
     */
    @Override
    public ByteBuf duplicate() {
        return this.buffer.duplicate();
    }

    /**
     * Returns the held buffer's status code instead of the wrapper and does not throw when the
     * request cannot fit; p1 decides whether capacity is then raised to maxCapacity.
     */
    @Override
    public int ensureWritable(int p0, boolean p1) {
        return this.buffer.ensureWritable(p0, p1);
    }

    /**
     * Grows the held buffer when fewer than p0 bytes are writable and throws if that would pass
     * maxCapacity.
     */
    @Override
    public ByteBuf ensureWritable(int p0) {
        this.buffer.ensureWritable(p0);
        return this;
    }

    /**
     * Asks the held buffer whether it equals p0; ByteBuf equality is by readable content, so any
     * ByteBuf with the same readable bytes counts as equal.
     */
    @Override
    public boolean equals(java.lang.Object p0) {
        return this.buffer.equals(p0);
    }

    /**
     * Visits p1 bytes from absolute index p0 until the processor returns false; the result is the
     * index where it stopped, or -1 if it visited them all.
     */
    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return this.buffer.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0) {
        return this.buffer.forEachByte(p0);
    }

    /**
     * Same walk, run backwards from the last byte of the range.
     */
    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return this.buffer.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0) {
        return this.buffer.forEachByteDesc(p0);
    }

    /**
     * Absolute reads like this one leave readerIndex alone and throw when the index plus the
     * value's width passes capacity.
     */
    @Override
    public boolean getBoolean(int p0) {
        return this.buffer.getBoolean(p0);
    }

    @Override
    public byte getByte(int p0) {
        return this.buffer.getByte(p0);
    }

    /**
     * Copies into p1 from position p2 for p3 bytes; the held buffer's indices stay put, and the
     * wrapper comes back for chaining.
     */
    @Override
    public ByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
        this.buffer.getBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public ByteBuf getBytes(int p0, byte[] p1) {
        this.buffer.getBytes(p0, p1);
        return this;
    }

    @Override
    public ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        this.buffer.getBytes(p0, p1, p2, p3);
        return this;
    }

    /**
     * In this form p1's writerIndex advances by p2, unlike the form that takes a destination
     * offset.
     */
    @Override
    public ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        this.buffer.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1) {
        this.buffer.getBytes(p0, p1);
        return this;
    }

    @Override
    public ByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException {
        this.buffer.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf getBytes(int p0, java.nio.ByteBuffer p1) {
        this.buffer.getBytes(p0, p1);
        return this;
    }

    /**
     * Channel forms return how many bytes were actually transferred rather than the wrapper.
     */
    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return this.buffer.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException {
        return this.buffer.getBytes(p0, p1, p2);
    }

    @Override
    public char getChar(int p0) {
        return this.buffer.getChar(p0);
    }

    /**
     * Decodes p1 bytes at p0 in charset p2 without moving readerIndex.
     */
    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2) {
        return this.buffer.getCharSequence(p0, p1, p2);
    }

    @Override
    public double getDouble(int p0) {
        return this.buffer.getDouble(p0);
    }

    /**
     * LE forms read the same width in little-endian order; the plain forms use the buffer's order,
     * big-endian by default.
     */
    @Override
    public double getDoubleLE(int p0) {
        return this.buffer.getDoubleLE(p0);
    }

    @Override
    public float getFloat(int p0) {
        return this.buffer.getFloat(p0);
    }

    @Override
    public float getFloatLE(int p0) {
        return this.buffer.getFloatLE(p0);
    }

    @Override
    public int getInt(int p0) {
        return this.buffer.getInt(p0);
    }

    @Override
    public int getIntLE(int p0) {
        return this.buffer.getIntLE(p0);
    }

    @Override
    public long getLong(int p0) {
        return this.buffer.getLong(p0);
    }

    @Override
    public long getLongLE(int p0) {
        return this.buffer.getLongLE(p0);
    }

    /**
     * A medium is three bytes, sign-extended into the int; for bytes FF FF FE the result is -2.
     */
    @Override
    public int getMedium(int p0) {
        return this.buffer.getMedium(p0);
    }

    @Override
    public int getMediumLE(int p0) {
        return this.buffer.getMediumLE(p0);
    }

    @Override
    public short getShort(int p0) {
        return this.buffer.getShort(p0);
    }

    @Override
    public short getShortLE(int p0) {
        return this.buffer.getShortLE(p0);
    }

    /**
     * Unsigned reads widen to a larger type so high values stay positive: byte 0xFF gives 255
     * rather than -1.
     */
    @Override
    public short getUnsignedByte(int p0) {
        return this.buffer.getUnsignedByte(p0);
    }

    /**
     * Four bytes into a long; FF FF FF FF gives 4294967295.
     */
    @Override
    public long getUnsignedInt(int p0) {
        return this.buffer.getUnsignedInt(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0) {
        return this.buffer.getUnsignedIntLE(p0);
    }

    /**
     * Three bytes without sign: FF FF FE gives 16777214.
     */
    @Override
    public int getUnsignedMedium(int p0) {
        return this.buffer.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0) {
        return this.buffer.getUnsignedMediumLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0) {
        return this.buffer.getUnsignedShort(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0) {
        return this.buffer.getUnsignedShortLE(p0);
    }

    @Override
    public boolean hasArray() {
        return this.buffer.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return this.buffer.hasMemoryAddress();
    }

    /**
     * Taken from the held buffer's readable bytes, so it changes whenever they change; a wrapper
     * should not serve as a hash key across writes.
     */
    @Override
    public int hashCode() {
        return this.buffer.hashCode();
    }

    /**
     * Searches absolute indices from p0 towards p1 and runs backwards when p1 is smaller; -1 if
     * not found.
     */
    @Override
    public int indexOf(int p0, int p1, byte p2) {
        return this.buffer.indexOf(p0, p1, p2);
    }

    /**
     * May hand out a ByteBuffer that the held buffer reuses, so its position and limit are the
     * caller's only until the next such call.
     */
    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1) {
        return this.buffer.internalNioBuffer(p0, p1);
    }

    @Override
    public boolean isContiguous() {
        return this.buffer.isContiguous();
    }

    @Override
    public boolean isDirect() {
        return this.buffer.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return this.buffer.isReadOnly();
    }

    /**
     * True while writerIndex is past readerIndex.
     */
    @Override
    public boolean isReadable() {
        return this.buffer.isReadable();
    }

    /**
     * True when at least p0 bytes are readable.
     */
    @Override
    public boolean isReadable(int p0) {
        return this.buffer.isReadable(p0);
    }

    @Override
    public boolean isWritable() {
        return this.buffer.isWritable();
    }

    /**
     * True when p0 bytes fit between writerIndex and the current capacity, without growing.
     */
    @Override
    public boolean isWritable(int p0) {
        return this.buffer.isWritable(p0);
    }

    /**
     * Marks live in the held buffer, so a reset through any holder of it returns here.
     */
    @Override
    public ByteBuf markReaderIndex() {
        this.buffer.markReaderIndex();
        return this;
    }

    @Override
    public ByteBuf markWriterIndex() {
        this.buffer.markWriterIndex();
        return this;
    }

    @Override
    public int maxCapacity() {
        return this.buffer.maxCapacity();
    }

    /**
     * Bytes that can be written without moving to new memory; at least writableBytes, at most
     * maxWritableBytes.
     */
    @Override
    public int maxFastWritableBytes() {
        return this.buffer.maxFastWritableBytes();
    }

    /**
     * maxCapacity minus writerIndex: how far writes may grow the buffer before they throw.
     */
    @Override
    public int maxWritableBytes() {
        return this.buffer.maxWritableBytes();
    }

    /**
     * Only valid when hasMemoryAddress is true.
     */
    @Override
    public long memoryAddress() {
        return this.buffer.memoryAddress();
    }

    /**
     * A ByteBuffer view of the readable bytes; whether it shares memory depends on the held
     * buffer.
     */
    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return this.buffer.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1) {
        return this.buffer.nioBuffer(p0, p1);
    }

    @Override
    public int nioBufferCount() {
        return this.buffer.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return this.buffer.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1) {
        return this.buffer.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return this.buffer.order();
    }

    /**
     * Returns the held buffer's view in the new order, not the wrapper, so calls on the result
     * skip any subclass encodings; with the same order it is the held buffer itself.
     */
    @Override
    public ByteBuf order(java.nio.ByteOrder p0) {
        return this.buffer.order(p0);
    }

    /**
     * Relative reads take bytes at readerIndex, advance it by the value's width, and throw when
     * fewer bytes are readable.
     */
    @Override
    public boolean readBoolean() {
        return this.buffer.readBoolean();
    }

    @Override
    public byte readByte() {
        return this.buffer.readByte();
    }

    /**
     * Fills p0 from offset p1 with p2 bytes and moves readerIndex by p2.
     */
    @Override
    public ByteBuf readBytes(byte[] p0, int p1, int p2) {
        this.buffer.readBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf readBytes(byte[] p0) {
        this.buffer.readBytes(p0);
        return this;
    }

    @Override
    public ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        this.buffer.readBytes(p0, p1, p2);
        return this;
    }

    /**
     * Moves this readerIndex and p0's writerIndex both by p1.
     */
    @Override
    public ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1) {
        this.buffer.readBytes(p0, p1);
        return this;
    }

    /**
     * Reads as many bytes as p0 has writable, and fails if fewer are readable here.
     */
    @Override
    public ByteBuf readBytes(io.netty.buffer.ByteBuf p0) {
        this.buffer.readBytes(p0);
        return this;
    }

    @Override
    public ByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException {
        this.buffer.readBytes(p0, p1);
        return this;
    }

    @Override
    public ByteBuf readBytes(java.nio.ByteBuffer p0) {
        this.buffer.readBytes(p0);
        return this;
    }

    /**
     * Returns the bytes actually written to the channel; readerIndex moves by that count only.
     */
    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return this.buffer.readBytes(p0, p1, p2);
    }

    /**
     * Allocates a new buffer filled with the next p0 readable bytes; the caller owns it and must
     * release it.
     */
    @Override
    public ByteBuf readBytes(int p0) {
        return this.buffer.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException {
        return this.buffer.readBytes(p0, p1);
    }

    @Override
    public char readChar() {
        return this.buffer.readChar();
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1) {
        return this.buffer.readCharSequence(p0, p1);
    }

    @Override
    public double readDouble() {
        return this.buffer.readDouble();
    }

    @Override
    public double readDoubleLE() {
        return this.buffer.readDoubleLE();
    }

    @Override
    public float readFloat() {
        return this.buffer.readFloat();
    }

    @Override
    public float readFloatLE() {
        return this.buffer.readFloatLE();
    }

    @Override
    public int readInt() {
        return this.buffer.readInt();
    }

    @Override
    public int readIntLE() {
        return this.buffer.readIntLE();
    }

    @Override
    public long readLong() {
        return this.buffer.readLong();
    }

    @Override
    public long readLongLE() {
        return this.buffer.readLongLE();
    }

    @Override
    public int readMedium() {
        return this.buffer.readMedium();
    }

    @Override
    public int readMediumLE() {
        return this.buffer.readMediumLE();
    }

    /**
     * A slice sharing memory, with the reference count raised; until it is released the held
     * buffer stays allocated.
     */
    @Override
    public ByteBuf readRetainedSlice(int p0) {
        return this.buffer.readRetainedSlice(p0);
    }

    @Override
    public short readShort() {
        return this.buffer.readShort();
    }

    @Override
    public short readShortLE() {
        return this.buffer.readShortLE();
    }

    /**
     * Shares memory and reference count with the held buffer and stops being valid once that
     * buffer is released.
     */
    @Override
    public ByteBuf readSlice(int p0) {
        return this.buffer.readSlice(p0);
    }

    /**
     * Advances readerIndex like the signed forms and widens as the get forms do.
     */
    @Override
    public short readUnsignedByte() {
        return this.buffer.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt() {
        return this.buffer.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return this.buffer.readUnsignedIntLE();
    }

    @Override
    public int readUnsignedMedium() {
        return this.buffer.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return this.buffer.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return this.buffer.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return this.buffer.readUnsignedShortLE();
    }

    /**
     * writerIndex minus readerIndex; 30 and 10 give 20.
     */
    @Override
    public int readableBytes() {
        return this.buffer.readableBytes();
    }

    @Override
    public int readerIndex() {
        return this.buffer.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int p0) {
        this.buffer.readerIndex(p0);
        return this;
    }

    @Override
    public int refCnt() {
        return this.buffer.refCnt();
    }

    /**
     * Lowers the held buffer's count; true once it reaches zero and the memory is freed, after
     * which calls through the wrapper fail.
     */
    @Override
    public boolean release() {
        return this.buffer.release();
    }

    @Override
    public boolean release(int p0) {
        return this.buffer.release(p0);
    }

    @Override
    public ByteBuf resetReaderIndex() {
        this.buffer.resetReaderIndex();
        return this;
    }

    @Override
    public ByteBuf resetWriterIndex() {
        this.buffer.resetWriterIndex();
        return this;
    }

    /**
     * Raises the held buffer's count, since the wrapper has none of its own; each retain needs a
     * matching release.
     */
    @Override
    public ByteBuf retain() {
        this.buffer.retain();
        return this;
    }

    @Override
    public ByteBuf retain(int p0) {
        this.buffer.retain(p0);
        return this;
    }

    /**
     * Retained duplicates and slices raise the count, and each must be released on its own.
     */
    @Override
    public ByteBuf retainedDuplicate() {
        return this.buffer.retainedDuplicate();
    }

    @Override
    public ByteBuf retainedSlice() {
        return this.buffer.retainedSlice();
    }

    @Override
    public ByteBuf retainedSlice(int p0, int p1) {
        return this.buffer.retainedSlice(p0, p1);
    }

    /**
     * Absolute writes store at p0 without moving writerIndex and never grow capacity; writing past
     * capacity throws.
     */
    @Override
    public ByteBuf setBoolean(int p0, boolean p1) {
        this.buffer.setBoolean(p0, p1);
        return this;
    }

    /**
     * Only the low eight bits of p1 are stored: 0x1FF is written as 0xFF.
     */
    @Override
    public ByteBuf setByte(int p0, int p1) {
        this.buffer.setByte(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
        this.buffer.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public ByteBuf setBytes(int p0, byte[] p1) {
        this.buffer.setBytes(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        this.buffer.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        this.buffer.setBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1) {
        this.buffer.setBytes(p0, p1);
        return this;
    }

    /**
     * Returns the bytes read from the stream, or -1 at its end; index p0 stays fixed.
     */
    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException {
        return this.buffer.setBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf setBytes(int p0, java.nio.ByteBuffer p1) {
        this.buffer.setBytes(p0, p1);
        return this;
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return this.buffer.setBytes(p0, p1, p2, p3);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException {
        return this.buffer.setBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf setChar(int p0, int p1) {
        this.buffer.setChar(p0, p1);
        return this;
    }

    /**
     * Returns the number of bytes the encoded text took, which for UTF-8 can exceed the character
     * count.
     */
    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2) {
        return this.buffer.setCharSequence(p0, p1, p2);
    }

    @Override
    public ByteBuf setDouble(int p0, double p1) {
        this.buffer.setDouble(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setDoubleLE(int p0, double p1) {
        this.buffer.setDoubleLE(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setFloat(int p0, float p1) {
        this.buffer.setFloat(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setFloatLE(int p0, float p1) {
        this.buffer.setFloatLE(p0, p1);
        return this;
    }

    /**
     * Sets both indices at once, so the order of the two moves cannot trip the checks; throws
     * unless 0 <= p0 <= p1 <= capacity.
     */
    @Override
    public ByteBuf setIndex(int p0, int p1) {
        this.buffer.setIndex(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setInt(int p0, int p1) {
        this.buffer.setInt(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setIntLE(int p0, int p1) {
        this.buffer.setIntLE(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setLong(int p0, long p1) {
        this.buffer.setLong(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setLongLE(int p0, long p1) {
        this.buffer.setLongLE(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setMedium(int p0, int p1) {
        this.buffer.setMedium(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setMediumLE(int p0, int p1) {
        this.buffer.setMediumLE(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setShort(int p0, int p1) {
        this.buffer.setShort(p0, p1);
        return this;
    }

    @Override
    public ByteBuf setShortLE(int p0, int p1) {
        this.buffer.setShortLE(p0, p1);
        return this;
    }

    /**
     * Zeroes p1 bytes from p0 without moving either index.
     */
    @Override
    public ByteBuf setZero(int p0, int p1) {
        this.buffer.setZero(p0, p1);
        return this;
    }

    @Override
    public ByteBuf skipBytes(int p0) {
        this.buffer.skipBytes(p0);
        return this;
    }

    /**
     * Shares memory and reference count with the held buffer over its readable bytes; the indices
     * are the slice's own.
     */
    @Override
    public ByteBuf slice() {
        return this.buffer.slice();
    }

    @Override
    public ByteBuf slice(int p0, int p1) {
        return this.buffer.slice(p0, p1);
    }

    /**
     * Describes the held buffer, with its indices and capacity, not its bytes.
     */
    @Override
    public java.lang.String toString() {
        return this.buffer.toString();
    }

    /**
     * Decodes the readable bytes without moving readerIndex.
     */
    @Override
    public java.lang.String toString(java.nio.charset.Charset p0) {
        return this.buffer.toString(p0);
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2) {
        return this.buffer.toString(p0, p1, p2);
    }

    @Override
    public ByteBuf touch() {
        this.buffer.touch();
        return this;
    }

    @Override
    public ByteBuf touch(java.lang.Object p0) {
        this.buffer.touch(p0);
        return this;
    }

    /**
     * The held buffer's underlying buffer, or null when it wraps none; use getBuffer for the held
     * buffer itself.
     */
    @Override
    public ByteBuf unwrap() {
        return this.buffer.unwrap();
    }

    @Override
    public int writableBytes() {
        return this.buffer.writableBytes();
    }

    /**
     * Relative writes store at writerIndex, advance it by the value's width, and grow capacity
     * when needed up to maxCapacity.
     */
    @Override
    public ByteBuf writeBoolean(boolean p0) {
        this.buffer.writeBoolean(p0);
        return this;
    }

    /**
     * Low eight bits only; writeShort, writeChar and writeMedium likewise keep only the low 16 or
     * 24 bits.
     */
    @Override
    public ByteBuf writeByte(int p0) {
        this.buffer.writeByte(p0);
        return this;
    }

    @Override
    public ByteBuf writeBytes(byte[] p0, int p1, int p2) {
        this.buffer.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf writeBytes(byte[] p0) {
        this.buffer.writeBytes(p0);
        return this;
    }

    @Override
    public ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        this.buffer.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1) {
        this.buffer.writeBytes(p0, p1);
        return this;
    }

    /**
     * Takes all of p0's readable bytes and advances its readerIndex.
     */
    @Override
    public ByteBuf writeBytes(io.netty.buffer.ByteBuf p0) {
        this.buffer.writeBytes(p0);
        return this;
    }

    /**
     * Returns the bytes read from the stream, which may be fewer than p1, or -1 at its end;
     * writerIndex moves by the count read.
     */
    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException {
        return this.buffer.writeBytes(p0, p1);
    }

    @Override
    public ByteBuf writeBytes(java.nio.ByteBuffer p0) {
        this.buffer.writeBytes(p0);
        return this;
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return this.buffer.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException {
        return this.buffer.writeBytes(p0, p1);
    }

    @Override
    public ByteBuf writeChar(int p0) {
        this.buffer.writeChar(p0);
        return this;
    }

    /**
     * Returns the number of bytes written, and writerIndex moves by that amount.
     */
    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1) {
        return this.buffer.writeCharSequence(p0, p1);
    }

    @Override
    public ByteBuf writeDouble(double p0) {
        this.buffer.writeDouble(p0);
        return this;
    }

    @Override
    public ByteBuf writeDoubleLE(double p0) {
        this.buffer.writeDoubleLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeFloat(float p0) {
        this.buffer.writeFloat(p0);
        return this;
    }

    @Override
    public ByteBuf writeFloatLE(float p0) {
        this.buffer.writeFloatLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeInt(int p0) {
        this.buffer.writeInt(p0);
        return this;
    }

    @Override
    public ByteBuf writeIntLE(int p0) {
        this.buffer.writeIntLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeLong(long p0) {
        this.buffer.writeLong(p0);
        return this;
    }

    @Override
    public ByteBuf writeLongLE(long p0) {
        this.buffer.writeLongLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeMedium(int p0) {
        this.buffer.writeMedium(p0);
        return this;
    }

    @Override
    public ByteBuf writeMediumLE(int p0) {
        this.buffer.writeMediumLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeShort(int p0) {
        this.buffer.writeShort(p0);
        return this;
    }

    @Override
    public ByteBuf writeShortLE(int p0) {
        this.buffer.writeShortLE(p0);
        return this;
    }

    @Override
    public ByteBuf writeZero(int p0) {
        this.buffer.writeZero(p0);
        return this;
    }

    @Override
    public int writerIndex() {
        return this.buffer.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int p0) {
        this.buffer.writerIndex(p0);
        return this;
    }
}
