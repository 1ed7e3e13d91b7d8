package unnamed;

/**
 * Posted when the held map is drawn in first person; canceling skips the map.
 */
@EventMarker
public class MapRenderEvent extends Component {
}
