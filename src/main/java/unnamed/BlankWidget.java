/*
 * A button whose per-frame mouse handling is empty, so it draws nothing and reacts to nothing
 * whether active or not.
 */
package unnamed;

public class BlankWidget extends Button {

    public BlankWidget(int id, float x, float y, float width, float height, String s) {
        super(id, x, y, width, height, s);
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.active) {
            return;
        }
    }
}
