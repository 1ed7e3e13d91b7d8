/*
 * Routes a click position to the given button by calling its drawButton method with those
 * coordinates.
 */
package unnamed;

public class ButtonDispatcher {
    public static void dispatchClick(ButtonWrapper button, int x, int y) {
        button.drawButton(x, y);
    }
}
