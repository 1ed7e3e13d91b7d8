/*
 * Draws a block of text lines, optionally over a filled rectangle with a border, after turning on
 * alpha blending. Lines are spaced 10 pixels apart and centered as a group vertically within the
 * content area. Each line is either centered on the content width or left-aligned at x.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import org.lwjgl.opengl.GL11;

public class TextPanel extends Widget2 
{
	public boolean visible, hasBackground, centered;
	
	/**
	 * Elements are cast to String when drawn, so anything else added here throws during drawing.
	 */
	public ArrayList lines;
	
	public int x, y, contentWidth, contentHeight, padding, textColor, backgroundColor, borderColorLeft, borderColorRight;
	
	public FontRenderer font;

	public void drawText(GameClient mc, int mouseX, int mouseY) 
	{
		if(visible) 
		{
			GL.glEnable(GL11.GL_BLEND);
	        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
	        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	        drawBackground(mc, mouseX, mouseY);
	        // Group centering: y 0, contentHeight 40, padding 4 and three lines give 0 + 20 + 2 -
	        // 15 = 7, so the lines sit at 7, 17 and 27.
	        int textTop = y + contentHeight / 2 + padding / 2 - lines.size() * 10 / 2;
	        for(int i = 0; i < lines.size(); i++) 
	        {
	        	if(centered)
	        		drawCenteredString(font, (String)lines.get(i), x + contentWidth / 2, textTop + i * 10, textColor);
	        	else
	        		drawString(font, (String)lines.get(i), x, textTop + i * 10, textColor);
	        }
		}
	}
	
	public void drawBackground(GameClient mc, int mouseX, int mouseY) 
	{
		if(hasBackground) 
		{
			// The background extends padding pixels past the content on each side: x 10, padding 4
			// and contentWidth 100 give edges at 6 and 114.
			int width = contentWidth + padding * 2;
			int height = contentHeight + padding * 2;
			int left = x - padding;
			int top = y - padding;
			drawRect(left, top, left + width, top + height, backgroundColor);
			// The top and left borders use borderColorLeft, and the bottom and right borders use
			// borderColorRight.
			drawHorizontalLine(left, left + width, top, borderColorLeft);
			drawHorizontalLine(left, left + width, top + height, borderColorRight);
			drawVerticalLine(left, top, top + height, borderColorLeft);
			drawVerticalLine(left + width, top, top + height, borderColorRight);
		}
	}
	
}
