package unnamed;

/**
 * Kryo payload holding one int; a no-argument constructor is required.
 */
public class ScorePacket {
    public int value;
    public ScorePacket(int value) {
        this.value = value;
    }
    public ScorePacket() {}
}
