package unnamed;

/**
 * A flag stored as a byte of 0 or 1; on the wire it is a plain byte tag.
 */
public class NbtBoolean extends NbtByte {

    public NbtBoolean(boolean value) {
        super((byte) (value ? 1 : 0));
    }

    public boolean getBoolean() {
        return this.data != 0;
    }

    @Override
    public NbtTag copy() {
        // Any nonzero data, such as 5 set through the field, copies back as 1.
        return new NbtBoolean(this.data != 0);
    }
}
