package unnamed;

/**
 * Posted before the local player uses the held item while aiming; canceling blocks the use.
 */
@EventMarker
public class AimedUseCheckEvent extends Component {
}
