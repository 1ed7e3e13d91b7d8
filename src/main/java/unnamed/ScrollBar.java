/*
 * Vertical scroll bar that keeps a target offset set by input and eases a displayed offset toward
 * it on each render. Owners set the content and view heights, call render every frame with the
 * track geometry, and route mouse press, drag, release and wheel events to the matching methods.
 * render records the thumb rectangle and track height. handlePress hit-tests that rectangle, and
 * handleDrag uses that track height, so both depend on the last frame drawn. The input handlers
 * clamp the target to between zero and content minus view height.
 */
package unnamed;

public class ScrollBar {
  private static final ResourceLocation scrollBodyTexture = new ResourceLocation("metro", "textures/gui/inventory/scroll_body.png");
  /**
   * scrollOffset is what gets drawn and read by owners; targetOffset is where input has moved it.
   */
  private float scrollOffset;
  private float targetOffset;
  private float dragStartOffset;
  private float contentHeight;
  private float viewHeight;
  private float trackHeight;
  /**
   * x, y, width and height hold the thumb rectangle from the last render.
   */
  private float x;
  private float y;
  private float width;
  private float height;
  private boolean dragging;
  private float dragStartY;

  public void render(float left, float top, float trackLength, float bottom) {
    // Clamping happens here as well as in the handlers, so a target left out of range by a
    // shrinking content height is pulled back.
    float maxOffset = this.contentHeight - this.viewHeight;
    if (this.targetOffset < 0.0f) {
      this.targetOffset = 0.0f;
    } else if (maxOffset > 0.0f && this.targetOffset > maxOffset) {
      this.targetOffset = maxOffset;
    }
    // ease the displayed offset towards the target offset
    if (this.scrollOffset < this.targetOffset) {
      this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.targetOffset, 0.25f, 0.1f);
    } else if (this.scrollOffset > this.targetOffset) {
      this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.targetOffset, -0.25f, -0.1f);
    }
    float thumbWidth = ScreenScale.toScreenSize(9.0f);
    float thumbY = top + (ScreenScale.toScreenSize(4.0f) + ScreenScale.toScreenSize(3.0f));
    this.trackHeight = trackLength;
    // Example: view 100, content 400 and track 80 give viewRatio 0.25, so the thumb is 20 high.
    // trackRatio is 0.2, so an offset of 100 moves the thumb 20 down. Both ratios are capped at 1,
    // so content shorter than the view gets a full-track thumb.
    float viewRatio = this.viewHeight / this.contentHeight;
    float trackRatio = this.trackHeight / this.contentHeight;
    float thumbRatio = viewRatio > 1.0f ? 1.0f : viewRatio;
    float offsetScale = trackRatio > 1.0f ? 1.0f : trackRatio;
    float thumbHeight = this.trackHeight * thumbRatio;
    thumbY += this.scrollOffset * offsetScale;
    this.x = left;
    this.y = thumbY;
    this.width = thumbWidth;
    this.height = thumbHeight;
    VectorDraw.fillRectOpaque(left, thumbY, thumbWidth, thumbHeight, ColorPalette.WHITE_OPAQUE);
  }

  /**
   * Only a left press strictly inside the last drawn thumb starts a drag. It records the pointer y
   * and the current target, so the drag is measured from the press.
   */
  public boolean handlePress(int mouseX, int mouseY, int button) {
    if (button == 0 && mouseX > this.x && mouseY > this.y && mouseX < this.x + this.width && mouseY < this.y + this.height) {
      this.dragStartY = mouseY;
      this.dragging = true;
      this.dragStartOffset = this.targetOffset;
      return true;
    }
    return false;
  }

  public boolean handleDrag(int mouseX, int mouseY) {
    if (this.dragging && this.contentHeight - this.viewHeight > 0.0f) {
      float f = this.trackHeight / this.contentHeight;
      // Pointer travel is divided by the track-to-content ratio to turn screen pixels into content
      // offset. With track 80 and content 400 (ratio 0.2), a 10-pixel move shifts the target by
      // 50.
      this.targetOffset = this.dragStartOffset + ((float)mouseY - this.dragStartY) / f;
      if (this.targetOffset < 0.0f) {
        this.targetOffset = 0.0f;
      } else if (this.targetOffset > this.contentHeight - this.viewHeight) {
        this.targetOffset = this.contentHeight - this.viewHeight;
      }
      return true;
    }
    return false;
  }

  public void stopDragging() {
    this.dragging = false;
  }


  public void handleWheel(int i) {
    float f = this.contentHeight - this.viewHeight;
    if (f > 0.0f) {
      // Positive wheel values lower the target by half their size: a delta of 120 scrolls up by
      // 60.
      this.targetOffset -= (float)i / 2.0f;
      if (this.targetOffset < 0.0f) {
        this.targetOffset = 0.0f;
      } else if (this.targetOffset > f) {
        this.targetOffset = f;
      }
    }
  }

  /**
   * This sets only the displayed offset, so render eases it back toward the unchanged target.
   */
  public void setScrollOffset(float f) {
    this.scrollOffset = f;
  }

  /**
   * Width and height are overwritten by the next render.
   */
  public void setWidth(float f) {
    this.width = f;
  }

  public void setHeight(float f) {
    this.height = f;
  }

  public void setViewHeight(float f) {
    this.viewHeight = f;
  }

  public float getScrollOffset() {
    return this.scrollOffset;
  }

  public float getContentHeight() {
    return this.contentHeight;
  }

  public void setContentHeight(float f) {
    this.contentHeight = f;
  }
}
