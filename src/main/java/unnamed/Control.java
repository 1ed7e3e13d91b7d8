package unnamed;

/**
 * A one-line text input in float screen coordinates: text, a cursor and a selection (from the
 * cursor to selectionEnd), a view that starts at viewStart, keyboard editing and focus by click.
 * The base draws with the given FontRenderer; TextField draws with NanoVG instead.
 */
public class Control extends Widget2 {
    /** The renderer that measures and draws the text; the view only scrolls when it is set. */
    protected FontRenderer container;
    public float x;
    public float y;
    public float width;
    public float height;
    public String text = "";
    protected int maxLength = 32;
    protected int tickCount;
    protected int viewStart;
    protected int cursorPosition;
    protected int selectionEnd;
    protected boolean focused;
    protected boolean focusable = true;
    public boolean active = true;
    protected boolean visible = true;
    protected boolean hovered;
    protected boolean trackHover = true;
    protected boolean drawBackground = true;
    protected boolean hasPadding = true;
    protected int textColor = 14737632;
    protected int disabledTextColor = 7368816;
    protected int zIndex;

    public Control(FontRenderer container, float x, float y, float width, float height) {
        this.container = container;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Advances the cursor blink.
     */
    public void update() {
        ++this.tickCount;
    }

    public void setText(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.setCursorPosition(this.text.length());
    }

    public String getText() {
        return this.text;
    }

    /**
     * The text between the cursor and the selection end.
     */
    public String getDisplayText() {
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        return this.text.substring(start, end);
    }

    public void reset() {
        this.text = "";
        this.viewStart = 0;
        this.setCursorPosition(0);
    }

    /**
     * Replaces the selection, or inserts at the cursor, with as much of the text as fits.
     */
    public void insertText(String input) {
        String result = "";
        String filtered = TextFilter.filter(input);
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        int available = this.maxLength - this.text.length() - (start - end);
        int inserted;
        if (!this.text.isEmpty()) {
            result = result + this.text.substring(0, start);
        }
        if (available < filtered.length()) {
            result = result + filtered.substring(0, available);
            inserted = available;
        } else {
            result = result + filtered;
            inserted = filtered.length();
        }
        if (!this.text.isEmpty() && end < this.text.length()) {
            result = result + this.text.substring(end);
        }
        this.text = result;
        this.setCursorPosition(start + inserted);
    }

    /**
     * Deletes the selection, or count characters after the cursor (before it when negative).
     */
    public void deleteText(int count) {
        if (this.text.isEmpty()) {
            return;
        }
        if (this.selectionEnd != this.cursorPosition) {
            this.insertText("");
            return;
        }
        boolean backwards = count < 0;
        int start = backwards ? this.cursorPosition + count : this.cursorPosition;
        int end = backwards ? this.cursorPosition : this.cursorPosition + count;
        String result = "";
        if (start >= 0) {
            result = this.text.substring(0, start);
        }
        if (end < this.text.length()) {
            result = result + this.text.substring(end);
        }
        this.text = result;
        if (backwards) {
            this.setCursorPosition(this.cursorPosition + count);
        }
    }

    /**
     * Index of the count-th word boundary from position; a negative count looks backwards.
     */
    public int selectWord(int count, int position) {
        return this.findNthWord(count, position, true);
    }

    /**
     * As selectWord; skipSpaces also passes over the spaces next to a word.
     */
    public int findNthWord(int count, int position, boolean skipSpaces) {
        int pos = position;
        boolean backwards = count < 0;
        for (int i = 0; i < Math.abs(count); ++i) {
            if (backwards) {
                while (skipSpaces && pos > 0 && this.text.charAt(pos - 1) == ' ') {
                    --pos;
                }
                while (pos > 0 && this.text.charAt(pos - 1) != ' ') {
                    --pos;
                }
            } else {
                int length = this.text.length();
                pos = this.text.indexOf(' ', pos);
                if (pos == -1) {
                    pos = length;
                } else {
                    while (skipSpaces && pos < length && this.text.charAt(pos) == ' ') {
                        ++pos;
                    }
                }
            }
        }
        return pos;
    }

    public int clampIndex(int index) {
        return Math.max(0, Math.min(index, this.text.length()));
    }

    /**
     * Moves the cursor and drops the selection.
     */
    public void setCursorPosition(int position) {
        this.cursorPosition = this.clampIndex(position);
        this.setSelectionEnd(this.cursorPosition);
    }

    public void setCursorToStart() {
        this.setCursorPosition(0);
    }

    /**
     * Moves the cursor by offset from the selection end and drops the selection.
     */
    public void moveCursorBy(int offset) {
        this.setCursorPosition(this.selectionEnd + offset);
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    /**
     * Moves the cursor, which is the start of the selection, and keeps the selection end.
     */
    public void setSelectionStart(int position) {
        this.cursorPosition = this.clampIndex(position);
    }

    public int getSelectionStart() {
        return this.cursorPosition;
    }

    /**
     * Sets the selection end and scrolls the view so that it stays visible.
     */
    public void setSelectionEnd(int position) {
        int length = this.text.length();
        position = Math.max(0, Math.min(position, length));
        this.selectionEnd = position;
        if (this.container != null) {
            if (this.viewStart > length) {
                this.viewStart = length;
            }
            float innerWidth = this.getInnerWidth();
            int lastVisible = this.container.trimToWidth(this.text.substring(this.viewStart), innerWidth).length() + this.viewStart;
            if (position == this.viewStart) {
                this.viewStart -= this.container.trimToWidthDirectional(this.text, innerWidth, true).length();
            }
            if (position > lastVisible) {
                this.viewStart += position - lastVisible;
            } else if (position <= this.viewStart) {
                this.viewStart -= this.viewStart - position;
            }
            this.viewStart = Math.max(0, Math.min(this.viewStart, length));
        }
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
            this.setSelectionStart(this.cursorPosition);
            this.setSelectionEnd(this.selectionEnd);
        }
    }

    public void setMaxStringLength(int maxLength) {
        this.setMaxLength(maxLength);
    }

    public int getCapacity() {
        return this.maxLength;
    }

    /**
     * Edits the text for a key press while focused: arrows, Home and End move (with Shift they
     * select), Backspace and Delete remove (whole words with Ctrl), Ctrl+A, C, V and X work on
     * the selection and the clipboard. Returns whether the key was used.
     */
    public boolean keyTyped(char typedChar, int keyCode) {
        return this.textboxKeyTyped(typedChar, keyCode);
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.focused) {
            return false;
        }
        switch (typedChar) {
            case '\u0001':
                this.setCursorPosition(this.text.length());
                this.setSelectionEnd(0);
                return true;
            case '\u0003':
                Screen.setClipboardString(this.getDisplayText());
                return true;
            case '\u0016':
                if (this.active) {
                    this.insertText(Screen.getClipboardString());
                }
                return true;
            case '\u0018':
                Screen.setClipboardString(this.getDisplayText());
                if (this.active) {
                    this.insertText("");
                }
                return true;
            default:
                break;
        }
        switch (keyCode) {
            case 14:
                if (this.active) {
                    if (Screen.isCtrlKeyDown()) {
                        this.deleteWords(-1);
                    } else {
                        this.deleteText(-1);
                    }
                }
                return true;
            case 211:
                if (this.active) {
                    if (Screen.isCtrlKeyDown()) {
                        this.deleteWords(1);
                    } else {
                        this.deleteText(1);
                    }
                }
                return true;
            case 199:
                if (Screen.isShiftKeyDown()) {
                    this.setSelectionEnd(0);
                } else {
                    this.setCursorPosition(0);
                }
                return true;
            case 207:
                if (Screen.isShiftKeyDown()) {
                    this.setSelectionEnd(this.text.length());
                } else {
                    this.setCursorPosition(this.text.length());
                }
                return true;
            case 203:
            case 205:
                int step = keyCode == 203 ? -1 : 1;
                if (Screen.isShiftKeyDown()) {
                    this.setSelectionEnd(Screen.isCtrlKeyDown() ? this.selectWord(step, this.selectionEnd) : this.selectionEnd + step);
                } else if (Screen.isCtrlKeyDown()) {
                    this.setCursorPosition(this.selectWord(step, this.cursorPosition));
                } else {
                    this.setCursorPosition(this.selectionEnd + step);
                }
                return true;
            default:
                if (TextFilter.isAllowed(typedChar)) {
                    if (this.active) {
                        this.insertText(Character.toString(typedChar));
                    }
                    return true;
                }
                return false;
        }
    }

    private void deleteWords(int count) {
        if (this.selectionEnd != this.cursorPosition) {
            this.insertText("");
        } else {
            this.deleteText(this.selectWord(count, this.cursorPosition) - this.cursorPosition);
        }
    }

    /**
     * A click inside focuses the field (one outside unfocuses it when it may lose focus) and
     * puts the cursor under the mouse.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        if (this.trackHover) {
            this.setHovered(inside);
        }
        if (this.focusable) {
            this.setFocused(inside);
        }
        if (this.focused && mouseButton == 0 && this.container != null) {
            float relativeX = mouseX - this.x - (this.hasPadding ? 4.0F : 0.0F);
            String visible = this.container.trimToWidth(this.text.substring(this.viewStart), this.getInnerWidth());
            this.setCursorPosition(this.container.trimToWidth(visible, relativeX).length() + this.viewStart);
        }
    }

    public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
    }

    public float getInnerWidth() {
        return this.hasBorder() ? this.width - 8.0F : this.width;
    }

    public void draw() {
        this.render();
    }

    public void render() {
        this.drawTextBox();
    }

    /**
     * Draws the box, the visible text, the blinking cursor and the selection.
     */
    public void drawTextBox() {
        if (!this.isVisible()) {
            return;
        }
        if (this.hasBorder()) {
            Widget2.drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
            Widget2.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
        }
        int color = this.active ? this.textColor : this.disabledTextColor;
        int cursor = this.cursorPosition - this.viewStart;
        int selection = this.selectionEnd - this.viewStart;
        String visible = this.container.trimToWidth(this.text.substring(this.viewStart), this.getInnerWidth());
        boolean cursorInText = cursor >= 0 && cursor <= visible.length();
        boolean showCursor = this.focused && this.tickCount / 6 % 2 == 0 && cursorInText;
        float textX = this.hasPadding ? this.x + 4 : this.x;
        float textY = this.hasPadding ? this.y + (this.height - 8) / 2 : this.y;
        float endX = textX;
        if (selection > visible.length()) {
            selection = visible.length();
        }
        if (!visible.isEmpty()) {
            String beforeCursor = cursorInText ? visible.substring(0, cursor) : visible;
            endX = this.container.drawStringWithShadow(beforeCursor, textX, textY, color);
        }
        boolean barCursor = this.cursorPosition < this.text.length() || this.text.length() >= this.maxLength;
        float cursorX = endX;
        if (!cursorInText) {
            cursorX = cursor > 0 ? textX + this.width : textX;
        } else if (barCursor) {
            cursorX = endX - 1;
            --endX;
        }
        if (!visible.isEmpty() && cursorInText && cursor < visible.length()) {
            this.container.drawStringWithShadow(visible.substring(cursor), endX, textY, color);
        }
        if (showCursor) {
            if (barCursor) {
                Widget2.drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.container.fontHeight, -3092272);
            } else {
                this.container.drawStringWithShadow("_", cursorX, textY, color);
            }
        }
        if (selection != cursor) {
            float selectionX = textX + this.container.getStringWidth(visible.substring(0, selection));
            this.drawSelection(cursorX, textY - 1, selectionX - 1, textY + 1 + this.container.fontHeight);
        }
    }

    /**
     * Shades the selected part of the text.
     */
    public void drawSelection(float left, float top, float right, float bottom) {
        if (right > this.x + this.width) {
            right = this.x + this.width;
        }
        if (left > this.x + this.width) {
            left = this.x + this.width;
        }
        Widget2.drawRect(left, top, right, bottom, 0x550000FF);
    }

    public void setFocused(boolean focused) {
        if (focused && !this.focused) {
            this.tickCount = 0;
        }
        this.focused = focused;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setEditable(boolean editable) {
        this.active = editable;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public boolean hasBorder() {
        return this.drawBackground;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
