package unnamed;

/**
 * A tag holding one number, readable as any numeric type.
 */
public abstract class NbtNumber extends NbtTag {

    public abstract long getLong();

    /**
     * The narrower getters floor or drop high bits, depending on the kind of tag.
     */
    public abstract int getInt();

    public abstract short getShort();

    public abstract byte getByte();

    public abstract double getDouble();

    public abstract float getFloat();
}
