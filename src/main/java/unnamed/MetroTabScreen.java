/*
 * Shows the barter cards of one chosen category in a scrollable, clipped grid, with a category
 * dropdown, a money readout and two custom scrollbars. initGui rebuilds the cards from the
 * selected category's recipes, places each one by its column and row, and measures the content so
 * the scrollbars and clamps know how far they can move. Wheel turns, thumb drags and content drags
 * only change targetScrollX and targetScrollY; each drawScreen then eases scrollX and scrollY
 * toward those targets and hands the negated offsets to the cards. An open dropdown, confirm
 * overlay or message dialog takes clicks first and blocks the widgets underneath it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Mouse;

public class MetroTabScreen extends BaseScreen implements AnimatedScreen, ActionHandler {
  public final List<BarterCategory> categories;
  /**
   * Card order follows selectedTab.getRecipes(), and the connection numbers of each offer are
   * indexes into this list.
   */
  private final List<BarterPanel> cards = new ArrayList<>();
  public final int tabIndex;
  /**
   * Set through onEvent and dialog through onEnd; while either is non-null, widgets are blocked,
   * drags stop and clicks go only to the popup.
   */
  public ConfirmDialog overlay;
  public MessageDialog dialog;
  public DropdownMenu dropdown;
  /**
   * Rebuilt on every drawScreen, so the mouse handlers that test it rely on at least one frame
   * having been drawn.
   */
  public BoundingBox clipBounds;
  public BarterCategory selectedTab;
  /**
   * Target and current offsets are in design units, and every writer clamps the target to between
   * 0 and contentWidth - viewWidth; scrollX trails the target through animateScrollX.
   */
  private float targetScrollX;
  private float scrollX;
  private float dragStartScrollX;
  private float hThumbX;
  private float hThumbY;
  private float hThumbWidth;
  private float hThumbHeight;
  private float hTrackWidth;
  /**
   * True while either scrollbar thumb is held; draggingVScrollbar decides which axis that drag
   * moves.
   */
  private boolean draggingHorizontal;
  /**
   * True while the card area itself is being dragged, which scrolls opposite to the mouse.
   */
  private boolean draggingVertical;
  private float targetScrollY;
  private float scrollY;
  private float dragStartScrollY;
  private float vThumbX;
  private float vThumbY;
  private float vThumbWidth;
  private float vThumbHeight;
  private float vTrackHeight;
  private float contentWidth;
  private float viewWidth;
  private float contentHeight;
  private float viewHeight;
  /**
   * Mouse position when a drag began, paired with dragStartScrollX/Y so each drag step is measured
   * from the start rather than from the previous event.
   */
  private float dragMouseX;
  private float dragMouseY;
  private boolean draggingVScrollbar;

  /**
   * Asks the server for fresh data as soon as the screen is built; a non-null list must hold at
   * least one category, because the first one is preselected.
   */
  public MetroTabScreen(List<BarterCategory> categories, int tabIndex) {
    MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
    this.categories = categories;
    this.tabIndex = tabIndex;
    if (categories != null) {
      selectedTab = categories.get(0);
    }
  }

  @Override
  public void initGui() {
    // Every rebuild resets all scroll offsets to zero, so choosing another category from the
    // dropdown starts at the top-left.
    super.initGui();
    dropdown = null;
    widgets.clear();
    cards.clear();
    targetScrollX = 0F;
    targetScrollY = 0F;
    scrollX = 0F;
    scrollY = 0F;
    IconButton closeButton = new IconButton(1, ScreenScale.toScreenX(1544.0F), ScreenScale.toScreenY(163.0F), ScreenScale.toScreenSize(41.0F), ScreenScale.toScreenSize(41.0F), "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.CHARCOAL, ColorPalette.DARK_RED, ScreenScale.toScreenSize(5.0F), resources.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"));
    widgets.add(closeButton);
    IconButton tabButton = new IconButton(2, ScreenScale.toScreenX(345.0F), ScreenScale.toScreenY(163.0F), ScreenScale.toScreenSize(400.0F), ScreenScale.toScreenSize(41.0F), selectedTab != null ? selectedTab.getName() : "", ColorPalette.WHITE_FAINT_ALT, ColorPalette.CHARCOAL, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0F), resources.loadTexture("./resources/assets/metro/textures/gui/icons/arrowDropdown.png"));
    // The category button only works when there is more than one category to switch to.
    tabButton.enabled = categories != null && categories.size() > 1;
    widgets.add(tabButton);
    int maxColumn = 0;
    float accum = 0F;
    if (selectedTab != null) {
      for (CardItem item : selectedTab.getRecipes()) {
        cards.add(new BarterPanel(item, this));
        maxColumn = Math.max(item.getColumn(), maxColumn);
      }
      // A card shows a left arrow when it links to other cards, and a right arrow when any other
      // card lists this card's index among its connections.
      for (int index = 0; index < cards.size(); index++) {
        BarterPanel card = cards.get(index);
        if (!card.getOffer().getConnections().isEmpty()) {
          card.setShowLeftArrow(true);
        }
        for (BarterPanel other : cards) {
          if (other.getOffer().getConnections().contains(index)) {
            card.setShowRightArrow(true);
          }
        }
        if (accum + card.getHeight() > accum) {
          accum += accum + card.getHeight();
        }
        // Columns are 320 design units apart (a 270-wide card plus a 50 gap), so column 2 starts
        // at 345 + 640 = 985 before scaling.
        card.setX(ScreenScale.toScreenX(345 + card.getOffer().getColumn() * 320));
        // Row 0 starts at the top of the viewport; a later row starts below the tallest card of
        // the row above, read from cards already placed earlier in this loop.
        card.setY(card.getOffer().getRow() > 0 ? getRowBottom(card.getOffer().getRow() - 1) : ScreenScale.toScreenY(227.0F));
        card.initGui();
      }
    }
    viewWidth = 1250.0F;
    // Example: with maxColumn 4 this gives 5 * 270 + 4 * 50 + 20 = 1570, which overflows the 1250
    // view by 320 units of horizontal scroll.
    contentWidth = (maxColumn + 1) * 270 + maxColumn * 50 + 20;
    viewHeight = 700.0F;
    contentHeight = getContentHeight();
    // Popups that are already open get re-laid out along with the screen.
    if (overlay != null) {
      overlay.initGui();
    }
    if (dialog != null) {
      dialog.initGui();
    }
  }

  /**
   * Takes the tallest card of each row plus a 50 gap, sums those rows and subtracts 30; rows whose
   * tallest cards are 200 and 300 give 250 + 350 - 30 = 570, which fits the 700 view, so no
   * vertical scroll. With no cards it returns -30.
   */
  public float getContentHeight() {
    HashMap<Integer, Float> map = new HashMap<>();
    for (BarterPanel card : cards) {
      int row = card.getOffer().getRow();
      float height = card.getHeight() + 50F;
      map.put(row, Math.max(map.getOrDefault(row, 0F).floatValue(), height));
    }
    return (float) map.values().stream().mapToDouble(Float::floatValue).sum() - 30F;
  }

  /**
   * Returns a screen-space Y that is never above the viewport top, even when the row has no cards.
   */
  public float getRowBottom(int row) {
    float bottom = ScreenScale.toScreenY(227.0F);
    for (BarterPanel card : cards.stream().filter(other -> other.getOffer().getRow() == row).collect(Collectors.toList())) {
      bottom = Math.max(bottom, card.getY() + ScreenScale.toScreenSize(card.getHeight() + 50F));
    }
    return bottom;
  }

  @Override
  public void onGuiEvent(Widget event) {
    if (event.id == 1) {
      game.displayScreen(null);
    } else if (event.id == 2 && dropdown == null) {
      openDropdown();
    }
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    // Vector drawing is split into two frames around the GL item models, so models land above the
    // card shapes and slot contents and popups land above the models.
    VectorDraw.beginFrame();
    super.drawScreen(mouseX, mouseY, partialTicks);
    WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(320.0F), ScreenScale.toScreenY(141.0F), ScreenScale.toScreenSize(1290.0F), ScreenScale.toScreenSize(798.0F), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
    VectorDraw.fillRect(ScreenScale.toScreenX(335.0F), ScreenScale.toScreenY(153.0F), ScreenScale.toScreenSize(420.0F), ScreenScale.toScreenSize(61.0F), ColorPalette.BLACK_SOFT, 1.0F);
    VectorDraw.fillRect(ScreenScale.toScreenX(758.0F), ScreenScale.toScreenY(153.0F), ScreenScale.toScreenSize(773.0F), ScreenScale.toScreenSize(61.0F), ColorPalette.BLACK_SOFT, 1.0F);
    VectorDraw.fillRect(ScreenScale.toScreenX(1534.0F), ScreenScale.toScreenY(153.0F), ScreenScale.toScreenSize(61.0F), ScreenScale.toScreenSize(61.0F), ColorPalette.BLACK_SOFT, 1.0F);
    VectorDraw.fillRect(ScreenScale.toScreenX(335.0F), ScreenScale.toScreenY(217.0F), ScreenScale.toScreenSize(1250.0F), ScreenScale.toScreenSize(700.0F), ColorPalette.BLACK_SOFT, 1.0F);
    String moneyText = ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " ап.";
    float iconX = 768F;
    float iconY = 163F;
    float iconHeight = 41F;
    // The label is as wide as the text at size 24, plus 20 of padding, plus a square icon as wide
    // as the label is tall.
    float textWidth = VectorDraw.measureTextWidth("Bender", moneyText, 24.0F) + 20F + iconHeight;
    WidgetRenderer.drawIconLabel(resources.loadTexture("./resources/assets/metro/textures/gui/icons/moneySmall.png").intValue(), ScreenScale.toScreenX(iconX), ScreenScale.toScreenY(iconY), ScreenScale.toScreenSize(textWidth), ScreenScale.toScreenSize(iconHeight), moneyText, ColorPalette.CHARCOAL, ColorPalette.WHITE_OPAQUE);
    drawHScrollbar();
    drawVScrollbar();
    renderSuper(mouseX, mouseY, partialTicks);
    for (Widget widget : widgets) {
      widget.setBlocked(overlay != null || dialog != null);
    }
    // Easing runs before the cards are drawn so this frame already uses the moved offsets.
    animateScrollX();
    animateScrollY();
    float clipX = ScreenScale.toScreenX(335.0F);
    float clipY = ScreenScale.toScreenY(217.0F);
    float clipWidth = ScreenScale.toScreenSize(1250.0F);
    float clipHeight = ScreenScale.toScreenSize(700.0F);
    // The box spans z from -100 to 100 so the 2D mouse points tested at z 0 fall inside it.
    clipBounds = BoundingBox.of(clipX, clipY, -100.0, clipX + clipWidth, clipY + clipHeight, 100.0);
    VectorDraw.setScissor(clipX, clipY, clipWidth, clipHeight);
    drawCards(mouseX, mouseY, partialTicks);
    VectorDraw.endFrame();
    // Only plain item stacks get a 3D model, and the GL scissor keeps those models inside the same
    // viewport as the vector clip.
    GL.glPushMatrix();
    GL.glEnable(GL11.GL_SCISSOR_TEST);
    ClientUtils.glScissor((int) clipX, (int) clipY, (int) clipWidth, (int) clipHeight);
    for (BarterPanel card : cards) {
      for (ItemSlot2 slot : card.getIngredients()) {
        if (slot.isPlainItem()) {
          slot.drawItemModel();
        }
      }
      if (card.getResultSlot().isPlainItem()) {
        card.getResultSlot().drawItemModel();
      }
    }
    GL.glDisable(GL11.GL_SCISSOR_TEST);
    GL.glPopMatrix();
    VectorDraw.beginFrame();
    VectorDraw.setScissor(clipX, clipY, clipWidth, clipHeight);
    for (BarterPanel card : cards) {
      for (ItemSlot2 slot : card.getIngredients()) {
        slot.drawContents();
      }
    }
    VectorDraw.resetScissor();
    // Draws the tooltips of hovered slots on top of everything except the dropdown and popups.
    dispatchCardClicks(mouseX, mouseY);
    if (dropdown != null) {
      dropdown.render(this, mouseX, mouseY, partialTicks);
    }
    // While a popup is open, any running scroll drag is cancelled and the frame is dimmed with 75%
    // black under it.
    if (overlay != null || dialog != null) {
      draggingVertical = false;
      draggingHorizontal = false;
      VectorDraw.fillRect(ScreenScale.toScreenX(320.0F) + 2, ScreenScale.toScreenY(141.0F) + 2, ScreenScale.toScreenSize(1290.0F) - 4, ScreenScale.toScreenSize(798.0F) - 4, 0, 0.75F);
    }
    if (overlay != null) {
      overlay.drawScreen(mouseX, mouseY, partialTicks);
    }
    if (dialog != null) {
      dialog.drawScreen(mouseX, mouseY, partialTicks);
    }
    VectorDraw.endFrame();
  }

  /**
   * Moves a quarter of the remaining gap, scaled by SmoothValues.getDelta(), with at least 0.1 per
   * call and never past the target; from 0 toward 100 at delta 1 it steps to 25, then 43.75.
   */
  private void animateScrollY() {
    float delta;
    if (scrollY < targetScrollY) {
      delta = SmoothValues.getDelta() * (targetScrollY - scrollY) * 0.25F;
      if (delta < 0.1F) {
        delta = 0.1F;
      }
      scrollY += delta;
      if (scrollY > targetScrollY) {
        scrollY = targetScrollY;
      }
    } else if (scrollY > targetScrollY) {
      delta = SmoothValues.getDelta() * (scrollY - targetScrollY) * 0.25F;
      if (delta < 0.1F) {
        delta = 0.1F;
      }
      scrollY -= delta;
      if (scrollY < targetScrollY) {
        scrollY = targetScrollY;
      }
    }
  }

  /**
   * Same easing as animateScrollY, applied to the horizontal offset.
   */
  private void animateScrollX() {
    float delta;
    if (scrollX < targetScrollX) {
      delta = SmoothValues.getDelta() * (targetScrollX - scrollX) * 0.25F;
      if (delta < 0.1F) {
        delta = 0.1F;
      }
      scrollX += delta;
      if (scrollX > targetScrollX) {
        scrollX = targetScrollX;
      }
    } else if (scrollX > targetScrollX) {
      delta = SmoothValues.getDelta() * (scrollX - targetScrollX) * 0.25F;
      if (delta < 0.1F) {
        delta = 0.1F;
      }
      scrollX -= delta;
      if (scrollX < targetScrollX) {
        scrollX = targetScrollX;
      }
    }
  }

  /**
   * Thumb length is the track times view/content, capped at the full track, and it moves by
   * scrollX times track/content. For contentWidth 1570 the thumb is about 992 long; at the maximum
   * scroll of 320 it shifts about 254, so its right edge meets the track end at 337 + 1246 = 1583.
   * hThumbX stores the thumb centre for mouseClicked's hit test.
   */
  private void drawHScrollbar() {
    float x = 337F;
    float y = 920F;
    hTrackWidth = 1246.0F;
    float trackHeight = 3.0F;
    VectorDraw.fillRect(ScreenScale.toScreenX(x), ScreenScale.toScreenY(y + trackHeight / 2.0F), ScreenScale.toScreenSize(hTrackWidth), ScreenScale.toScreenSize(trackHeight), ColorPalette.BLACK_SOFT, 1.0F);
    float thumbY = y + trackHeight;
    float visibleRatio = viewWidth / contentWidth;
    float trackRatio = hTrackWidth / contentWidth;
    if (visibleRatio > 1.0F) {
      visibleRatio = 1.0F;
    }
    if (trackRatio > 1.0F) {
      trackRatio = 1.0F;
    }
    float thumbWidth = hTrackWidth * visibleRatio;
    float thumbX = x + (thumbWidth / 2.0F + scrollX * trackRatio);
    hThumbX = ScreenScale.toScreenX(thumbX);
    hThumbY = ScreenScale.toScreenY(thumbY);
    hThumbWidth = ScreenScale.toScreenSize(thumbWidth);
    hThumbHeight = ScreenScale.toScreenSize(trackHeight);
    VectorDraw.fillRect(ScreenScale.toScreenX(thumbX - thumbWidth / 2.0F), ScreenScale.toScreenY(thumbY - trackHeight / 2.0F), ScreenScale.toScreenSize(thumbWidth), ScreenScale.toScreenSize(trackHeight), 16777215, 1.0F);
  }

  /**
   * Vertical twin of drawHScrollbar, using the content and view heights; the stored vThumb values
   * feed the hit test in mouseClicked.
   */
  private void drawVScrollbar() {
    float x = 1591F;
    float y = 219F;
    vTrackHeight = 696.0F;
    float trackWidth = 3.0F;
    float offset = 0.0F;
    VectorDraw.fillRect(ScreenScale.toScreenX(x + offset / 2.0F), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(trackWidth), ScreenScale.toScreenSize(vTrackHeight), ColorPalette.BLACK_SOFT, 1.0F);
    float thumbBase = y + offset;
    float visibleRatio = viewHeight / contentHeight;
    float trackRatio = vTrackHeight / contentHeight;
    if (visibleRatio > 1.0F) {
      visibleRatio = 1.0F;
    }
    if (trackRatio > 1.0F) {
      trackRatio = 1.0F;
    }
    float thumbHeight = vTrackHeight * visibleRatio;
    float thumbY = thumbBase + (thumbHeight / 2.0F + scrollY * trackRatio);
    vThumbX = ScreenScale.toScreenX(x);
    vThumbY = ScreenScale.scaledCenterTop(thumbY, thumbHeight);
    vThumbWidth = trackWidth;
    vThumbHeight = ScreenScale.toScreenSize(thumbHeight);
    VectorDraw.fillRect(ScreenScale.toScreenX(x - trackWidth / 2.0F), ScreenScale.toScreenY(thumbY - thumbHeight / 2.0F), ScreenScale.toScreenSize(trackWidth), ScreenScale.toScreenSize(thumbHeight), 16777215, 1.0F);
  }

  /**
   * Entries are added only when there is more than one category; choosing one swaps selectedTab
   * and reruns initGui, which rebuilds the cards and resets scrolling.
   */
  protected void openDropdown() {
    dropdown = new DropdownMenu(ScreenScale.toScreenX(385.0F), ScreenScale.toScreenY(209.0F), ScreenScale.toScreenSize(360.0F), ScreenScale.toScreenSize(41.0F));
    if (categories.size() > 1) {
      for (BarterCategory category : categories) {
        dropdown.addEntry(new MenuEntry(category.getName(), () -> {
          selectedTab = category;
          initGui();
        }));
      }
    }
  }

  /**
   * Links run from this card's left edge, 43 units below its top, to the right edge of each linked
   * card at the same height. Cards at equal Y get a straight line; otherwise an elbow bends 25
   * units left of the card. The loop's update step turns anti-aliasing back on after each link.
   */
  private void drawConnectors(BarterPanel card) {
    if (card.getOffer().getConnections().isEmpty()) {
      return;
    }
    float x = card.getX();
    float y = card.getY() + ScreenScale.toScreenSize(43.0F);
    float leftX = x - ScreenScale.toScreenSize(25.0F);
    for (Iterator connections = card.getOffer().getConnections().iterator(); connections.hasNext(); VectorDraw.enableAntiAlias()) {
      int integer = (Integer) connections.next();
      int intValue = integer;
      BarterPanel other = cards.get(intValue);
      float otherX = other.getX() + other.getWidth();
      float otherY = other.getY() + ScreenScale.toScreenSize(43.0F);
      VectorDraw.disableAntiAlias();
      if (card.getY() == other.getY()) {
        VectorDraw.strokeLine(x, y, otherX, otherY, 1.0F, ColorPalette.SILVER, 1.0F);
      } else {
        // elbow connector: out to the left, then vertically, then across to the linked card
        VectorDraw.strokeLine(x, y, leftX, y, 1.0F, ColorPalette.SILVER, 1.0F);
        VectorDraw.strokeLine(leftX, y, leftX, otherY, 1.0F, ColorPalette.SILVER, 1.0F);
        VectorDraw.strokeLine(leftX, otherY, otherX, otherY, 1.0F, ColorPalette.SILVER, 1.0F);
      }
    }
  }

  @Override
  public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    if (dropdown != null) {
      dropdown.handleClick(mouseX, mouseY);
      dropdown = null;
      return;
    }
    if (overlay != null) {
      overlay.mouseClicked(mouseX, mouseY, mouseButton);
      return;
    }
    if (dialog != null) {
      dialog.mouseClicked(mouseX, mouseY, mouseButton);
      return;
    }
    super.mouseClicked(mouseX, mouseY, mouseButton);
    for (BarterPanel card : cards) {
      if (clipBounds.contains(Vec3.create(mouseX, mouseY, 0.0))) {
        card.mouseClicked(mouseX, mouseY, mouseButton);
        // Clicking a result slot that holds a stack opens a weapon attachment screen or an item
        // preview, with this screen as parent, and returns before any scroll drag can start.
        if (card.getResultSlot().isHovered(mouseX, mouseY) && card.getResultSlot().getStack() != null) {
          if (card.getResultSlot().getStack().getItem() instanceof WeaponBase) {
            game.displayScreen(new AttachmentScreen(card.getResultSlot().getStack(), true, this));
          } else {
            game.displayScreen(new ItemPreviewScreen(card.getResultSlot().getStack(), this));
          }
          return;
        }
      }
    }
    // A press inside the viewport starts a content drag from the current targets.
    if (clipBounds.contains(Vec3.create(mouseX, mouseY, 0.0))) {
      dragMouseX = mouseX;
      dragStartScrollX = targetScrollX;
      dragMouseY = mouseY;
      dragStartScrollY = targetScrollY;
      draggingVertical = true;
    }
    // Hit box around the horizontal thumb, with hThumbX as its centre, plus 3 pixels of slack
    // above and 2 below.
    if (mouseX > hThumbX - hThumbWidth / 2.0F && mouseY > hThumbY - 3.0F && mouseX < hThumbX - hThumbWidth / 2.0F + hThumbWidth && mouseY < hThumbY + hThumbHeight + 2.0F) {
      dragMouseX = mouseX;
      draggingHorizontal = true;
      dragStartScrollX = targetScrollX;
      draggingVScrollbar = false;
    }
    // A vertical-thumb press reuses the draggingHorizontal flag, and draggingVScrollbar = true
    // routes mouseDragged to the Y axis.
    if (mouseX > vThumbX - vThumbWidth / 2.0F - 3.0F && mouseY > vThumbY && mouseX < vThumbX - vThumbWidth / 2.0F + vThumbWidth && mouseY < vThumbY + vThumbHeight) {
      dragMouseY = mouseY;
      draggingHorizontal = true;
      dragStartScrollY = targetScrollY;
      draggingVScrollbar = true;
    }
  }

  @Override
  public void keyTyped(char typedChar, int keyCode) {
    if (keyCode == 33 || keyCode == 1) {
      game.displayScreen(null);
      game.displayScreen(null);
    }
  }

  @Override
  public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
    super.mouseReleased(mouseX, mouseY, mouseButton);
    for (BarterPanel card : cards) {
      if (card.getExchangeButton().isDragging()) {
        card.getExchangeButton().mouseReleased(mouseX, mouseY, mouseButton);
        return;
      }
    }
    draggingHorizontal = false;
    draggingVertical = false;
  }

  @Override
  public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
    super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
    for (BarterPanel card : cards) {
      if (card.getExchangeButton().isDragging()) {
        card.getExchangeButton().mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
        return;
      }
    }
    if (draggingHorizontal || clipBounds.contains(Vec3.create(mouseX, mouseY, 0.0))) {
      if (draggingHorizontal) {
        float overflow = !draggingVScrollbar ? contentWidth - viewWidth : contentHeight - viewHeight;
        if (overflow > 0.0F) {
          float scale;
          if (!draggingVScrollbar) {
            scale = ScreenScale.toScreenSize(hTrackWidth) / contentWidth;
            targetScrollX = dragStartScrollX + (mouseX - dragMouseX) / scale;
            if (targetScrollX < 0.0F) {
              targetScrollX = 0.0F;
            } else if (targetScrollX > contentWidth - viewWidth) {
              targetScrollX = contentWidth - viewWidth;
            }
          } else {
            scale = ScreenScale.toScreenSize(vTrackHeight) / contentHeight;
            targetScrollY = dragStartScrollY + (mouseY - dragMouseY) / scale;
            if (targetScrollY < 0.0F) {
              targetScrollY = 0.0F;
            } else if (targetScrollY > contentHeight - viewHeight) {
              targetScrollY = contentHeight - viewHeight;
            }
          }
        }
      } else if (draggingVertical) {
        // dragging the content itself scrolls opposite to the mouse movement
        if (contentWidth - viewWidth > 0.0F) {
          float scale = ScreenScale.toScreenSize(hTrackWidth) / contentWidth;
          targetScrollX = dragStartScrollX + (mouseX - dragMouseX) / -scale;
          if (targetScrollX < 0.0F) {
            targetScrollX = 0.0F;
          } else if (targetScrollX > contentWidth - viewWidth) {
            targetScrollX = contentWidth - viewWidth;
          }
        } else if (contentHeight - viewHeight > 0.0F) {
          float scale = ScreenScale.toScreenSize(vTrackHeight) / contentHeight;
          targetScrollY = dragStartScrollY + (mouseY - dragMouseY) / -scale;
          if (targetScrollY < 0.0F) {
            targetScrollY = 0.0F;
          } else if (targetScrollY > contentHeight - viewHeight) {
            targetScrollY = contentHeight - viewHeight;
          }
        }
      }
    }
  }

  /** The wheel scrolls the cards sideways while Shift is held, else up and down. */
  public boolean isHorizontalScroll() {
    return isShiftKeyDown();
  }

  @Override
  public void handleMouseInput() {
    super.handleMouseInput();
    // Each wheel notch moves the target by half its delta in design units, so 120 moves it 60. The
    // wheel is ignored while a popup is open or when the chosen axis does not overflow.
    int wheel = Mouse.getEventDWheel();
    if (wheel != 0) {
      if (overlay == null && dialog == null && (isHorizontalScroll() ? contentWidth - viewWidth : contentHeight - viewHeight) > 0.0F) {
        if (!isHorizontalScroll()) {
          targetScrollY -= wheel / 2.0F;
          if (targetScrollY < 0.0F) {
            targetScrollY = 0.0F;
          } else if (targetScrollY > contentHeight - viewHeight) {
            targetScrollY = contentHeight - viewHeight;
          }
        } else {
          targetScrollX -= wheel / 2.0F;
          if (targetScrollX < 0.0F) {
            targetScrollX = 0.0F;
          } else if (targetScrollX > contentWidth - viewWidth) {
            targetScrollX = contentWidth - viewWidth;
          }
        }
      }
    }
  }

  @Override
  public void onOpen() {
  }

  @Override
  public void onClose() {
  }

  @Override
  public float getProgress() {
    return 0F;
  }

  /**
   * Each card gets the negated scroll in screen units, and its connectors are drawn right after it
   * under the same clip.
   */
  public void drawCards(int mouseX, int mouseY, float partialTicks) {
    for (BarterPanel card : cards) {
      card.drawScreen(mouseX, mouseY, partialTicks);
      card.setOffsetX(ScreenScale.toScreenSize(-scrollX));
      card.setOffsetY(ScreenScale.toScreenSize(-scrollY));
      drawConnectors(card);
    }
  }

  /**
   * Despite the name, this only draws tooltips: hovered slots inside the viewport, and only while
   * no overlay or dropdown is open.
   */
  private void dispatchCardClicks(int mouseX, int mouseY) {
    cards.forEach(card -> {
      card.getIngredients().forEach(slot -> {
        if (slot.isHovered(mouseX, mouseY) && clipBounds.contains(Vec3.create(mouseX, mouseY, 0.0)) && overlay == null && dropdown == null) {
          slot.drawTooltip(mouseX, mouseY);
        }
      });
      if (card.getResultSlot().isHovered(mouseX, mouseY) && clipBounds.contains(Vec3.create(mouseX, mouseY, 0.0)) && overlay == null && dropdown == null) {
        card.getResultSlot().drawTooltip(mouseX, mouseY);
      }
    });
  }

  @Override
  public void onEvent(ConfirmDialog overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onBegin(Widget event) {
    dialog = null;
  }

  @Override
  public void onEnd(MessageDialog dialog) {
    this.dialog = dialog;
  }
}
