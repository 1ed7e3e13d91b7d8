/*
 * Wraps one InputWidget, which is built with a back-reference to this wrapper, and forwards id,
 * enabled state, text, transform, hover and drawing calls to it. The three mouse handlers do
 * nothing at this level, and drawing passes the GameClient singleton to the widget.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ButtonWrapper {
	public InputWidget widget;

	public ButtonWrapper(int id, int x, int y, String text) {
		// The two constructors differ only in whether a size is given; the widget constructor
		// takes the text before width and height.
		widget = new InputWidget(this, id, x, y, text);
	}

	public ButtonWrapper(int id, int x, int y, int width, int height, String text) {
		widget = new InputWidget(this, id, x, y, text, width, height);
	}

	public Widget getHandle() {
		return widget;
	}

	public int getId() {
		return widget.getId();
	}

	public boolean isEnabled() {
		return widget.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		widget.setEnabled(enabled);
	}

	public void setMessage(String message) {
		widget.setText(message);
	}

	public float getRotation() {
		// Each of these three getters returns the widget value named in its body, converted to
		// float.
		return widget.getScrollY();
	}

	public float getScale() {
		return widget.getHeight();
	}

	public float getOpacity() {
		return widget.getWidth();
	}

	public void setTransform(float opacity, float scale, float rotation, float r, float g, float b) {
		widget.setTransform(opacity, scale, rotation, r, g, b);
	}

	public int getHoverState(boolean hovered) {
		return widget.getBaseValue(hovered);
	}

	public void onMouseMoved(int mouseX, int mouseY) {
	}

	public void onMousePressed(int mouseX, int mouseY) {
	}

	public void onMouseReleased(int mouseX, int mouseY) {
	}

	public void drawButton(int mouseX, int mouseY) {
		widget.drawButton(GameClient.getInstance(), mouseX, mouseY);
	}
}
