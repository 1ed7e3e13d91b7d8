/*
 * Multi-line text box built on TextField. The text is split at line breaks, each line is wrapped
 * by measured width, and a ScrollBar scrolls the result vertically. The area keeps its own
 * cursorPosition: keyTyped adjusts it after TextField edits the text, mouseClicked sets it by
 * walking the wrapped layout, and renderLines draws the caret there. renderLines and mouseClicked
 * wrap by the same rule, width minus a screen-scaled 40 with one line height per row, so a change
 * to one must be made in the other to keep clicks on the glyphs drawn.
 */
package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjglx.input.Mouse;

public class TextArea
extends TextField {
  public boolean autoScroll = false;
  private final float originX;
  private final float originY;
  private boolean wordWrap = true;
  private final ScrollBar scrollBar = new ScrollBar();
  /**
   * The area's own caret index, returned by getCursorPosition; -1 blocks line-break insertion in
   * keyTyped.
   */
  private int cursorPosition;
  private static final IntBuffer viewportBuffer = BufferUtils.createIntBuffer(16);

  /**
   * The colour and length limit are applied after delegation, replacing the unlimited length set
   * there.
   */
  public TextArea(String string, float x, float y, float width, float height, float padding, int textColor, int maxLength) {
    this(string, x, y, width, height, padding);
    this.textColor = textColor;
    this.setMaxLength(maxLength);
  }

  public TextArea(String string, float x, float y, float width, float height, float padding) {
    super(string, x, y, width, height, padding);
    this.originX = x;
    this.originY = y;
    // The scroll viewport uses the height given at construction.
    this.scrollBar.setViewHeight(this.height);
    this.setMaxLength(Integer.MAX_VALUE);
    this.enabled = true;
  }

  /** Puts the area's cursor at this index of the text; -1 shows no cursor. */
  public void setCursorIndex(int index) {
    this.cursorPosition = index;
  }

  /** Second name of setMaxLength. */
  public void setMaxChars(int maxChars) {
    this.setMaxLength(maxChars);
  }

  public void setWrapping(boolean wrap) {
    this.wordWrap = wrap;
  }

  @Override
  public boolean keyTyped(char c, int keyCode) {
    if (this.isFocused() && this.enabled) {
      String before = this.getText();
      this.setText(before);
      // Line breaks are spliced into the text at the area's cursor here, before TextField handles
      // the key.
      if ((c == '\r' || c == '\n') && this.cursorPosition >= 0) {
        this.setText(before.substring(0, this.cursorPosition) + c + before.substring(this.cursorPosition));
      }
      this.updateLayout();
      // The field's cursor is synced to the area's before delegating, so TextField edits at the
      // same index.
      this.setCursorPosition(this.cursorPosition);
      boolean handled = this.enabled && super.keyTyped(c, keyCode);
      String after = this.getText();
      // For keys other than 211, the cursor moves by the change in length. With the cursor at 3,
      // typing a character or Enter moves it to 4, and a one-character removal moves it to 2.
      if (keyCode != 211) {
        this.cursorPosition += after.length() - before.length();
      }
      // Key code 203 steps one left and 205 one right, kept between 0 and the text length.
      if (keyCode == 203 && this.cursorPosition > 0) {
        --this.cursorPosition;
      }
      if (keyCode == 205 && this.cursorPosition < after.length()) {
        ++this.cursorPosition;
      }
      return handled;
    }
    return false;
  }

  @Override
  public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // The passed coordinates are replaced by the live mouse position. Its y is flipped with
    // displayHeight from the bottom-origin reading.
    mouseX = Mouse.getX();
    mouseY = this.minecraft.displayHeight - Mouse.getEventY() - 1;
    if (this.enabled) {
      boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
      if (this.trackHover) {
        this.setHovered(inside);
      }
      if (this.focusable) {
        this.setFocused(inside);
      }
      if (this.focused && mouseButton == 0) {
        this.setSelectionStart(this.getCursorIndexAt(mouseX));
      }
    }
    // A press that lands on the scroll thumb starts a drag instead of moving the caret.
    if (!this.scrollBar.handlePress(mouseX, mouseY, mouseButton) && mouseButton == 0 && this.enabled) {
      // map the click position to a character index across the wrapped lines
      float clickX = mouseX - this.x;
      // Adding the scroll offset turns the click into a content coordinate, less the 4-unit top
      // inset.
      float clickY = mouseY - this.y - ScreenScale.toScreenSize(4.0f) + this.scrollBar.getScrollOffset();
      this.cursorPosition = 0;
      int charIndex = 0;
      float lineHeight = VectorDraw.measureTextBoxHeight(this.fontName, "A", this.width, this.fontSize);
      float wrapWidth = this.width - ScreenScale.toScreenSize(40.0f);
      float lineY = 0.0f;
      // Each character counts one index, and the break after each line counts one more, matching
      // the single break character in the text.
      for (String string : this.splitLines()) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : string.toCharArray()) {
          this.cursorPosition = charIndex;
          float lineWidth = VectorDraw.measureTextWidth(this.fontName, stringBuilder.append(c).toString(), this.fontSize);
          // A row ends on the character that overflows it. A click above the next row stops here
          // with the cursor on that character, which is the end of the clicked row.
          if (lineWidth > wrapWidth) {
            lineY += lineHeight;
            stringBuilder = new StringBuilder();
            if (clickY < lineY) {
              break;
            }
          }
          // A click in this row at or left of the prefix width places the cursor on this character
          // and returns.
          if (clickY > lineY && clickY <= lineY + lineHeight && clickX <= lineWidth) {
            return;
          }
          ++charIndex;
        }
        this.cursorPosition = charIndex;
        lineY += lineHeight;
        ++charIndex;
        if (clickY < lineY) {
          break;
        }
      }
      // Example: "ab\ncd" with rows 10 high and a click at y 15, right of "cd". No glyph matches,
      // the cursor passes 2 and ends at 5 when the loop stops, which is the text length. A click
      // below the last row also goes to the text's end.
      if (clickY >= lineY) {
        this.cursorPosition = this.getText().length();
      }
    }
  }

  /**
   * Lines wrap instead of scrolling sideways, so the view always starts at the first character.
   */
  private void updateLayout() {
    this.viewStart = 0;
  }

  /**
   * Each '\r' or '\n' ends a line, so "\r\n" yields an empty line between. A trailing break yields
   * a final empty line, and empty text gives one empty line.
   */
  private List<String> splitLines() {
    ArrayList<String> arrayList = new ArrayList<String>();
    StringBuilder stringBuilder = new StringBuilder();
    for (char c : this.getText().toCharArray()) {
      if (c == '\r' || c == '\n') {
        arrayList.add(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        continue;
      }
      stringBuilder.append(c);
    }
    arrayList.add(stringBuilder.toString());
    return arrayList;
  }

  public void renderLines(int mouseX, int mouseY) {
    float lineWidth;
    if (this.hasPadding) {
      this.drawBorder();
    }
    int color = this.active ? this.textColor : this.disabledTextColor;
    // The caret is visible for 10 ticks out of every 20.
    boolean cursorBlinkOn = this.isFocused() && this.tickCount / 10 % 2 == 0;
    List<String> lines = this.splitLines();
    // Rows start at minus the scroll offset, so scrolling moves them up.
    float lineY = -this.scrollBar.getScrollOffset();
    float lineHeight = VectorDraw.measureTextBoxHeight(this.fontName, "A", this.width, this.fontSize);
    float wrapWidth = this.width - ScreenScale.toScreenSize(40.0f);
    int charIndex = 0;
    for (String string : lines) {
      StringBuilder stringBuilder = new StringBuilder();
      for (char c : string.toCharArray()) {
        lineWidth = VectorDraw.measureTextWidth(this.fontName, stringBuilder.append(c).toString(), this.fontSize);
        // The overflowing character is drawn as the last one of the row before the builder
        // restarts.
        if (lineWidth > wrapWidth) {
          VectorDraw.drawText(this.fontName, stringBuilder.toString(), this.x + ScreenScale.toScreenSize(4.0f), this.y + ScreenScale.toScreenSize(12.0f) + lineY, this.fontSize, color);
          lineY += lineHeight;
          stringBuilder = new StringBuilder();
        }
        // The caret sits at the left edge of the character whose index equals cursorPosition,
        // measured as the width of the row text before it.
        if (cursorBlinkOn && charIndex == this.cursorPosition && this.enabled && stringBuilder.length() > 0) {
          VectorDraw.fillRectOpaque(this.x + VectorDraw.measureTextWidth(this.fontName, stringBuilder.substring(0, stringBuilder.length() - 1), this.fontSize), this.y + ScreenScale.toScreenSize(4.0f) + lineY, 1.0f, lineHeight, ColorPalette.ORANGE_ALT);
        }
        ++charIndex;
      }
      VectorDraw.drawText(this.fontName, stringBuilder.toString(), this.x + ScreenScale.toScreenSize(4.0f), this.y + ScreenScale.toScreenSize(12.0f) + lineY, this.fontSize, color);
      lineY += lineHeight;
      ++charIndex;
    }
    // Undoing the scroll gives the full laid-out height plus the 4-unit inset. For example, 5 rows
    // of 10 at offset 20 end with lineY 30, so the content height is 54.
    this.scrollBar.setContentHeight(lineY + this.scrollBar.getScrollOffset() + ScreenScale.toScreenSize(4.0f));
    // The track sits 20 in from the right edge, inside the 40 that wrapping leaves free.
    this.scrollBar.render(this.x + this.width - ScreenScale.toScreenSize(20.0f), this.y + ScreenScale.toScreenSize(4.0f), this.height - ScreenScale.toScreenSize(24.0f), this.y + this.height - ScreenScale.toScreenSize(8.0f));
  }

  @Override
  public float getInnerWidth() {
    return super.getInnerWidth();
  }

  public float getOriginX() {
    return this.originX;
  }

  public float getOriginY() {
    return this.originY;
  }

  /**
   * Returns the area's cursor rather than the inherited one.
   */
  @Override
  public int getCursorPosition() {
    return this.cursorPosition;
  }

  @Override
  public boolean hasBorder() {
    return super.hasBorder();
  }

  @Override
  public boolean isVisible() {
    return super.isVisible();
  }

  @Override
  public int getCapacity() {
    return super.getCapacity();
  }

  @Override
  public int clampIndex(int n) {
    return super.clampIndex(n);
  }

  @Override
  public int selectWord(int count, int position) {
    return super.selectWord(count, position);
  }

  @Override
  public int getSelectionStart() {
    return super.getSelectionStart();
  }

  @Override
  public String getDisplayText() {
    return super.getDisplayText();
  }

  @Override
  public String getText() {
    return super.getText();
  }

  public ScrollBar getScrollBar() {
    return this.scrollBar;
  }

  @Override
  public void setSelectionEnd(int n) {
    super.setSelectionEnd(n);
  }

  public void setAutoScroll(boolean bl) {
    this.autoScroll = bl;
  }
}
