/*
 * Light actions sent as single-byte codes, each equal to the constant's ordinal.
 */
package unnamed;

public enum LightOperation {
    Add((byte) 0x00),
    Remove((byte) 0x01),
    RemoveStandardModel((byte) 0x02);

    private final byte code;

    private LightOperation(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
