/*
 * Turns a root compound tag into bytes and back, wrapping the streams in gzip for the compressed
 * forms. Every reader ends in read, which checks the root type, and every writer ends in
 * writeRoot. The try blocks close the wrapper streams, and with them the stream the caller passed
 * in.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes a root compound tag, plain or gzip-compressed.
 */
public class CompressedStreamTools {

    public static DataComponent readCompressed(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            return read(in, NbtAccounter.UNLIMITED);
        }
    }

    public static void writeCompressed(DataComponent tag, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            writeRoot(tag, out);
        }
    }

    /**
     * Unlike readCompressed, the caller's accounter bounds how much may be read.
     */
    public static DataComponent decompress(byte[] data, NbtAccounter accounter) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))))) {
            return read(in, accounter);
        }
    }

    public static void write(DataComponent tag, OutputStream stream) throws IOException {
        writeCompressed(tag, stream);
    }

    /**
     * Returns an unbuffered gzip stream that the caller must close.
     */
    public static InputStream decompress(InputStream stream) throws IOException {
        return new GZIPInputStream(stream);
    }

    public static byte[] compress(DataComponent tag) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The gzip stream must be closed before toByteArray so that its trailer is in the bytes.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes))) {
            writeRoot(tag, out);
        }
        return bytes.toByteArray();
    }

    public static DataComponent read(DataInput in) throws IOException {
        return read(in, NbtAccounter.UNLIMITED);
    }

    public static DataComponent read(DataInput in, NbtAccounter accounter) throws IOException {
        byte type = in.readByte();
        // An end tag as the root reads as an empty compound.
        if (type == NbtTag.END) {
            return new DataComponent();
        }
        // The root's name is read and dropped.
        in.readUTF();
        NbtTag tag = NbtTag.create(type);
        // Passes depth 0 and the accounter to the tag's own read.
        tag.read(in, 0, accounter);
        if (tag instanceof DataComponent) {
            return (DataComponent) tag;
        }
        throw new IOException("Root tag must be a named compound tag");
    }

    public static void writeRoot(DataComponent tag, DataOutput out) throws IOException {
        // The root is always written with an empty name.
        DataComponent.writeNamedTag("", tag, out);
    }
}
