/*
 * Event-marked component that only carries the Screen passed to its constructor.
 */
package unnamed;

@EventMarker
public class ViewEvent extends Component {
    public Screen view;

    public ViewEvent(Screen view) {
        this.view = view;
    }
}
