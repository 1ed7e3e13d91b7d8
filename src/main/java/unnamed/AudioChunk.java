/*
 * Holds one raw audio byte array; the no-argument constructor leaves data null.
 */
package unnamed;

public class AudioChunk {
    public byte[] data;

    public AudioChunk(byte[] data) {
        this.data = data;
    }
    public AudioChunk() {}
}
