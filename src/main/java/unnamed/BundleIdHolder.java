/*
 * Component that carries one bundle id, fixed at construction, and reports itself as cancelable.
 */
package unnamed;

public class BundleIdHolder extends Component {
    private final int bundleId;

    public BundleIdHolder(int bundleId) {
        this.bundleId = bundleId;
    }

    public int getBundleId() {
        return bundleId;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
