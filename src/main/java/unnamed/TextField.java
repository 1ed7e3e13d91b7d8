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
  private Predicate<String> validator = Predicates.alwaysTrue();

  /**
   * Same as the base constructor, then applies a text color and a max length.
   */
  public TextField(String string, float x, float y, float width, float height, float padding, int n, int n2) {
    this(string, x, y, width, height, padding);
    this.textColor = n;
    this.setMaxLength(n2);
  }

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
  public void mouseClicked(int n, int n2, int n3) {
    if (this.enabled) {
      boolean bl = n >= this.x && n < this.x + this.width && n2 >= this.y && n2 < this.y + this.height;
      if (this.trackHover) {
        this.setHovered(bl);
      }
      if (this.focusable) {
        this.setFocused(bl);
      }
      // A left click inside the focused field moves the selection start.
      if (bl && this.focused && n3 == 0) {
        this.setSelectionStart(this.getCursorIndexAt(n));
      }
    }
  }

  @Override
  public void mouseDragged(int n, int n2, int n3, long l) {
    super.mouseDragged(n, n2, n3, l);
    this.setSelectionEnd(this.getCursorIndexAt(n));
  }

  /**
   * Returns the first prefix length whose width reaches the offset from x, shifted by viewStart.
   * Past the end it returns the raw length without the viewStart shift.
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
   * Same search as charIndexForWidth but over the field's own text.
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
    // With a border, 8 scaled units are taken from the inner width.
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
      int n = this.active ? this.textColor : this.disabledTextColor;
      // Cursor and selection end are made relative to the first visible character.
      int n2 = this.cursorPosition - this.viewStart;
      int n3 = this.selectionEnd - this.viewStart;
      String string = GuiUtil.trimToWidth(this.fontName, this.text.substring(this.viewStart), this.width, this.fontSize, false);
      boolean bl = n2 >= 0 && n2 <= string.length();
      // The cursor blinks, visible for 10 ticks and hidden for the next 10.
      boolean bl2 = this.focused && this.tickCount / 10 % 2 == 0 && bl;
      float textX = this.hasPadding ? this.x + ScreenScale.toScreenSize(4.0f) : this.x;
      float midY = this.y + this.height / 2.0f;
      float splitX = textX;
      if (n3 > string.length()) {
        n3 = string.length();
      }
      if (!string.isEmpty()) {
        String string2 = bl ? string.substring(0, n2) : string;
        VectorDraw.drawTextShadow(this.fontName, string2, textX, midY, this.fontSize, n);
        splitX = VectorDraw.measureTextWidth(this.fontName, string2, this.fontSize) + textX;
      }
      // A bar cursor is used inside the text or when full; otherwise an underscore is drawn at the
      // end.
      boolean bl3 = this.cursorPosition < this.text.length() || this.text.length() >= this.getCapacity();
      cursorX = splitX;
      // A cursor outside the visible slice is pinned to the left or right edge.
      if (!bl) {
        cursorX = n2 > 0 ? textX + this.width : textX;
      } else if (bl3) {
        cursorX = splitX - 1.0f;
        --splitX;
      }
      if (!string.isEmpty() && bl && n2 < string.length()) {
        VectorDraw.drawTextShadow(this.fontName, string.substring(n2), splitX, midY, this.fontSize, n);
      }
      if (bl2) {
        if (bl3) {
          VectorDraw.fillRectOpaque(cursorX - 1.0f, midY - ScreenScale.toScreenSize(this.height) / 5.0f, 1.0f, ScreenScale.toScreenSize(16.0f), ColorPalette.ORANGE_ALT);
        } else {
          VectorDraw.drawTextShadow(this.fontName, "_", cursorX, midY, this.fontSize, ColorPalette.ORANGE_ALT);
        }
      }
      // The selection spans from the cursor to the selection end, both clipped to the visible
      // slice.
      if (n3 != n2) {
        float selectionX = textX + VectorDraw.measureTextWidth(this.fontName, string.substring(0, n3), this.fontSize);
        this.drawSelection(cursorX, midY - ScreenScale.toScreenSize(this.fontSize / 2.0f), selectionX - 1.0f, midY + ScreenScale.toScreenSize(this.fontSize / 2.0f));
      }
    }
  }

  @Override
  public void setSelectionEnd(int n) {
    // The index is clamped to 0..length before the view is adjusted.
    int n2 = this.text.length();
    if (n > n2) {
      n = n2;
    }
    if (n < 0) {
      n = 0;
    }
    this.selectionEnd = n;
    if (this.container != null) {
      if (this.viewStart > n2) {
        this.viewStart = n2;
      }
      float f = this.width;
      // index just past the last character that fits in the visible area
      int n3 = GuiUtil.trimToWidth(this.fontName, this.text.substring(this.viewStart), f, this.fontSize, false).length() + this.viewStart;
      // Landing on the view start steps the view back by one visible width of text.
      if (n == this.viewStart) {
        this.viewStart -= GuiUtil.trimToWidth(this.fontName, this.text, f, this.fontSize, false).length();
      }
      // Moving past the last visible character shifts the view just enough to show it.
      if (n > n3) {
        this.viewStart += n - n3;
      } else if (n <= this.viewStart) {
        this.viewStart -= this.viewStart - n;
      }
      if (this.viewStart < 0) {
        this.viewStart = 0;
      }
      if (this.viewStart > n2) {
        this.viewStart = n2;
      }
    }
  }

  @Override
  public void drawSelection(float left, float top, float right, float bottom) {
    // The corners are sorted, then the right edge is clipped to the field width.
    float temp;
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
  public void insertText(String string) {
    int n;
    String string2 = "";
    String string3 = TextFilter.filter(string);
    // The selection is replaced; n3 and n2 are its low and high ends.
    int n3 = Math.min(this.cursorPosition, this.selectionEnd);
    int n2 = Math.max(this.cursorPosition, this.selectionEnd);
    // Room left for insertion is the max length minus the text length, adjusted by the selection;
    // inserted text beyond it is cut.
    int n5 = this.maxLength - this.text.length() - (n3 - n2);
    if (!this.text.isEmpty()) {
      string2 = string2 + this.text.substring(0, n3);
    }
    if (n5 < string3.length()) {
      string2 = string2 + string3.substring(0, n5);
      n = n5;
    } else {
      string2 = string2 + string3;
      n = string3.length();
    }
    if (!this.text.isEmpty() && n2 < this.text.length()) {
      string2 = string2 + this.text.substring(n2);
    }
    // The edit is kept only if the validator accepts the whole new text.
    if (this.validator.apply(string2)) {
      this.text = string2;
      this.moveCursorBy(n3 - this.selectionEnd + n);
    }
  }

  @Override
  public void deleteText(int n) {
    if (!this.text.isEmpty()) {
      // With a selection, deleting removes the selection instead of n characters.
      if (this.selectionEnd != this.cursorPosition) {
        this.insertText("");
      } else {
        // A negative n deletes before the cursor, a positive n after it.
        boolean bl = n < 0;
        int n2 = bl ? this.cursorPosition + n : this.cursorPosition;
        int n3 = bl ? this.cursorPosition : this.cursorPosition + n;
        String string = "";
        if (n2 >= 0) {
          string = this.text.substring(0, n2);
        }
        if (n3 < this.text.length()) {
          string = string + this.text.substring(n3);
        }
        if (this.validator.apply(string)) {
          this.text = string;
          if (bl) {
            this.moveCursorBy(n);
          }
        }
      }
    }
  }

  /**
   * Offsets are relative to the construction position, so repeated calls do not add up.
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
