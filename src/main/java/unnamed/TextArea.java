package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjglx.input.Mouse;

public class TextArea
extends TextField {
  /**
   * Multi-line field whose cursor index is tracked separately and whose content scrolls with its
   * own ScrollBar.
   */
  public boolean autoScroll = false;
  private final float originX;
  private final float originY;
  private boolean wordWrap = true;
  private final ScrollBar scrollBar = new ScrollBar();
  private int cursorPosition;
  private static final IntBuffer viewportBuffer = BufferUtils.createIntBuffer(16);

  public TextArea(String string, float x, float y, float width, float height, float padding, int n, int n2) {
    this(string, x, y, width, height, padding);
    this.textColor = n;
    this.setMaxLength(n2);
  }

  public TextArea(String string, float x, float y, float width, float height, float padding) {
    super(string, x, y, width, height, padding);
    this.originX = x;
    this.originY = y;
    this.scrollBar.setViewHeight(this.height);
    // The length limit is lifted; the 8-argument constructor then applies its own limit.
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
  public boolean keyTyped(char c, int n) {
    if (this.isFocused() && this.enabled) {
      String string = this.getText();
      this.setText(string);
      // Newlines are inserted here because the base keyTyped handles single-line input.
      if ((c == '\r' || c == '\n') && this.cursorPosition >= 0) {
        this.setText(string.substring(0, this.cursorPosition) + c + string.substring(this.cursorPosition));
      }
      this.updateLayout();
      this.setCursorPosition(this.cursorPosition);
      boolean bl = this.enabled && super.keyTyped(c, n);
      String string2 = this.getText();
      // The cursor is moved by the change in text length, except for key code 211.
      if (n != 211) {
        this.cursorPosition += string2.length() - string.length();
      }
      if (n == 203 && this.cursorPosition > 0) {
        --this.cursorPosition;
      }
      if (n == 205 && this.cursorPosition < string2.length()) {
        ++this.cursorPosition;
      }
      return bl;
    }
    return false;
  }

  @Override
  public void mouseClicked(int n, int n2, int n3) {
    // The passed coordinates are replaced by the raw mouse position with y flipped to top-down.
    n = Mouse.getX();
    n2 = this.minecraft.displayHeight - Mouse.getEventY() - 1;
    if (this.enabled) {
      boolean bl = n >= this.x && n < this.x + this.width && n2 >= this.y && n2 < this.y + this.height;
      if (this.trackHover) {
        this.setHovered(bl);
      }
      if (this.focusable) {
        this.setFocused(bl);
      }
      if (this.focused && n3 == 0) {
        this.setSelectionStart(this.getCursorIndexAt(n));
      }
    }
    // Clicks on the scrollbar thumb are not used to place the cursor.
    if (!this.scrollBar.handlePress(n, n2, n3) && n3 == 0 && this.enabled) {
      // map the click position to a character index across the wrapped lines
      float clickX = n - this.x;
      // y is taken into content space by adding the scroll offset.
      float clickY = n2 - this.y - ScreenScale.toScreenSize(4.0f) + this.scrollBar.getScrollOffset();
      this.cursorPosition = 0;
      int n4 = 0;
      float lineHeight = VectorDraw.measureTextBoxHeight(this.fontName, "A", this.width, this.fontSize);
      float wrapWidth = this.width - ScreenScale.toScreenSize(40.0f);
      float lineY = 0.0f;
      for (String string : this.splitLines()) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : string.toCharArray()) {
          this.cursorPosition = n4;
          float lineWidth = VectorDraw.measureTextWidth(this.fontName, stringBuilder.append(c).toString(), this.fontSize);
          // The wrap width and line height match renderLines so clicks land on the drawn glyphs.
          if (lineWidth > wrapWidth) {
            lineY += lineHeight;
            stringBuilder = new StringBuilder();
            if (clickY < lineY) {
              break;
            }
          }
          if (clickY > lineY && clickY <= lineY + lineHeight && clickX <= lineWidth) {
            return;
          }
          ++n4;
        }
        this.cursorPosition = n4;
        lineY += lineHeight;
        // The extra increment counts the newline that splitLines removed.
        ++n4;
        if (clickY < lineY) {
          break;
        }
      }
      // A click below the last line puts the cursor at the end of the text.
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
   * Splits on CR or LF; a trailing break yields a final empty line, and empty text yields one
   * empty line.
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

  public void renderLines(int n, int n2) {
    float lineWidth;
    if (this.hasPadding) {
      this.drawBorder();
    }
    int n4 = this.active ? this.textColor : this.disabledTextColor;
    boolean bl = this.isFocused() && this.tickCount / 10 % 2 == 0;
    List<String> list = this.splitLines();
    float lineY = -this.scrollBar.getScrollOffset();
    float lineHeight = VectorDraw.measureTextBoxHeight(this.fontName, "A", this.width, this.fontSize);
    float wrapWidth = this.width - ScreenScale.toScreenSize(40.0f);
    int n3 = 0;
    for (String string : list) {
      StringBuilder stringBuilder = new StringBuilder();
      for (char c : string.toCharArray()) {
        lineWidth = VectorDraw.measureTextWidth(this.fontName, stringBuilder.append(c).toString(), this.fontSize);
        // A line that passes the wrap width is drawn and a new visual line is started.
        if (lineWidth > wrapWidth) {
          VectorDraw.drawText(this.fontName, stringBuilder.toString(), this.x + ScreenScale.toScreenSize(4.0f), this.y + ScreenScale.toScreenSize(12.0f) + lineY, this.fontSize, n4);
          lineY += lineHeight;
          stringBuilder = new StringBuilder();
        }
        if (bl && n3 == this.cursorPosition && this.enabled && stringBuilder.length() > 0) {
          VectorDraw.fillRectOpaque(this.x + VectorDraw.measureTextWidth(this.fontName, stringBuilder.substring(0, stringBuilder.length() - 1), this.fontSize), this.y + ScreenScale.toScreenSize(4.0f) + lineY, 1.0f, lineHeight, ColorPalette.ORANGE_ALT);
        }
        ++n3;
      }
      VectorDraw.drawText(this.fontName, stringBuilder.toString(), this.x + ScreenScale.toScreenSize(4.0f), this.y + ScreenScale.toScreenSize(12.0f) + lineY, this.fontSize, n4);
      lineY += lineHeight;
      ++n3;
    }
    // The content height is rebuilt each frame from the drawn height plus the scroll offset.
    this.scrollBar.setContentHeight(lineY + this.scrollBar.getScrollOffset() + ScreenScale.toScreenSize(4.0f));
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
  public int selectWord(int n, int n2) {
    return super.selectWord(n, n2);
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
