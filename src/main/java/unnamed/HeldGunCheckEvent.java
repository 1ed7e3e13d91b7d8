package unnamed;

/**
 * Posted before a screen opens while a gun may be held; canceling keeps the screen closed.
 */
@EventMarker
public class HeldGunCheckEvent extends Component {
}
