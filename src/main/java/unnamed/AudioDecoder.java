/*
 * Contract for decoding one byte array of encoded data into another; closable.
 */
package unnamed;

public interface AudioDecoder extends AudioResource {
    byte[] decode(byte[] data);
}
