/*
 * Cancelable event tied to a Scene, typed as an init, draw, update, key-typed or mouse-click
 * event. One object carries the character, key code, pointer position and mouse button. Only the
 * scene and type are final. The rest can be rewritten through setters, so a handler can change
 * what later handlers read.
 */
package unnamed;

/**
 * A class to represent a input event (key press, mouse click, etc.)
 *
 */
public class InputEvent extends Component {

    private final Scene context;
    private final EventType type;
    private char character;
    private int key;
    private int mouseX;
    private int mouseY;
    private int button;

    public InputEvent(Scene holder, EventType type, char character, int key, int x, int y, int button) {
        this.context = holder;

        this.type = type;
        this.character = character;
        this.key = key;
        this.mouseX = x;
        this.mouseY = y;
        this.button = button;
    }

    public InputEvent(Scene context, EventType type) {
        this.context = context;
        // This constructor leaves character, key code, position and button at their zero defaults
        // until the setters fill them.
        this.type = type;
    }

    public void setCharacter(char character) {
        this.character = character;
    }

    public enum EventType {
        INIT,
        DRAW,
        UPDATE,
        KEY_TYPED,
        MOUSE_CLICKED
    }

    public Scene getScene() {
        return context;
    }

    public EventType getType() {
        return type;
    }

    public char getCharacter() {
        return character;
    }

    public int getKeyCode() {
        return key;
    }

    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public int getButton() {
        return button;
    }

    public void setMouseX(int mouseX) {
        this.mouseX = mouseX;
    }

    public void setMouseY(int mouseY) {
        this.mouseY = mouseY;
    }

    public void setKeyCode(int key) {
        this.key = key;
    }

    public void setButton(int button) {
        this.button = button;
    }

    /**
     * Returns true: handlers may cancel this event.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

}
