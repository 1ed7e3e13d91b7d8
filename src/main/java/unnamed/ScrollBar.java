package unnamed;

public class ScrollBar {
  private static final ResourceLocation scrollBodyTexture = new ResourceLocation("metro", "textures/gui/inventory/scroll_body.png");
  private float scrollOffset;
  private float targetOffset;
  private float dragStartOffset;
  private float contentHeight;
  private float viewHeight;
  private float trackHeight;
  private float x;
  private float y;
  private float width;
  private float height;
  private boolean dragging;
  private float dragStartY;

  /**
   * Clamps the target, then eases the displayed offset toward it and draws the thumb. Uses only
   * the x and the track height; the last argument is not read.
   */
  public void render(float f, float f2, float f3, float f4) {
    float f5 = this.contentHeight - this.viewHeight;
    // The upper clamp applies only when content overflows the view; otherwise only negative
    // targets are reset.
    if (this.targetOffset < 0.0f) {
      this.targetOffset = 0.0f;
    } else if (f5 > 0.0f && this.targetOffset > f5) {
      this.targetOffset = f5;
    }
    // ease the displayed offset towards the target offset
    if (this.scrollOffset < this.targetOffset) {
      this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.targetOffset, 0.25f, 0.1f);
    } else if (this.scrollOffset > this.targetOffset) {
      this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.targetOffset, -0.25f, -0.1f);
    }
    float f6 = ScreenScale.toScreenSize(9.0f);
    float f7 = f2 + (ScreenScale.toScreenSize(4.0f) + ScreenScale.toScreenSize(3.0f));
    this.trackHeight = f3;
    // A thumb-to-track ratio above 1 is capped, so short content gives a thumb filling the whole
    // track. A zero contentHeight divides by zero here.
    float f8 = this.viewHeight / this.contentHeight;
    float f9 = this.trackHeight / this.contentHeight;
    float f10 = f8 > 1.0f ? 1.0f : f8;
    float f11 = f9 > 1.0f ? 1.0f : f9;
    float f12 = this.trackHeight * f10;
    // Content offset is mapped to track pixels, e.g. track 100, content 400, offset 80 moves the
    // thumb down 20.
    f7 += this.scrollOffset * f11;
    // The thumb bounds are kept so handlePress can hit-test against the last drawn frame.
    this.x = f;
    this.y = f7;
    this.width = f6;
    this.height = f12;
    VectorDraw.fillRectOpaque(f, f7, f6, f12, ColorPalette.WHITE_OPAQUE);
  }

  public boolean handlePress(int i, int i2, int i3) {
    // Only button 0 inside the thumb's strict interior starts a drag.
    if (i3 == 0 && i > this.x && i2 > this.y && i < this.x + this.width && i2 < this.y + this.height) {
      this.dragStartY = i2;
      this.dragging = true;
      // The drag is measured from the target, not the eased offset, so a drag during easing does
      // not jump.
      this.dragStartOffset = this.targetOffset;
      return true;
    }
    return false;
  }

  public boolean handleDrag(int i, int i2) {
    if (this.dragging && this.contentHeight - this.viewHeight > 0.0f) {
      float f = this.trackHeight / this.contentHeight;
      // Mouse travel is divided by the track ratio, e.g. 10 pixels at ratio 0.25 scrolls content
      // by 40.
      this.targetOffset = this.dragStartOffset + ((float)i2 - this.dragStartY) / f;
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
      // Each wheel unit scrolls half a pixel; positive values scroll up.
      this.targetOffset -= (float)i / 2.0f;
      if (this.targetOffset < 0.0f) {
        this.targetOffset = 0.0f;
      } else if (this.targetOffset > f) {
        this.targetOffset = f;
      }
    }
  }

  public void setScrollOffset(float f) {
    this.scrollOffset = f;
  }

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
