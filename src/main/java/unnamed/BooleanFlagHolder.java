/*
 * Stores one boolean given at construction that can be read and replaced later, and reports itself
 * as cancelable.
 */
package unnamed;

/**
 * Holds one mutable boolean; handlers may cancel it.
 */
public class BooleanFlagHolder extends Component {
    private boolean flag;

    public BooleanFlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
