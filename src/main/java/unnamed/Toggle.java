package unnamed;

/**
 * Component holding one public on/off flag, set at construction or later.
 */
public class Toggle extends Component {

    public boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
