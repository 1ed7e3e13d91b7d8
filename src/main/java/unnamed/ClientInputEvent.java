package unnamed;

/**
 * Posted when the client handles a key or mouse button of the player.
 */
public class ClientInputEvent extends Component {
}
