package unnamed;

/**
 * Posted before a screen opens over the game; canceling it keeps the screen closed.
 */
@EventMarker
public class GuiCheckEvent extends Component {
}
