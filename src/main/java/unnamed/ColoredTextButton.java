/*
 * Text button that fills its box with one of two caller-set colours, picked by whether the pointer
 * is inside it. Both colours are 0 until their chained setters are called.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ColoredTextButton extends TextButton {
	private int normalColor;
	private int hoverColor;

	public ColoredTextButton(int id, int x, int y, int width, int height, String label) {
		super(id, x, y, width, height, label);
	}


	public ColoredTextButton setHoverColor(int hoverColor) {
		this.hoverColor = hoverColor;
		return this;
	}


	public ColoredTextButton setNormalColor(int normalColor) {
		this.normalColor = normalColor;
		return this;
	}


	@Override
	public void drawBackground(GameClient game, int mouseX, int mouseY) {
		GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Hover is recomputed on every draw from a half-open box, so x + width itself is outside.
		// With x 10 and width 50, mouseX 59 counts as hovered and 60 does not.
		this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
		this.fillBox(this.x, this.y, this.x + this.width, this.y + this.height, this.hovered ? this.hoverColor : this.normalColor);
		this.drawExtras(game, mouseX, mouseY);
	}
}
