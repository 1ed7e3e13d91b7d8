package unnamed;

/**
 * A colour setting edited by the colour picker: an RGB value, shown as six hex digits.
 */
public class ColorSetting {
    public int colorValue;

    /** The colour as six lowercase hex digits without a prefix, e.g. "ff8000". */
    public String getHexString() {
        // The mask drops any alpha bits, and %06x pads with zeros. For example, 0xFFFF8000 gives
        // "ff8000" and 0xFF gives "0000ff".
        return String.format("%06x", this.colorValue & 0xFFFFFF);
    }
}
