/*
 * Contract for encoding byte arrays, with a fixed silence packet and a delay in samples.
 */
package unnamed;

public interface AudioEncoder extends AudioResource {
    byte[] encode(byte[] data);

    byte[] silence();

    int delaySamples();
}
