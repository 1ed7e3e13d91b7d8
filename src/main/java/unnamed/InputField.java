/*
 * Single-line text field that shows its placeholder as its initial text, clears it on focus, and
 * passes the text to a TextSubmitListener when Enter is pressed or when a zone to the right of the
 * field is clicked. renderText draws the visible part of the text split at the cursor, a blinking
 * cursor and the selection.
 */
package unnamed;

import org.lwjglx.input.Mouse;

public class InputField extends TextField {

    private final TextSubmitListener listener;
    private final String placeholder;

    public InputField(float x, float y, float width, float height, float fontScale, String placeholder, TextSubmitListener listener) {
        super("Bender", x, y, width, height, fontScale);
        // The placeholder starts out as real text; mouseClicked removes it by comparing against
        // the stored copy.
        this.setText(placeholder);
        this.placeholder = placeholder;
        this.textColor = 0xFFFFFF;
        this.drawBackground = false;
        this.listener = listener;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Coordinates are read again from the mouse, and Y is flipped because its origin is at the
        // bottom: a display height of 1080 and an event Y of 0 give 1079.
        mouseX = Mouse.getX();
        mouseY = this.minecraft.displayHeight - Mouse.getEventY() - 1;

        final boolean hovered = mouseX >= this.x
                && mouseX < this.x + this.width
                && mouseY >= this.y
                && mouseY < this.y + this.height;

        if (visible) {
            setHovered(hovered);
            // Any text equal to the placeholder is cleared, including the same string typed by the
            // user.
            if (focused && this.text.equals(placeholder)) this.setText("");
        }

        if (focused && mouseButton == 0) {
            setCursorPosition(getCursorIndexAt(mouseX));
        }

        // Submit zone: from 15 to 80 scaled units right of the field, at the field's height. It is
        // checked even when the field is not focused or visible.
        if (mouseX >= x + width + ScreenScale.toScreenSize(15) && mouseX < x + width + ScreenScale.toScreenSize(80) && mouseY >= y && mouseY < y + height) {
            listener.onSubmit(this.getText());
        }
    }

    public void renderText(int mouse_x, int mouse_y) {
        VectorDraw.fillRectOpaque(x + ScreenScale.toScreenSize(4), y + ScreenScale.toScreenSize(2), ScreenScale.toScreenSize(359), ScreenScale.toScreenSize(41), ColorPalette.CHARCOAL);

        final int textColor = this.hovered ? this.textColor : this.disabledTextColor;
        // Offsets are relative to viewStart; the min calls keep every substring inside the visible
        // text.
        final int cursorOffset = this.cursorPosition - this.viewStart;
        final int selectionOffset = this.selectionEnd - this.viewStart;
        final String visibleText = this.text.substring(Math.min(this.viewStart, this.text.length()));
        final String beforeCursor = cursorOffset > 0 ? visibleText.substring(0, Math.min(cursorOffset, visibleText.length())) : "";
        final String afterCursor = cursorOffset < visibleText.length() ? visibleText.substring(cursorOffset) : "";

        float tx = x + ScreenScale.toScreenSize(15);
        float ty = y + (height / 2f) + ScreenScale.toScreenSize(this.fontSize / 4f);
        VectorDraw.drawText(this.fontName, beforeCursor, tx, ty, this.fontSize, textColor);
        tx += VectorDraw.measureTextWidth(this.fontName, beforeCursor, this.fontSize);

        // Blink: the cursor shows while tickCount/6 is even, so it is on for 6 ticks and off for 6
        // (ticks 0–5 shown, 6–11 hidden).
        if (this.focused && this.tickCount / 6 % 2 == 0) {
            VectorDraw.fillRectOpaque(tx, ty - ScreenScale.toScreenSize(12),
                    1, ScreenScale.toScreenSize(18), 0xFFD0D0D0);
        }

        if (!afterCursor.isEmpty()) {
            VectorDraw.drawText(this.fontName, afterCursor, tx, ty, this.fontSize, textColor);
        }

        if (selectionOffset != cursorOffset) {
            // The selection runs from the cursor x to the width of the visible text up to
            // selectionEnd.
            final float selWidth = VectorDraw.measureTextWidth(
                    this.fontName, visibleText.substring(0, Math.max(0, Math.min(selectionOffset, visibleText.length()))), this.fontSize);
            float selEnd = selWidth + x + ScreenScale.toScreenSize(15);

            drawSelection(tx, ty - ScreenScale.toScreenSize(5), selEnd - ScreenScale.toScreenSize(1), ty + ScreenScale.toScreenSize(9));
        }
    }

    @Override
    public boolean keyTyped(char c, int keyCode) {
        // super runs first so the submitted text already includes this key's edit; Enter submits
        // only while the field is focused.
        boolean typed = super.keyTyped(c, keyCode);
        // 28 = Enter
        if (this.focused && keyCode == 28) {
            listener.onSubmit(this.getText());
        }
        return typed;
    }
}
