/*
 * Audio payload with a sequence number, a length kept apart from the array, and a FlagMap; the
 * empty constructor leaves every field at its default.
 */
package unnamed;

public class AudioPacket {
    public int sequence;
    public byte[] data;
    public int length;
    public FlagMap codec;

    public AudioPacket(int sequence, byte[] data, int length, FlagMap codec) {
        this.sequence = sequence;
        this.data = data;
        this.length = length;
        this.codec = codec;
    }
    public AudioPacket() {}
}
