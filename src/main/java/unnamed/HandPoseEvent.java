package unnamed;

/**
 * Posted while the first-person hand is set up, so that handlers can tell it to take the
 * left-handed pose.
 */
public class HandPoseEvent extends Component {
    /**
     * Starts false, so the right-handed pose holds unless a handler sets it.
     */
    private boolean leftHanded;

    public boolean isLeftHanded() {
        return this.leftHanded;
    }

    public void setLeftHanded(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }
}
