/*
 * Bundles a byte array and an int index, both replaceable after construction, with a FlagMap kind
 * fixed in the constructor, and reports itself as cancelable.
 */
package unnamed;

public class ByteDataHolder extends Component {
    private final FlagMap kind;
    private byte[] data;
    private int index;

    public ByteDataHolder(byte[] data, int index, FlagMap kind) {
        this.data = data;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Returns the held array itself, so writes a caller makes to it change this holder's data.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FlagMap getKind() {
        return kind;
    }
}
