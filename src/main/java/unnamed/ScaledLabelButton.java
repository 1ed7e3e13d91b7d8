/*
 * Draws a button whose caption is a label at its own scale followed by the display string, the two
 * centred together as one run. The label is drawn with coordinates divided by scale, and the
 * display string at plain coordinates; an overflowing string is cut and ends in an ellipsis.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ScaledLabelButton extends Button
{
	public String label;
	public float scale;
	
	public ScaledLabelButton(int id, int x, int y, int width, int height, String name, String label, float scale)
	{
		super(id, x, y, width, height, name);
		this.label = label;
		this.scale = scale;
	}
	
	@Override
	public void drawButton(GameClient game, int mouseX, int mouseY)
	{
		if (super.visible)
		{
			// Hover is a half-open box, so the right and bottom edges count as outside.
			super.hovered = mouseX >= super.x && mouseY >= super.y && mouseX < super.x + super.width && mouseY < super.y + super.height;
			int hoverState = getHoverState(super.hovered);
			ButtonRenderer.drawButtonTexture(buttonTexture, super.x, super.y, 0, 46 + hoverState * 20, super.width, super.height, 200, 20, 2, 3, 2, 2, super.zLevel);
			drawExtras(game, mouseX, mouseY);
			// A nonzero textColor wins; otherwise disabled, then hovered, pick the color.
			int textColor = 14737632;
			if (super.textColor != 0) textColor = super.textColor;
			else if (!super.enabled) textColor = 10526880;
			else if (hovered) textColor = 16777120;
			
			String text = super.displayString;
			int labelWidth = (int)(game.fontRenderer.getStringWidth(label) * scale);
			int textWidth = game.fontRenderer.getStringWidth(text);
			int width = game.fontRenderer.getStringWidth("...");
			
			// The test counts the scaled label width, but the room left for the trimmed text is
			// only the width less 6 and the ellipsis.
			if (labelWidth + textWidth > super.width - 6F && labelWidth + textWidth > width) text = game.fontRenderer.trimToWidth(text, super.width - 6F - width).trim() + "...";
			
			textWidth = game.fontRenderer.getStringWidth(text);
			width = labelWidth + textWidth;
			
			GL.glPushMatrix();
			GL.glScalef(scale, scale, 1);
			// With x 0, width 200, scale 0.5, a label 40 wide (20 once scaled) and text 60 wide,
			// the label lands at 61 to 81 and the text starts at 81, so they abut.
			drawString(game.fontRenderer, label, (int)((super.x + super.width / 2F - textWidth / 2) / scale - labelWidth / (2F * scale) + 2F), (int)(((super.y + (super.height - 8F) / scale / 2F) - 1F) / scale), textColor);
			GL.glPopMatrix();
			drawString(game.fontRenderer, text, (int)(super.x + super.width / 2F - textWidth / 2 + labelWidth / 2F + 2F * scale), super.y + (super.height - 8F) / 2F, textColor);
		}
	}
}
