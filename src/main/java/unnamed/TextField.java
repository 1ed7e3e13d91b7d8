/*
 * Single-line text input drawn with a named vector font. It maps mouse x to character indices by
 * measuring text prefixes, and it draws the text split at the cursor with a blinking caret and a
 * selection box. It also keeps viewStart, the first visible index, following the selection end.
 * insertText and deleteText build a candidate string and commit it only if the validator accepts
 * it; the default accepts everything. setOffsetX and setOffsetY place the field relative to the
 * constructor's position.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class TextField
extends Control {
  protected static final GameClient minecraft = GameClient.getInstance();
  protected final float padding;
  protected String fontName;
  protected int fontSize;
  protected final float originX;
  protected final float originY;
  protected boolean enabled;
  /**
   * Checked on each insert and delete; it is not applied to text set by other means.
   */
  private Predicate<String> validator = Predicates.alwaysTrue();

  public TextField(String string, float x, float y, float width, float height, float padding, int textColor, int maxLength) {
    this(string, x, y, width, height, padding);
    this.textColor = textColor;
    this.setMaxLength(maxLength);
  }

  /**
   * The first argument is the font name, not initial text; font size starts at 18.
   */
  public TextField(String string, float x, float y, float width, float height, float padding) {
    super(minecraft.fontRenderer, x, y, width, height);
    this.padding = padding;
    this.fontSize = 18;
    this.fontName = string;
    this.originX = x;
    this.originY = y;
    this.enabled = true;
  }

  @Override
  public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    if (this.enabled) {
      // The hit test includes the left and top edges and excludes the right and bottom ones.
      boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
      if (this.trackHover) {
        this.setHovered(inside);
      }
      if (this.focusable) {
        this.setFocused(inside);
      }
      // A left click inside the focused field moves the selection start.
      if (inside && this.focused && mouseButton == 0) {
        this.setSelectionStart(this.getCursorIndexAt(mouseX));
      }
    }
  }

  @Override
  public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
    super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceClick);
    // Dragging moves the selection end under the pointer while the start stays fixed.
    this.setSelectionEnd(this.getCursorIndexAt(mouseX));
  }

  /**
   * Returns the first n whose prefix is at least as wide as the offset from the left edge, plus
   * viewStart. Prefixes of width 0, 7 and 14 with offset 12 give n=2, so clicks round toward the
   * later boundary. Past the whole string, it returns string.length() without the viewStart shift.
   */
  public int charIndexForWidth(float screenX, String string) {
    float offset = screenX - this.x;
    for (int n = 0; n <= string.length(); ++n) {
      float prefixWidth = VectorDraw.measureTextWidth(this.fontName, string.substring(0, n), this.fontSize);
      if (!(prefixWidth >= offset)) continue;
      return n + this.viewStart;
    }
    return string.length();
  }

  /**
   * Works like charIndexForWidth but measures the text from viewStart; a click past the end gives
   * the full text length.
   */
  public int getCursorIndexAt(float screenX) {
    float offset = screenX - this.x;
    for (int i = 0; i <= this.text.length() - this.viewStart; ++i) {
      float prefixWidth = VectorDraw.measureTextWidth(this.fontName, this.text.substring(this.viewStart, this.viewStart + i), this.fontSize);
      if (!(prefixWidth >= offset)) continue;
      return i + this.viewStart;
    }
    return this.text.length();
  }

  @Override
  public float getInnerWidth() {
    // With a border, the inner width is a screen-scaled 8 less.
    return this.hasBorder() ? this.width - ScreenScale.toScreenSize(8.0f) : this.width;
  }

  protected void drawBorder() {
    VectorDraw.fillRectWithBorder(this.x - 1.0f, this.y - 1.0f, this.width + 1.0f, this.height + 1.0f, 1.0f, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);
  }

  @Override
  public void render() {
    if (this.isVisible()) {
      float cursorX;
      if (this.hasBorder()) {
        this.drawBorder();
      }
      int color = this.active ? this.textColor : this.disabledTextColor;
      // Both indices are relative to viewStart, matching the trimmed visible string.
      int cursorIndex = this.cursorPosition - this.viewStart;
      int selectionIndex = this.selectionEnd - this.viewStart;
      String visible = GuiUtil.trimToWidth(this.fontName, this.text.substring(this.viewStart), this.width, this.fontSize, false);
      boolean cursorInView = cursorIndex >= 0 && cursorIndex <= visible.length();
      boolean cursorBlinkOn = this.focused && this.tickCount / 10 % 2 == 0 && cursorInView;
      float textX = this.hasPadding ? this.x + ScreenScale.toScreenSize(4.0f) : this.x;
      float midY = this.y + this.height / 2.0f;
      float splitX = textX;
      if (selectionIndex > visible.length()) {
        selectionIndex = visible.length();
      }
      if (!visible.isEmpty()) {
        // The text is drawn in two parts so the caret can sit between them.
        String beforeCursor = cursorInView ? visible.substring(0, cursorIndex) : visible;
        VectorDraw.drawTextShadow(this.fontName, beforeCursor, textX, midY, this.fontSize, color);
        splitX = VectorDraw.measureTextWidth(this.fontName, beforeCursor, this.fontSize) + textX;
      }
      // A thin bar is used inside the text or when the field is full; otherwise an underscore
      // follows the last character.
      boolean barCursor = this.cursorPosition < this.text.length() || this.text.length() >= this.getCapacity();
      cursorX = splitX;
      if (!cursorInView) {
        // A cursor outside the view is pinned to the right edge if past it, otherwise to the left.
        cursorX = cursorIndex > 0 ? textX + this.width : textX;
      } else if (barCursor) {
        cursorX = splitX - 1.0f;
        --splitX;
      }
      if (!visible.isEmpty() && cursorInView && cursorIndex < visible.length()) {
        VectorDraw.drawTextShadow(this.fontName, visible.substring(cursorIndex), splitX, midY, this.fontSize, color);
      }
      if (cursorBlinkOn) {
        if (barCursor) {
          VectorDraw.fillRectOpaque(cursorX - 1.0f, midY - ScreenScale.toScreenSize(this.height) / 5.0f, 1.0f, ScreenScale.toScreenSize(16.0f), ColorPalette.ORANGE_ALT);
        } else {
          VectorDraw.drawTextShadow(this.fontName, "_", cursorX, midY, this.fontSize, ColorPalette.ORANGE_ALT);
        }
      }
      // The selection box spans from the caret to the selection end and is fontSize tall around
      // the midline.
      if (selectionIndex != cursorIndex) {
        float selectionX = textX + VectorDraw.measureTextWidth(this.fontName, visible.substring(0, selectionIndex), this.fontSize);
        this.drawSelection(cursorX, midY - ScreenScale.toScreenSize(this.fontSize / 2.0f), selectionX - 1.0f, midY + ScreenScale.toScreenSize(this.fontSize / 2.0f));
      }
    }
  }

  @Override
  public void setSelectionEnd(int position) {
    int length = this.text.length();
    // position is clamped to 0..length, and the view scrolls only when the field has a container.
    if (position > length) {
      position = length;
    }
    if (position < 0) {
      position = 0;
    }
    this.selectionEnd = position;
    if (this.container != null) {
      if (this.viewStart > length) {
        this.viewStart = length;
      }
      float visibleWidth = this.width;
      // index just past the last character that fits in the visible area
      int lastVisible = GuiUtil.trimToWidth(this.fontName, this.text.substring(this.viewStart), visibleWidth, this.fontSize, false).length() + this.viewStart;
      // Reaching the left edge pages back by as many characters as fit from the text's start. With
      // 10 fitting and viewStart 15, selecting 15 gives viewStart 5.
      if (position == this.viewStart) {
        this.viewStart -= GuiUtil.trimToWidth(this.fontName, this.text, visibleWidth, this.fontSize, false).length();
      }
      // Moving past the last visible index scrolls just enough: lastVisible 10 and position 13
      // give viewStart 3. A position left of the view sets viewStart to it.
      if (position > lastVisible) {
        this.viewStart += position - lastVisible;
      } else if (position <= this.viewStart) {
        this.viewStart -= this.viewStart - position;
      }
      if (this.viewStart < 0) {
        this.viewStart = 0;
      }
      if (this.viewStart > length) {
        this.viewStart = length;
      }
    }
  }

  @Override
  public void drawSelection(float left, float top, float right, float bottom) {
    float temp;
    // After the swaps, left and top hold the larger values. Both x values are clipped to the
    // field's right edge.
    if (left < right) {
      temp = left;
      left = right;
      right = temp;
    }
    if (top < bottom) {
      temp = top;
      top = bottom;
      bottom = temp;
    }
    if (right > this.x + this.width) {
      right = this.x + this.width;
    }
    if (left > this.x + this.width) {
      left = this.x + this.width;
    }
    VectorDraw.fillRect(left, top, right - left, bottom - top, ColorPalette.ORANGE_ALT, 0.25f);
  }

  @Override
  public void insertText(String input) {
    int inserted;
    String result = "";
    String filtered = TextFilter.filter(input);
    // The selection is replaced; start and end are its low and high ends.
    int start = Math.min(this.cursorPosition, this.selectionEnd);
    int end = Math.max(this.cursorPosition, this.selectionEnd);
    // The selected span frees its length. With maxLength 10, 8 characters and selection 2..5,
    // available is 5, so inserting "abcdefg" keeps "abcde".
    int available = this.maxLength - this.text.length() - (start - end);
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
    // If the validator rejects the result, neither the text nor the cursor changes.
    if (this.validator.apply(result)) {
      this.text = result;
      // The offset is the distance from selectionEnd to just past the inserted text: start 2,
      // selectionEnd 5 and 3 inserted give 0.
      this.moveCursorBy(start - this.selectionEnd + inserted);
    }
  }

  @Override
  public void deleteText(int count) {
    if (!this.text.isEmpty()) {
      // With a selection, deleting removes the selection instead of count characters.
      if (this.selectionEnd != this.cursorPosition) {
        this.insertText("");
      } else {
        // A negative count deletes before the cursor, a positive count after it.
        boolean backwards = count < 0;
        // With cursor 5, a count of -1 removes index 4 and moves the cursor back 1; a count of +1
        // removes index 5 and leaves the cursor.
        int start = backwards ? this.cursorPosition + count : this.cursorPosition;
        int end = backwards ? this.cursorPosition : this.cursorPosition + count;
        String result = "";
        // A start before 0 drops the whole head, and an end at or past the length drops the tail.
        if (start >= 0) {
          result = this.text.substring(0, start);
        }
        if (end < this.text.length()) {
          result = result + this.text.substring(end);
        }
        if (this.validator.apply(result)) {
          this.text = result;
          if (backwards) {
            this.moveCursorBy(count);
          }
        }
      }
    }
  }

  /**
   * Offsets are measured from the constructor's position, so repeated calls do not add up.
   */
  public void setOffsetX(float f) {
    this.x = this.originX + f;
  }

  public void setOffsetY(float f) {
    this.y = this.originY + f;
  }

  public void setEnabled(boolean bl) {
    this.enabled = bl;
  }

  public void setValidator(Predicate<String> predicate) {
    this.validator = predicate;
  }

  /** Second name of {@link #setValidator}. */
  public void setFilter(Predicate<String> predicate) {
    this.setValidator(predicate);
  }

  /** Second name of setDrawBackground: whether the box's border and background are drawn. */
  public void setBordered(boolean bordered) {
    this.setDrawBackground(bordered);
  }

  @Override
  public void setVisible(boolean bl) {
    super.setVisible(bl);
  }

  @Override
  public void setZIndex(int n) {
    super.setZIndex(n);
  }
}
