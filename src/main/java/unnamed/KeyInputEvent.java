package unnamed;

/**
 * Posted when the client reads a key press or release; the key is read from the keyboard's event.
 */
public class KeyInputEvent extends Component {
}
