/*
 * Event-marked snapshot of the current LWJGL mouse event: position, deltas, wheel, button state
 * and timestamp, read once in the constructor.
 */
package unnamed;

import org.lwjglx.input.Mouse;

@EventMarker
public class MouseState extends Component {
    public int x;
    public int y;
    public int dx;
    public int dy;
    public int dwheel;
    public int button;

    public boolean buttonDown;

    public long nanos;

    /**
     * Every field is copied at construction, so the object keeps reflecting that event after the
     * mouse moves on.
     */
    public MouseState() {
        x = Mouse.getEventX();
        y = Mouse.getEventY();

        dx = Mouse.getEventDX();
        dy = Mouse.getEventDY();
        dwheel = Mouse.getEventDWheel();

        button = Mouse.getEventButton();
        buttonDown = Mouse.getEventButtonState();

        nanos = Mouse.getEventNanoseconds();
    }
}
