/*
 * Cancelable event payload holding one replaceable byte array, so handlers can swap or veto data.
 */
package unnamed;

public class AudioFrame extends Component {
    private byte[] data;

    public AudioFrame(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
