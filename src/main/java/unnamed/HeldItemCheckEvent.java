package unnamed;

/**
 * Posted before the local player's held item is drawn in first person; canceling hides the usual hand pose.
 */
@EventMarker
public class HeldItemCheckEvent extends Component {
}
