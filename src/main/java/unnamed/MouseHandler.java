/*
 * Base for MouseDispatcher components: the press and release hooks do nothing by default, clicks
 * must be implemented, and bounds hold the resolution set when the component is added.
 */
package unnamed;

public abstract class MouseHandler {
    private Resolution bounds;

    public void onMousePressed(HudRenderer.ScopedHud event) {}
    public void onMouseReleased(HudRenderer.HiddenHud event) {}
    public abstract void mouseClicked(int mouseX, int mouseY, int button);

    public void setBounds(Resolution resolution) {
        this.bounds = resolution;
    }

    public Resolution getBounds() {
        return bounds;
    }
}
