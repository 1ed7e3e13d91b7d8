/*
 * Button that draws a dark filled background, an optional one-pixel border, and a centred,
 * scalable label whose colour follows the button's state. drawButton calls the three steps in that
 * order. Subclasses can replace only the background, as ColoredTextButton does. updateHover tracks
 * the pointer, and it reports false while the button is disabled.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TextButton extends Widget {
	private boolean bordered;
	private int borderColor;
	private float textScale = 1.0F;
	/**
	 * -1 means "no override", so the colour value -1, which is opaque white as ARGB, cannot itself
	 * be forced through this setter.
	 */
	private int textColorOverride = -1;
	private boolean enabled = true;

	public TextButton(int id, float x, float y, float width, float height, String label) {
		super(id, x, y, width, height, label);
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public void setTextColorOverride(int color) {
		this.textColorOverride = color;
	}


	public void setTextScale(float scale) {
		this.textScale = scale;
	}


	public void showBorder() {
		this.bordered = true;
	}


	public void setBorderColor(int color) {
		this.borderColor = color;
	}


	@Override
	public void drawButton(GameClient game, int mouseX, int mouseY) {
		if (this.visible) {
			this.drawBackground(game, mouseX, mouseY);
			if (this.bordered) {
				this.drawBorder(this.x, this.y, this.width, this.height, this.borderColor);
			}

			this.drawLabel(game, 0, 0);
		}
	}

	/**
	 * Draws four one-pixel strips. The top and bottom strips span the full width, and the sides
	 * skip the corners so no pixel is drawn twice. A 50-by-20 box gets sides 18 pixels tall.
	 */
	private void drawBorder(float x, float y, float width, float height, int color) {
		drawRect(x, y, x + width, y + 1.0F, color);
		drawRect(x, y + height - 1.0F, x + width, y + height, color);
		drawRect(x, y + 1.0F, x + 1.0F, y + height - 1.0F, color);
		drawRect(x + width - 1.0F, y + 1.0F, x + width, y + height - 1.0F, color);
	}

	public void drawBackground(GameClient game, int mouseX, int mouseY) {
		VectorDraw.fillRectOpaque(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT);
		this.drawExtras(game, mouseX, mouseY);
	}

	public void drawLabel(GameClient game, int xOffset, int yOffset) {
		FontRenderer renderer = game.fontRenderer;
		// textColor wins when it is non-zero. Otherwise an inactive button is grey, a hovered one
		// pale yellow, and the rest light grey. A set override replaces all of these.
		int color = 0xe0e0e0;
		if (this.textColor != 0) {
			color = this.textColor;
		} else if (!this.active) {
			color = 0xa0a0a0;
		} else if (this.hovered) {
			color = 0xffffa0;
		}

		if (this.textColorOverride != -1) {
			color = this.textColorOverride;
		}

		GL.glPushMatrix();
		// The font is treated as 8 units tall before scaling, so it is centred on the button's
		// height. With height 20 and scale 1, the text starts 6 units down. Scaling after the
		// translate keeps that point fixed.
		GL.glTranslatef(this.x + this.width / 2.0F + (float)xOffset, this.y + (this.height - 8.0F * this.textScale) / 2.0F + (float)yOffset, 0.0F);
		GL.glScalef(this.textScale, this.textScale, this.textScale);
		this.drawCenteredString(renderer, this.displayString, 0.0F, 0.0F, color);
		GL.glPopMatrix();
	}

	public boolean updateHover(int mouseX, int mouseY) {
		// When the button is disabled, the short-circuit skips the assignment, so hovered keeps
		// whatever value it had before.
		return this.enabled && (this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height);
	}
}
