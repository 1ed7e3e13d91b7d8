package unnamed;

/**
 * Component subtype with no members of its own.
 */
public class Marker extends Component {
}
