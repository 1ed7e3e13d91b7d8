package unnamed;

/**
 * Kryo payload carrying one string; needs the no-argument constructor.
 */
public class TextPacket {
    public String text;
    public TextPacket(String text) {
        this.text = text;
    }
    public TextPacket() {}
}
