package unnamed;

/**
 * Holds one mutable boolean; it reports itself stackable.
 */
public class FlagHolder extends Component {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean isStackable() {
        return true;
    }
}
