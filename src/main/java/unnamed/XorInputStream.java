/*
 * Wraps a stream by skipping its first 18 bytes and reading the next byte as the key. Every later
 * byte read is XORed with (key + n) & 255, where n counts the bytes decoded since construction.
 * The single-byte and array reads share that counter, so they can be mixed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class XorInputStream extends InputStream {
    private final InputStream is;
    private byte key;
    private int index;

    public XorInputStream(InputStream is) {
        this.is = is;
        try {
            is.skip(18);
            // An IOException here is only printed, and construction still completes.
            this.key = (byte) is.read();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public int read() throws IOException {
        int b = is.read();
        // Decoded values stay within 0 to 255, so -1 only ever means end of stream.
        return b > -1 ? decodeByte(b) : b;
    }

    public int read(byte[] buf) throws IOException {
        int length = is.read(buf);
        // A -1 end-of-stream length skips the loop and is returned unchanged.
        for (int i = 0; i < length; i++) {
            buf[i] = (byte)decodeByte(buf[i]);
        }
        return length;
    }

    public int read(byte[] buf, int off, int length) throws IOException {
        length = is.read(buf, off, length);
        for (int i = off; i < off + length; i++) {
            buf[i] = (byte)decodeByte(buf[i]);
        }
        return length;
    }

    private int decodeByte(int b) {
        // & binds tighter than ^, so this is b ^ ((key + index) & 255). Key 5 gives masks 5, 6, 7
        // and so on; key byte -1 gives 255, then 0.
        return b ^ nextKey() & mask();
    }

    private int nextKey() {
        return keyByte() + index++;
    }

    private int keyByte() {
        return key;
    }

    private int mask() {
        return 255;
    }

    public int available() throws IOException {
        return is.available();
    }

    public void close() throws IOException {
        // The int returned by shutdown is discarded.
        shutdown();
    }

    private int shutdown() throws IOException {
        return closeUnderlying();
    }

    private int closeUnderlying() throws IOException {
        is.close();
        return 21;
    }

    public void mark(int readlimit) {
        is.mark(readlimit);
    }

    public boolean markSupported() {
        return false;
    }

    public void reset() throws IOException {
        this.is.reset();
    }

    /**
     * Skipped bytes are not counted in the key index.
     */
    public long skip(long n) throws IOException {
        return this.is.skip(n);
    }
}
