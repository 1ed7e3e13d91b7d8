package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;

public class TextField2
{
	public static int NO_POSITION = -1;
	public static int DEFAULT_SCALE = 1;
	public static int DEFAULT_STEP = 1;
	public static int CURSOR_COLOR = -3092272;
	public static String PASSWORD_CHAR = "_";

    public FontRenderer fontRenderer;
    public int x, y;
    public int width, height;
    public String text = "";
    public int maxLength = 32;
    public int cursorCounter;
    public boolean enableBackgroundDrawing = true;
    public boolean canLoseFocus = true;
    public boolean isFocused;
    public boolean isEnabled = true;

    /** Index of the first character shown in the box */
    public int lineScrollOffset;
    public int cursorPosition;
    public int selectionEnd;
    public int enabledColor = 14737632;
    public int disabledColor = 7368816;

    /** True if this textbox is visible */
    public boolean visible = true;

    public TextField2(int x, int y, int width, int height)
    {
        this(GameClient.getInstance().fontRenderer, x, y, width, height);
    }

    public TextField2(FontRenderer fontRenderer, int x, int y, int width, int height)
    {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Increments the cursor counter
     */
    public void tick()
    {
        this.cursorCounter++;
    }

    /**
     * Sets the text of the textbox
     */
    public void setText(String newText)
    {
        if (newText.length() > this.maxLength)
        {
            this.text = newText.substring(0, this.maxLength);
        }
        else
        {
            this.text = newText;
        }

        this.moveCursorToEnd();
    }

    /**
     * Returns the contents of the textbox
     */
    public String getText()
    {
        return this.text;
    }

    /**
     * returns the text between the cursor and selectionEnd
     */
    public String getSelectedText()
    {
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        return this.text.substring(start, end);
    }

    /**
     * replaces selected text, or inserts text at the position on the cursor
     */
    public void writeText(String input)
    {
        String result = "";
        String filtered = TextFilter.filter(input);
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        int available = this.maxLength - this.text.length() + (end - start);
        int inserted = 0;

        if (this.text.length() > 0)
        {
            result = result + this.text.substring(0, start);
        }

        if (available < filtered.length())
        {
            result = result + filtered.substring(0, available);
            inserted = available;
        }
        else
        {
            result = result + filtered;
            inserted = filtered.length();
        }

        if (this.text.length() > 0 && end < this.text.length())
        {
            result = result + this.text.substring(end);
        }

        this.text = result;
        this.moveCursorBy(start - this.selectionEnd + inserted);
    }

    /**
     * Deletes the specified number of words starting at the cursor position. Negative numbers will delete words left of
     * the cursor.
     */
    public void deleteWords(int step)
    {
        if (this.text.length() != 0)
        {
            if (this.selectionEnd != this.cursorPosition)
            {
                this.writeText("");
            }
            else
            {
                this.deleteFromCursor(this.getNthWordPosition(step) - this.cursorPosition);
            }
        }
    }

    /**
     * delete the selected text, otherwsie deletes characters from either side of the cursor. params: delete num
     */
    public void deleteFromCursor(int step)
    {
        if (this.text.length() != 0)
        {
            if (this.selectionEnd != this.cursorPosition)
            {
                this.writeText("");
            }
            else
            {
                boolean backwards = step < 0;
                int start = backwards ? this.cursorPosition + step : this.cursorPosition;
                int end = backwards ? this.cursorPosition : this.cursorPosition + step;
                String result = "";

                if (start >= 0)
                {
                    result = this.text.substring(0, start);
                }

                if (end < this.text.length())
                {
                    result = result + this.text.substring(end);
                }

                this.text = result;

                if (backwards)
                {
                    this.moveCursorBy(step);
                }
            }
        }
    }

    /**
     * see getNthWordPositionFrom() params: N
     */
    public int getNthWordPosition(int step)
    {
        return this.getNthWordPositionFrom(step, this.getCursorPosition());
    }

    /**
     * gets the position of the nth word. N may be negative, then it looks backwards. params: N, position
     */
    public int getNthWordPositionFrom(int step, int position)
    {
        return this.findWordPosition(step, position, true);
    }

    public int findWordPosition(int step, int position, boolean skipSpaces)
    {
        int pos = position;
        boolean backwards = step < 0;
        int count = Math.abs(step);

        for (int i = 0; i < count; ++i)
        {
            if (backwards)
            {
                while (skipSpaces && pos > 0 && this.text.charAt(pos - 1) == 32)
                {
                    --pos;
                }

                while (pos > 0 && this.text.charAt(pos - 1) != 32)
                {
                    --pos;
                }
            }
            else
            {
                int length = this.text.length();
                pos = this.text.indexOf(32, pos);

                if (pos == -1)
                {
                    pos = length;
                }
                else
                {
                    while (skipSpaces && pos < length && this.text.charAt(pos) == 32)
                    {
                        ++pos;
                    }
                }
            }
        }

        return pos;
    }

    /**
     * Moves the text cursor by a specified number of characters and clears the selection
     */
    public void moveCursorBy(int offset)
    {
        this.setCursorPosition(this.selectionEnd + offset);
    }

    /**
     * sets the position of the cursor to the provided index
     */
    public void setCursorPosition(int position)
    {
        this.cursorPosition = position;
        int length = this.text.length();

        if (this.cursorPosition < 0)
        {
            this.cursorPosition = 0;
        }

        if (this.cursorPosition > length)
        {
            this.cursorPosition = length;
        }

        this.setSelectionEnd(this.cursorPosition);
    }

    /**
     * sets the cursors position to the beginning
     */
    public void moveCursorToStart()
    {
        this.setCursorPosition(0);
    }

    /**
     * sets the cursors position to after the text
     */
    public void moveCursorToEnd()
    {
        this.setCursorPosition(this.text.length());
    }

    /**
     * Call this method from your GuiScreen to process the keys into the textbox
     */
    public boolean keyTyped(char typedChar, int keyCode)
    {
        if (!this.isFocused)
        {
            return false;
        }
        else
        {
        	switch(typedChar) {
		case '\u0001':
			 this.moveCursorToEnd();
	            this.setSelectionEnd(0);
            return true;
		case '\u0003':
			 Screen.setClipboardString(this.getSelectedText());
			return true;
		case '\u0016':
			if (this.isEnabled)
            {
                this.writeText(Screen.getClipboardString());
            }

            return true;
		case '\u0018':
			Screen.setClipboardString(this.getSelectedText());

            if (this.isEnabled)
            {
                this.writeText("");
            }

            return true;
		default:
        	switch (keyCode)
            {
                case 14:

                    if (Screen.isCtrlKeyDown())
                    {
                        if (this.isEnabled)
                        {
                            this.deleteWords(-1);
                        }
                    }
                    else if (this.isEnabled)
                    {
                        this.deleteFromCursor(-1);
                    }

                    return true;
                case 199:

                    if (Screen.isShiftKeyDown())
                    {
                        this.setSelectionEnd(0);
                    }
                    else
                    {
                        this.moveCursorToStart();
                    }

                    return true;
                case 203:

                    if (Screen.isShiftKeyDown())
                    {
                        if (Screen.isCtrlKeyDown())
                        {
                            this.setSelectionEnd(this.getNthWordPositionFrom(-1, this.getSelectionEnd()));
                        }
                        else
                        {
                            this.setSelectionEnd(this.getSelectionEnd() - 1);
                        }
                    }
                    else if (Screen.isCtrlKeyDown())
                    {
                        this.setCursorPosition(this.getNthWordPosition(-1));
                    }
                    else
                    {
                        this.moveCursorBy(-1);
                    }

                    return true;
                case 205:

                    if (Screen.isShiftKeyDown())
                    {
                        if (Screen.isCtrlKeyDown())
                        {
                            this.setSelectionEnd(this.getNthWordPositionFrom(1, this.getSelectionEnd()));
                        }
                        else
                        {
                            this.setSelectionEnd(this.getSelectionEnd() + 1);
                        }
                    }
                    else if (Screen.isCtrlKeyDown())
                    {
                        this.setCursorPosition(this.getNthWordPosition(1));
                    }
                    else
                    {
                        this.moveCursorBy(1);
                    }

                    return true;
                case 207:

                    if (Screen.isShiftKeyDown())
                    {
                        this.setSelectionEnd(this.text.length());
                    }
                    else
                    {
                        this.moveCursorToEnd();
                    }

                    return true;
                case 211:

                    if (Screen.isCtrlKeyDown())
                    {
                        if (this.isEnabled)
                        {
                            this.deleteWords(1);
                        }
                    }
                    else if (this.isEnabled)
                    {
                        this.deleteFromCursor(1);
                    }

                    return true;
                default:

                    if (TextFilter.isAllowed(typedChar))
                    {
                        if (this.isEnabled)
                        {
                            this.writeText(Character.toString(typedChar));
                        }

                        return true;
                    }
                    else
                    {
                        return false;
                    }
            }
        }
        }
    }

    /**
     * Args: x, y, buttonClicked
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;

        if (this.canLoseFocus)
        {
            this.setFocused(inside);
        }

        if (this.isFocused && mouseButton == 0)
        {
            int relativeX = mouseX - this.x;

            if (this.enableBackgroundDrawing)
            {
                relativeX -= 4;
            }

            String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            this.setCursorPosition(this.fontRenderer.trimToWidth(visibleText, relativeX).length() + this.lineScrollOffset);
        }
    }

    /**
     * Draws the textbox
     */
    public void drawTextBox()
    {
        if (this.isVisible())
        {
            if (this.getEnableBackgroundDrawing())
            {
                Widget2.drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
                Widget2.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
            }

            int color = this.isEnabled ? this.enabledColor : this.disabledColor;
            int cursorOffset = this.cursorPosition - this.lineScrollOffset;
            int selectionOffset = this.selectionEnd - this.lineScrollOffset;
            String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            boolean cursorInText = cursorOffset >= 0 && cursorOffset <= visibleText.length();
            boolean showCursor = this.isFocused && this.cursorCounter / 6 % 2 == 0 && cursorInText;
            int textX = this.enableBackgroundDrawing ? this.x + 4 : this.x;
            int textY = this.enableBackgroundDrawing ? this.y + (this.height - 8) / 2 : this.y;
            int endX = textX;

            if (selectionOffset > visibleText.length())
            {
                selectionOffset = visibleText.length();
            }

            if (visibleText.length() > 0)
            {
                String beforeCursor = cursorInText ? visibleText.substring(0, cursorOffset) : visibleText;
                endX = this.fontRenderer.drawStringWithShadow(beforeCursor, textX, textY, color);
            }

            boolean verticalCursor = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxStringLength();
            int cursorX = endX;

            if (!cursorInText)
            {
                cursorX = cursorOffset > 0 ? textX + this.width : textX;
            }
            else if (verticalCursor)
            {
                cursorX = endX - 1;
                --endX;
            }

            if (visibleText.length() > 0 && cursorInText && cursorOffset < visibleText.length())
            {
                this.fontRenderer.drawStringWithShadow(visibleText.substring(cursorOffset), endX, textY, color);
            }

            if (showCursor)
            {
                if (verticalCursor)
                {
                    Widget2.drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
                }
                else
                {
                    this.fontRenderer.drawStringWithShadow("_", cursorX, textY, color);
                }
            }

            if (selectionOffset != cursorOffset)
            {
                int selectionX = textX + this.fontRenderer.getStringWidth(visibleText.substring(0, selectionOffset));
                this.drawSelectionBox(cursorX, textY - 1, selectionX - 1, textY + 1 + this.fontRenderer.fontHeight);
            }
        }
    }

    /**
     * draws the inverted highlight over the selected text
     */
    public void drawSelectionBox(int left, int top, int right, int bottom)
    {
        if (left < right)
        {
            int temp = left;
            left = right;
            right = temp;
        }

        if (top < bottom)
        {
            int temp = top;
            top = bottom;
            bottom = temp;
        }

        if (right > this.x + this.width)
        {
            right = this.x + this.width;
        }

        if (left > this.x + this.width)
        {
            left = this.x + this.width;
        }

        BufferBuilder buffer = Tessellators.getBuffer();
        GL.glColor4f(0.0F, 0.0F, 255.0F, 255.0F);
        GL.glDisable(GL11.GL_TEXTURE_2D);
        GL.glEnable(GL11.GL_COLOR_LOGIC_OP);
        GL11.glLogicOp(GL11.GL_OR_REVERSE);
        buffer.startDrawingQuads();
        buffer.addVertex((double)left, (double)bottom, 0.0D);
        buffer.addVertex((double)right, (double)bottom, 0.0D);
        buffer.addVertex((double)right, (double)top, 0.0D);
        buffer.addVertex((double)left, (double)top, 0.0D);
        buffer.draw();
        GL.glDisable(GL11.GL_COLOR_LOGIC_OP);
        GL.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Sets the maximum length for the text in this text box. If the current text is longer than this length, the
     * current text will be trimmed.
     */
    public void setMaxStringLength(int len)
    {
        this.maxLength = len;

        if (this.text.length() > len)
        {
            this.text = this.text.substring(0, len);
        }
    }

    /**
     * returns the maximum number of character that can be contained in this textbox
     */
    public int getMaxStringLength()
    {
        return this.maxLength;
    }

    /**
     * returns the current position of the cursor
     */
    public int getCursorPosition()
    {
        return this.cursorPosition;
    }

    /**
     * get enable drawing background and outline
     */
    public boolean getEnableBackgroundDrawing()
    {
        return this.enableBackgroundDrawing;
    }

    /**
     * enable drawing background and outline
     */
    public void setEnableBackgroundDrawing(boolean enabled)
    {
        this.enableBackgroundDrawing = enabled;
    }

    public int getEnabledColor()
    {
        return this.enabledColor;
    }

    /**
     * Sets the text colour for this textbox (disabled text will not use this colour)
     */
    public void setEnabledColor(int color)
    {
        this.enabledColor = color;
    }

    public int getDisabledColor()
    {
        return this.disabledColor;
    }

    /**
     * Sets the colour to use for text in this textbox when this textbox is disabled.
     */
    public void setDisabledColor(int color)
    {
        this.disabledColor = color;
    }

    /**
     * Sets focus to this gui element
     */
    public void setFocused(boolean focused)
    {
        if (focused && !this.isFocused)
        {
            this.cursorCounter = 0;
        }

        this.isFocused = focused;
    }

    /**
     * getter for the focused field
     */
    public boolean isFocused()
    {
        return this.isFocused;
    }

    /**
     * getter for the enabled field
     */
    public boolean isEnabled()
    {
        return this.isEnabled;
    }

    /**
     * setter for the enabled field
     */
    public void setEnabled(boolean enabled)
    {
        this.isEnabled = enabled;
    }

    /**
     * the side of the selection that is not the cursor, may be the same as the cursor
     */
    public int getSelectionEnd()
    {
        return this.selectionEnd;
    }

    /**
     * returns the width of the textbox depending on if background drawing is enabled
     */
    public int getInnerWidth()
    {
        return this.getEnableBackgroundDrawing() ? this.width - 8 : this.width;
    }

    /**
     * Sets the end of the selection integer index
     */
    public void setSelectionEnd(int position)
    {
        int length = this.text.length();

        if (position > length)
        {
            position = length;
        }

        if (position < 0)
        {
            position = 0;
        }

        this.selectionEnd = position;

        if (this.fontRenderer != null)
        {
            if (this.lineScrollOffset > length)
            {
                this.lineScrollOffset = length;
            }

            int innerWidth = this.getInnerWidth();
            String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.lineScrollOffset), innerWidth);
            int visibleEnd = visibleText.length() + this.lineScrollOffset;

            if (position == this.lineScrollOffset)
            {
                this.lineScrollOffset -= this.fontRenderer.trimToWidthDirectional(this.text, innerWidth, true).length();
            }

            if (position > visibleEnd)
            {
                this.lineScrollOffset += position - visibleEnd;
            }
            else if (position <= this.lineScrollOffset)
            {
                this.lineScrollOffset -= this.lineScrollOffset - position;
            }

            if (this.lineScrollOffset < 0)
            {
                this.lineScrollOffset = 0;
            }

            if (this.lineScrollOffset > length)
            {
                this.lineScrollOffset = length;
            }
        }
    }

    /**
     * if true the textbox can lose focus by clicking elsewhere on the screen
     */
    public boolean getCanLoseFocus()
    {
        return this.canLoseFocus;
    }

    /**
     * if true the textbox can lose focus by clicking elsewhere on the screen
     */
    public void setCanLoseFocus(boolean canLoseFocus)
    {
        this.canLoseFocus = canLoseFocus;
    }

    /**
     * getter for the visible field
     */
    public boolean isVisible()
    {
        return this.visible;
    }

    /**
     * setter for the visible field
     */
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
