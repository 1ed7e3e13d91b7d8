/*
 * Event-marked component that only carries the CommandContext given to its constructor.
 */
package unnamed;

@EventMarker
public class ContextEvent extends Component {
    public CommandContext context;

    public ContextEvent(CommandContext context) {
        this.context = context;
    }
}
