/*
 * Client-side inventory screen that shows the player's bag grid (ItemGrid2) and equipment slots,
 * and turns mouse and key input into item actions sent to the server. setInventory rebuilds the
 * grid widgets in slots and the equipment widgets in equipSlots. drawScreen draws them in layered
 * passes and also computes the drop preview. The click handlers read the shared drag state
 * (dragged, xOff/yOff, x/y, snapPosition), so a frame must be drawn before a click is handled. bb
 * is first assigned in drawScreen, and setGridLayout has to run before setInventory because widget
 * rectangles are built from the grid origin and cell size.
 */
package unnamed;

import static unnamed.BoundingBox.create;
import static unnamed.ColorPalette.BLACK;
import static unnamed.ColorPalette.BLACK_SOFT;
import static unnamed.ColorPalette.DARK_RED;
import static unnamed.ColorPalette.DARK_RED_FAINT_2;
import static unnamed.ColorPalette.ORANGE_ALT;
import static unnamed.ColorPalette.ORANGE_FAINT_2;
import static unnamed.ColorPalette.WHITE_FAINT_ALT;
import static unnamed.ColorPalette.WHITE_OPAQUE;
import static unnamed.ScreenScale.toScreenSize;
import static unnamed.ScreenScale.toScreenX;
import static unnamed.ScreenScale.toScreenY;
import static unnamed.Vec3.of;
import static unnamed.VectorDraw.beginFrame;
import static unnamed.VectorDraw.endFrame;
import static unnamed.VectorDraw.fillRect;
import static unnamed.VectorDraw.resetScissor;
import static unnamed.VectorDraw.restore;
import static unnamed.VectorDraw.save;
import static unnamed.VectorDraw.setScissor;
import static unnamed.VectorDraw.strokeRectInset;
import static unnamed.VectorDraw.translate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.lwjgl.util.vector.Vector2f;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.GL11;
import ru.cazmusw.GameClient;

/**
 * Base class for inventory screens with drag-drop item management, equipment
 * slots, scrolling, and context menus.
 */
public abstract class InventoryScreen extends BaseScreen implements ActionHandler {
  /**
   * Quick-use handler shared with the rest of the client; the 1–9 key bindings and equip-mode
   * clicks go through it.
   */
  public final QuickUseManager quickUse = (QuickUseManager) ClientManagers.QUICK_USE.getHandler();
  /**
   * Top-left screen position where the held item would land, written on every drawSnapPreview or
   * drawEmptyCellHighlight call. -1 means no free spot, and placeSlotAt and tryPlaceHeld read it
   * on the next click.
   */
  private final Vector2f snapPosition = new Vector2f();
  // ----- Scrolling state ---------------------------------------------------
  public float scrollTarget;
  /**
   * Scroll offset in virtual units; it is converted with toScreenSize before shifting slots or
   * mapping a cursor y to a grid row.
   */
  public float scroll;
  public float dragStartScroll;
  /**
   * contentHeight minus viewHeight is the largest allowed scrollTarget; when it is zero or
   * negative, wheel and thumb dragging leave the scroll alone.
   */
  public float contentHeight;
  public float viewHeight;
  /**
   * Track length in virtual units; onMouseDrag divides its screen size by contentHeight to get
   * screen pixels per scroll unit.
   */
  public float trackHeight;
  /**
   * Thumb rectangle (thumbX, thumbY, thumbWidth, thumbHeight); a left click strictly inside it
   * starts a thumb drag.
   */
  public float thumbX;
  public float thumbY;
  public float thumbWidth;
  public float thumbHeight;
  /**
   * True from a thumb click until onMouseRelease; while set, onMouseDrag moves scrollTarget.
   */
  public boolean draggingThumb;
  /**
   * Cursor y and scrollTarget saved at the thumb click, so dragging adds the cursor's travel to
   * the starting scroll.
   */
  public float dragStartY;
  /**
   * Visible grid viewport, rebuilt each frame. Its z range of -100..100 lets points built with z 0
   * pass contains checks.
   */
  public BoundingBox bb;
  /**
   * Grid item widgets in screen coordinates. takeSlotAt removes the picked widget, so the
   * preview's overlap test never hits the held item itself.
   */
  public List<ItemSlot2> slots = new ArrayList<>();
  /**
   * One widget per EquipSlot value, each an ExtendedItemSlot built by addEquipSlot.
   */
  public Map<ItemGrid2.EquipSlot, ItemSlot2> equipSlots = new HashMap<>();
  public ItemGrid2 inv;
  /**
   * Currently held widget, or null. A non-null getSlotType marks an item taken from equipment
   * rather than from the grid.
   */
  public ItemSlot2 dragged;
  /**
   * Open context menu, or null; while set it suppresses grid hover, the empty-cell highlight and
   * tooltips.
   */
  public DropdownMenu dm;
  // ----- Drag & drop state -------------------------------------------------
  public float xOff;
  /**
   * xOff and yOff hold the fractional grid cell under the cursor at pickup, set to -1 once a
   * placement finishes.
   */
  public float yOff;
  /**
   * Top-left of the occupied spot the last preview ran into; only drawSnapPreview writes these,
   * and only on a conflict.
   */
  public float x;
  public float y;
  /**
   * Grid size in cells (columns, rows), copied from the ItemGrid2 in setInventory.
   */
  public int w;
  public int h1;
  /**
   * Screen position of the grid's top-left cell and the cell width and height, set by
   * setGridLayout.
   */
  public float xStart;
  public float yStart;
  public float cw;
  public float ch;

  public InventoryScreen() {
    // Layout values in this screen are virtual coordinates that ScreenScale maps to the window for
    // a 16:9 aspect.
    super(ScreenScale.aspectRatio16x9);
  }

  /**
   * Adds an extended equipment slot to the target map, configuring position and
   * icon path based on the given {@link ItemGrid2.EquipSlot}. The slot dimensions and
   * placement vary by equipment type (head, body, weapons, etc.). The provided
   * {@code multiplier} scales the slot dimensions.
   *
   * @param slot       the source item slot
   * @param id         the equipment slot type
   * @param map        the target map to add the extended slot to
   * @param x          horizontal offset in virtual coordinates
   * @param y          vertical offset in virtual coordinates
   * @param multiplier a scaling factor for the slot dimensions
   */
  public static void addEquipSlot(ItemSlot2 slot, ItemGrid2.EquipSlot id, Map<ItemGrid2.EquipSlot, ItemSlot2> map, float x, float y, float multiplier) {
    String texture = slot.getIconPath();
    float wx = 0F, hy = 0F;
    // An id that matches no branch keeps width and height at 0 and a position of -9999, which puts
    // the slot far off screen with no area.
    float xx = -9999, yy = -9999;
    if (id == ItemGrid2.EquipSlot.HEAD) {
      wx = toScreenSize(105f * multiplier);
      hy = toScreenSize(105f * multiplier);
      xx = toScreenX(744f + x);
      // The extra 16 + 25 moves every slot down by 41 virtual units; with x = y = 0, HEAD's top
      // therefore comes from toScreenY(336).
      yy = toScreenY(295f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_head.png";
    } else if (id == ItemGrid2.EquipSlot.BODY) {
      wx = toScreenSize(225f * multiplier);
      hy = toScreenSize(345f * multiplier);
      xx = toScreenX(498f + x);
      yy = toScreenY(178f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_body.png";
    } else if (id == ItemGrid2.EquipSlot.MELEE_WEAPON) {
      wx = toScreenSize(113f * multiplier);
      hy = toScreenSize(202f * multiplier);
      xx = toScreenX(1045f + x);
      yy = toScreenY(178f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_melee.png";
    } else if (id == ItemGrid2.EquipSlot.ADD_WEAPON) {
      wx = toScreenSize(288f * multiplier);
      hy = toScreenSize(127f * multiplier);
      xx = toScreenX(869f + x);
      yy = toScreenY(397f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_pistol.png";
    } else if (id == ItemGrid2.EquipSlot.MAIN_WEAPON) {
      wx = toScreenSize(663f * multiplier);
      hy = toScreenSize(195f * multiplier);
      xx = toScreenX(498f + x);
      yy = toScreenY(547f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_main.png";
    } else if (id == ItemGrid2.EquipSlot.BACKPACK) {
      wx = toScreenSize(157f * multiplier);
      hy = toScreenSize(202f * multiplier);
      xx = toScreenX(869f + x);
      yy = toScreenY(178f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_backpack.png";
    } else if (id == ItemGrid2.EquipSlot.LEGS) {
      wx = toScreenSize(105f * multiplier);
      hy = toScreenSize(105f * multiplier);
      xx = toScreenX(744f + x);
      yy = toScreenY(418f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_legs.png";
    } else if (id == ItemGrid2.EquipSlot.PNV) {
      wx = toScreenSize(105f * multiplier);
      hy = toScreenSize(105f * multiplier);
      xx = toScreenX(744f + x);
      yy = toScreenY(178f + y + 16 + 25);
      texture = "./resources/assets/metro/textures/gui/inventory/slot_pnv.png";
    }

    // The new slot carries the source slot's stack and container. The icon path stays the source's
    // own when no branch matched.
    ItemSlot2 newSlot = new ExtendedItemSlot(0, 0, 0, 0, slot.getStack(), id, slot.container);
    // Every slot is shifted left by 285 and up by 25 scaled units, so HEAD ends at toScreenX(744)
    // - toScreenSize(285).
    newSlot.setX(xx - toScreenSize(285));
    newSlot.setY(yy - toScreenSize(25));
    newSlot.setWidth(wx);
    newSlot.setHeight(hy);
    newSlot.setIconPath(texture);
    // put replaces any earlier widget for the same id, which is how takeSlotAt and tryPlaceHeld
    // refresh a slot in place.
    map.put(id, newSlot);
  }

  /**
   * Grid items are addressed by cell (x, y); equipped items are addressed by their equipment slot
   * id passed in lay.
   */
  private static void sendItemAction(boolean isItem, int x, int y, int lay) {
    if (isItem) {
      MetrocraftMod.instance.getNetworkHub().send(new PlaceItemAction(x, y, true));
    } else {
      MetrocraftMod.instance.getNetworkHub().send(new PacketLevelFlags(lay));
    }
  }

  @Override
  public void initButtons() {
    // The buttons list is cleared after super.initButtons, so only the three buttons below remain,
    // and any open menu is dropped.
    super.initButtons();
    dm = null;
    buttons.clear();

    // Button ids 1, 2 and 3 are the cases handled in onButtonClick.
    IconButton btn0 = new IconButton(1, toScreenX(933), toScreenY(905), toScreenSize(136), toScreenSize(28), "Сортировка", WHITE_FAINT_ALT, BLACK_SOFT, WHITE_OPAQUE, toScreenSize(5), game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
    buttons.add(btn0);

    btn0 = new IconButton(2, toScreenX(1072), toScreenY(905), toScreenSize(103), toScreenSize(28), "Навыки", ORANGE_FAINT_2, BLACK_SOFT, ORANGE_ALT, toScreenSize(5), game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/perks.png"));
    buttons.add(btn0);

    IconButton btn1 = new IconButton(3, toScreenX(1178), toScreenY(905), toScreenSize(103), toScreenSize(28),
        Translations.translate("inventory.bundles"), WHITE_FAINT_ALT, BLACK_SOFT, WHITE_OPAQUE, toScreenSize(5),
        game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/bundles.png"));
    // Save-zone membership is checked only when buttons are built, so the bundles button keeps
    // this state until the next init.
    btn1.enabled = RegionMod.isInSavezone(game.player, ZoneType2.SAVEZONE);

    buttons.add(btn1);
  }

  public void setGridLayout(float xStart, float yStart, float cw, float ch) {
    // Stores the geometry that setInventory, the hit tests and the previews use; call it before
    // setInventory.
    this.cw = cw;
    this.ch = ch;
    this.xStart = xStart;
    this.yStart = yStart;
  }

  public void setInventory(ItemGrid2 inv) {
    // Rebuilds both widget sets from scratch. Any screen position a widget had before is lost.
    this.inv = inv;
    w = inv.getWidth();
    h1 = inv.getHeight();
    slots.clear();
    inv.getItems().forEach((pk, stack) -> {
      // Identity comparison: the stack being dragged gets no grid widget, so it is not drawn
      // twice.
      if (dragged != null && dragged.getStack() == stack) return;
      int[] pos = inv.getPositionOf(pk);
      if (pos != null) {
        int width = ItemGridHelper.getItemWidth(stack);
        int height = ItemGridHelper.getItemHeight(stack);
        // For example, a 2x3 item at cell (4, 1) with xStart 100, yStart 200 and 40-pixel cells
        // gets the rectangle (260, 240, 80, 120).
        ItemSlot2 slot = new ItemSlot2(xStart + (cw * pos[0]), yStart + (ch * pos[1]), cw * width, ch * height, stack, inv);
        slots.add(slot);
      }
    });
    equipSlots.clear();
    for (ItemGrid2.EquipSlot id : ItemGrid2.EquipSlot.values()) {
      ItemStack stack = game.player.inventory.getStackInSlot(id.getSlotId());
      // An equipment slot whose stack is being dragged is shown empty.
      if (dragged != null && dragged.getStack() == stack) stack = null;
      ItemSlot2 slot = new ExtendedItemSlot(0, 0, 0, 0, stack, id, this.inv);
      addEquipSlot(slot, id, equipSlots, 0, 0, 1);
    }
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    beginFrame();
    // The ready flag marks fresh grid data. The screen rebuilds, clears the flag so this runs
    // once, then ends the drag if the held item has moved.
    if (inv.isReady()) {
      setInventory(inv);
      inv.setReady(false);
      clearHeldAfterMove();
    }
    // Grid viewport in virtual coordinates: top-left (934, 179), size 740x738.
    float fx = toScreenX(934);
    float fy = toScreenY(179);
    float fw = toScreenSize(740);
    float fh = toScreenSize(738);
    // The y given here is height - fy - fh, the same value glScissor receives for the model pass
    // below.
    setScissor(fx, height - fy - fh, fw, fh);
    // The box spans from fx horizontally but starts at yStart vertically; tooltips, pickup and
    // placement all test against it.
    this.bb = BoundingBox.create(fx, yStart, -100, fx + fw, yStart + fh, 100);
    // Hover highlighting is off while a context menu is open.
    boolean boundsHovered = bb.contains(of(mouseX, mouseY, 0)) && dm == null;

    for (ItemSlot2 slot : slots) {
      // slots are shifted up by the current scroll offset
      slot.setYOffset(-toScreenSize(scroll));
      slot.drawSlot(mouseX, mouseY, boundsHovered);
      // In use mode (Ctrl held), each usable grid item gets a faint tint.
      if (isUseMode() && ItemBinding2.isUsable(slot.getStack())) {
        VectorDraw.fillRect(slot.getX() + 1, slot.getY() + 1, slot.getWidth() - 1, slot.getHeight() - 1, 15829317, 0.1f);
      }
    }

    // Equipment slots lie outside the viewport, so clipping ends before they are drawn.
    resetScissor();

    // draw grid overlay to visually delimit the inventory area
    strokeRectInset(xStart, yStart, cw * w, ch * h1, 1, BLACK);
    // Equipment slots are always drawn as hoverable, whatever the grid bounds say.
    equipSlots.forEach((id, slot) -> slot.drawSlot(mouseX, mouseY, true));

    // When slot 1 holds Equipment without GASMASK_ALLOWED, a fixed area is shaded; canEquip
    // refuses PersonalEquipment in that case.
    if (game.player.getItemInSlot(1) != null && game.player.getItemInSlot(1).getItem() instanceof Equipment && !((Equipment) game.player.getItemInSlot(1).getItem())
        .getCategories().contains(ItemBinding2.GASMASK_ALLOWED)) {
      fillRect(toScreenX(461), toScreenY(313), toScreenSize(103), toScreenSize(103), 12599360, 0.25f);
    }
    // Mirrors canEquip: while slot 0 is occupied, dragging plain Equipment without GASMASK_ALLOWED
    // shades the target area.
    if (dragged != null && dragged.getStack() != null) {
      if (game.player.getItemInSlot(0) != null) {
        if (dragged.getStack().getItem() instanceof Equipment && !(dragged.getStack().getItem() instanceof PersonalEquipment) && !((Equipment) dragged.getStack().getItem())
            .getCategories().contains(ItemBinding2.GASMASK_ALLOWED)) {
          fillRect(toScreenX(215), toScreenY(196), toScreenSize(223), toScreenSize(343), 12599360, 0.25f);
        }
      }
    }

    // The first vector frame ends here so the GL item models below are drawn over the slot
    // backgrounds.
    renderSuper(mouseX, mouseY, partialTicks);
    endFrame();

    // Grid models are clipped to the viewport with raw GL scissoring, since they are drawn outside
    // a vector frame.
    GL.glEnable(GL11.GL_SCISSOR_TEST);
    GL11.glScissor((int) fx, (int) (height - fy - fh), (int) fw, (int) fh);
    for (ItemSlot2 slot : this.slots) {
      slot.drawItemModel();
    }
    GL.glDisable(GL11.GL_SCISSOR_TEST);

    // Equipment models are drawn without clipping.
    for (ItemSlot2 slot : this.equipSlots.values()) {
      slot.drawItemModel();
    }

    // A second vector frame draws everything that must sit above the models: cooldowns, contents,
    // preview, tooltips, menu.
    beginFrame();
    for (ItemSlot2 slot : this.equipSlots.values()) {
      ((ExtendedItemSlot) slot).drawCooldown();
    }

    setScissor(fx, height - fy - fh, fw, fh);
    for (ItemSlot2 slot : this.slots) {
      slot.drawContents();
    }
    resetScissor();

    if (dragged != null) {
      if (dragged.getStack() != null) {
        // Besides drawing, this call sets snapPosition (and x/y on a conflict), which the next
        // click's tryPlaceHeld uses.
        drawSnapPreview(mouseX, mouseY);
        save();
        // Moves the icon from its own position so its top-left sits half a cell up-left of the
        // cursor.
        translate(-dragged.getX() + (mouseX) - cw / 2, -dragged.getY() + (mouseY) - ch / 2);
        dragged.drawItemIcon();
        restore();
      }
    } else {
      // Column and row come from truncating the cursor's offset in cells, with the scroll added
      // back for rows.
      ItemStack stack = inv.getItemAt((int) ((mouseX - xStart) / cw), (int) ((mouseY - yStart + toScreenSize(scroll)) / ch));
      if (stack == null && dm == null) {
        drawEmptyCellHighlight(mouseX, mouseY);
      }
    }

    // draw tooltips
    if (dm == null && dragged == null) {
      // Only grid slots that overlap the viewport box get tooltips, so scrolled-out items show
      // none.
      this.slots.forEach(slot -> {
        if (bb.intersects(create(slot.getX() + 1, slot.getY() + 1, -10, slot.getX() + slot.getWidth() - 1, slot.getY() + slot.getHeight() - 1, 10))) {
          if (slot.isHovered(mouseX, mouseY)) slot.drawTooltip(mouseX, mouseY);
        }
      });
      this.equipSlots.forEach((id, slot) -> {
        if (slot.isHovered(mouseX, mouseY)) slot.drawTooltip(mouseX, mouseY);
      });
    }

    if (dm != null) {
      // The menu is rendered last in the frame so it covers slots and tooltips.
      dm.render(this, mouseX, mouseY, partialTicks);
    }
    endFrame();

    if (dragged != null && dragged.getStack() != null) {
      // The held model is drawn after the vector frame at depth 100, above every other item model.
      GL.glPushMatrix();
      GL.glTranslatef(-dragged.getX() + mouseX - cw / 2, -dragged.getY() + mouseY - ch / 2, 100);
      dragged.drawItemModel();
      GL.glPopMatrix();
    }
  }

  private void drawSnapPreview(int mouseX, int mouseY) {
    // Snaps the held item's rectangle to the cell under the cursor, clamps it inside the grid and
    // tests it for overlap with grid widgets.
    float mx = (float) mouseX;
    float my = (float) mouseY;
    float ex = this.xStart + this.cw * this.w;
    float ey = this.yStart + this.ch * this.h1;
    // Reset on every call, so a cursor outside the grid leaves snapPosition at -1 and placement
    // fails.
    this.snapPosition.x = -1.0F;
    this.snapPosition.y = -1.0F;
    if (mx > this.xStart && my > this.yStart && mx <= ex && my <= ey) {
      GL.glEnable(GL11.GL_SCISSOR_TEST);
      setScissor(toScreenX(934), toScreenY(163), toScreenSize(740), toScreenSize(738));
      float px = this.xStart;
      // Rows are walked in scrolled screen space, starting from the grid top shifted up by the
      // scroll.
      float py = this.yStart - toScreenSize(scroll);

      // Steps to the column containing the cursor: xStart 100, cw 40, mx 185 goes 100, 140, 180
      // and stops because 220 is not below 185.
      while (px + this.cw < mx) {
        px += this.cw;
      }

      while (py + this.ch < my) {
        py += this.ch;
      }

      // Keeps the right edge inside the grid: with ex 500 and a 120-wide item, px 420 becomes 380.
      if (px + this.dragged.getWidth() > ex) {
        px = ex - this.dragged.getWidth();
      }

      // The bottom clamp adds the scroll back to compare in unscrolled grid space against ey.
      if (py + this.dragged.getHeight() + toScreenSize(scroll) > ey) {
        py = ey - this.dragged.getHeight() - toScreenSize(scroll);
      }

      BoundingBox bb1 = create(px, py, -100.0F, px + this.dragged.getWidth(), py + this.dragged.getHeight(), 100.0F);
      boolean conflicts = false;
      Iterator slotIterator = this.slots.iterator();

      while (slotIterator.hasNext()) {
        ItemSlot2 slot = (ItemSlot2) slotIterator.next();
        // Each widget is inset by 1 pixel, so an item that only touches a neighbour's edge is no
        // conflict.
        if (bb1.intersects(BoundingBox.create(slot.getX() + 1.0F, slot.getY() + 1.0F, -10.0F, slot.getX()
            + slot.getWidth() - 1.0F, slot.getY() + slot.getHeight() - 1.0F, 10.0F))) {
          conflicts = true;
          break;
        }
      }

      if (!conflicts) {
        this.snapPosition.x = px;
        this.snapPosition.y = py;
      }

      if (conflicts) {
        // The conflicting spot is kept for tryPlaceHeld, which asks the server to move the item
        // there.
        this.x = px;
        this.y = py;
        fillRect(px, py, this.dragged.getWidth(), this.dragged.getHeight(), DARK_RED, 0.25F);
      } else {
        fillRect(px, py, this.dragged.getWidth(), this.dragged.getHeight(), WHITE_OPAQUE, 0.05F);
      }

      resetScissor();
    }
  }

  private void drawEmptyCellHighlight(int mouseX, int mouseY) {
    // Same cell snapping as drawSnapPreview, but for a single cell when nothing is held; it also
    // resets snapPosition to -1.
    float mx = (float) mouseX;
    float my = (float) mouseY;
    float ex = this.xStart + this.cw * this.w;
    float ey = this.yStart + this.ch * this.h1;
    this.snapPosition.x = -1.0F;
    this.snapPosition.y = -1.0F;
    if (mx > this.xStart && my > this.yStart && mx <= ex && my <= ey) {
      setScissor(toScreenX(934), toScreenY(163), toScreenSize(740), toScreenSize(738));
      float px = this.xStart;
      float py = this.yStart - toScreenSize(scroll);

      while (px + this.cw < mx) {
        px += this.cw;
      }

      while (py + this.ch < my) {
        py += this.ch;
      }

      fillRect(px, py, this.cw, this.ch, WHITE_OPAQUE, 0.05F);
      resetScissor();
    }
  }

  @Override
  public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // A click the menu handles stops here; any other click closes the menu and goes on to act as a
    // normal click.
    if (dm != null) {
      if (dm.handleClick(mouseX, mouseY)) {
        return;
      }

      dm = null;
    }

    if (mouseButton == 0) {
      // Buttons are checked before any grid interaction, and the first clickable one consumes the
      // click.
      for (Widget button : this.buttons) {
        if (button.canClick(game, mouseX, mouseY)) {
          button.onPressed();
          this.onButtonClick(button);
          return;
        }
      }

      // Use mode returns whether or not an item was used, so Ctrl-clicks never start a drag.
      if (isUseMode()) {
        int itemX = (int) ((mouseX - xStart) / cw);
        int itemY = (int) ((mouseY - yStart + toScreenSize(scroll)) / ch);
        ItemStack itemStack2 = inv.getItemAt(itemX, itemY);
        if (itemStack2 != null && ItemBinding2.isUsable(itemStack2)) {
          MetrocraftMod.instance.getNetworkHub().send(new UseItemAction(itemX, itemY, true));
          GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
        }
        return;
      }

      if (isEquipMode()) {
        int itemX = (int) ((mouseX - xStart) / cw);
        int itemY = (int) ((mouseY - yStart + toScreenSize(scroll)) / ch);
        // An occupied equipment slot under the cursor is taken off with a swap whose grid target
        // is -1, -1.
        for (ItemGrid2.EquipSlot id : this.equipSlots.keySet()) {
          ItemSlot2 slot = this.equipSlots.get(id);
          ItemStack itemStack1 = slot.getStack();
          if (slot.containsPointInclusive(mouseX, mouseY) && itemStack1 != null && itemStack1.getItem() != null) {
            InventorySwapSlotsPacket packet = new InventorySwapSlotsPacket(id, -1, -1);
            // The sound plays only if, when the server replies, the grid cell under the original
            // click is empty.
            packet.setCallback((response) -> {
              if (inv.getItemAt(itemX, itemY) == null) {
                if (itemStack1.getItem() instanceof Weapon) {
                  Notifications.play(SoundEvent.OUTFIT_DRESS);
                } else {
                  Notifications.play(Sounds.INV_LIGHT_WEAPON_PICK_UP);
                }
              }
            });
            GameClient.getMod().getPacketHandler().getConnection().send(packet);
            return;
          }
        }

        ItemStack invItem = inv.getItemAt(itemX, itemY);
        if (invItem != null && invItem.getItem() != null) {
          Item invItemCopy = invItem.getItem();
          // When a confirmation is shown, the item is used only on confirm, and either answer
          // opens the stats screen. Otherwise it is used at once.
          if (!confirmPersonalize(invItem, () -> {
            quickUse.useAt(invItemCopy, itemX, itemY);
            game.displayScreen(new PlayerStatsScreen());
          }, () -> {
            game.displayScreen(new PlayerStatsScreen());
          })) {
            quickUse.useAt(invItemCopy, itemX, itemY);
          }
        }
        return;
      }

      // A left click alternates between picking up and putting down the held item.
      if (this.dragged == null) {
        this.beginDrag(mouseX, mouseY);
      } else {
        this.tryPlaceHeld(mouseX, mouseY);
      }

      // The thumb test runs after the drag logic, so a click on the thumb can also pick up or
      // place an item.
      if (mouseX > this.thumbX && mouseY > this.thumbY && mouseX < this.thumbX + this.thumbWidth && mouseY < this.thumbY + this.thumbHeight) {
        this.dragStartY = (float) mouseY;
        this.draggingThumb = true;
        this.dragStartScroll = this.scrollTarget;
      }
    } else if (mouseButton == 1) {
      this.openContextMenu(mouseX, mouseY);
    }

  }

  /**
   * Use mode, while Ctrl is held: usable items are marked and a left click uses the item under
   * the cursor.
   */
  public boolean isUseMode() {
    // mouseClicked checks this before isEquipMode, so holding Ctrl and Shift together acts as use
    // mode.
    return isCtrlKeyDown();
  }

  /**
   * Equip mode, while Shift is held: a left click takes off the equipment under the cursor or puts
   * on the item of the clicked cell.
   */
  public boolean isEquipMode() {
    return isShiftKeyDown();
  }

  private boolean confirmPersonalize(ItemStack itemStack, Runnable onConfirm, Runnable onCancel) {
    // Returns false without a dialog when the stack is already personalized or cannot be; the
    // caller then acts immediately.
    if (ItemBinding2.isPersonalized(itemStack) || !ItemBinding2.canPersonalize(itemStack)) {
      return false;
    }
    final PopupScreen popupScreen = new PopupScreen(1.0F);
    ConfirmDialog dialog = new ConfirmDialog(popupScreen, "ПОДТВЕРДИТЬ ПЕРСОНАЛИЗАЦИЮ", "Вы уверены что вы хотите персонализировать данный предмет?", "Персонализировать", "Отмена",
        0, 0, ORANGE_FAINT_2);
    // Closing the dialog runs onConfirm and cancelling runs onCancel.
    popupScreen.setOnClose(onConfirm).setOnCancel(onCancel).onEvent(dialog);
    game.displayScreen(popupScreen);
    return true;
  }

  public ItemStack itemAt(int mouseX, int mouseY) {
    // AtomicReference is a mutable holder the lambda may write. If slots overlap, the last match
    // in HashMap order wins.
    AtomicReference<ItemStack> itemStack = new AtomicReference<>();
    this.equipSlots.forEach((id, slot) -> {
      if (slot.isHovered(mouseX, mouseY) && slot.getStack() != null) {
        itemStack.set(slot.getStack());
      }
    });
    return itemStack.get();
  }

  public int equipIdAt(int mouseX, int mouseY) {
    // Returns -1 when no occupied equipment slot is under the cursor.
    AtomicReference<Integer> eqId = new AtomicReference<>();
    eqId.set(-1);
    this.equipSlots.forEach((id, slot) -> {
      if (slot.isHovered(mouseX, mouseY) && slot.getStack() != null) {
        eqId.set(id.getSlotId());
      }
    });
    return eqId.get();
  }

  public void openContextMenu(int mouseX, int mouseY) {
    // True only when the cursor is on a grid widget; splitting and the last entry need a grid
    // cell.
    boolean isLabel = this.slotAt(mouseX, mouseY) != null;
    // The menu is created before any item is found; entries are added only when a stack with an
    // item exists.
    this.dm = new DropdownMenu(mouseX, mouseY, toScreenSize(225), toScreenSize(30));
    // A cursor before the grid gives -1 (a cast would truncate a quotient between -1 and 0 to cell 0).
    int invX = (mouseX - xStart) / cw >= 0 ? (int) ((mouseX - xStart) / cw) : -1;
    int invY = (mouseY - yStart + toScreenSize(scroll)) / ch >= 0 ? (int) ((mouseY - yStart + toScreenSize(scroll)) / ch) : -1;
    ItemStack itemStack = inv.getItemAt(invX, invY);
    int layerId;
    boolean isItem;
    // With no grid item, the equipment slot under the cursor is used, addressed by its slot id
    // instead of a cell.
    if (itemStack == null) {
      itemStack = this.itemAt(mouseX, mouseY);
      layerId = this.equipIdAt(mouseX, mouseY);
      isItem = false;
    } else {
      isItem = true;
      layerId = -1;
    }

    if (itemStack != null) {
      Item item = itemStack.getItem();
      if (item != null) {
        if (item instanceof FuelItem) {
          // itemStack is reassigned above, so each lambda captures an effectively final copy.
          ItemStack fuelStack = itemStack;
          this.dm.addEntry(new MenuEntry("Установить в противогаз", () -> {
            // The action is sent only when the cooldown is zero; the menu closes either way.
            if (MetrocraftMod.instance.getPlayerData().isCooldownZero()) {
              MetrocraftMod.instance.getPlayerData().setCurrentItem(fuelStack);
              sendItemAction(isItem, invX, invY, layerId);
            }

            this.dm = null;
          }));
        }

        if (item instanceof ItemProvider && !(item instanceof FuelItem)) {
          ItemStack usableStack = itemStack;
          this.dm.addEntry(new MenuEntry("Использовать", () -> {
            if (MetrocraftMod.instance.getPlayerData().isCooldownZero()) {
              MetrocraftMod.instance.getPlayerData().setCurrentItem(usableStack);
              sendItemAction(isItem, invX, invY, layerId);
            }

            this.dm = null;
          }));
        }

        // Splitting needs a grid widget and a stack of at least 2.
        if (isLabel && itemStack.stackSize > 1) {
          this.dm.addEntry(new MenuEntry("Разделить", () -> {
            MetrocraftMod.instance.getNetworkHub().send(new SplitStackAction(invX, invY, true));
            this.dm = null;
          }));
        }

        ItemStack inspectedStack = itemStack;
        // Inspect is always offered. Weapons open the attachment screen with their cell or slot
        // id; anything else opens a plain preview.
        this.dm.addEntry(new MenuEntry("Осмотреть", () -> {
          if (inspectedStack.getItem() instanceof WeaponBase) {
            game.displayScreen(new AttachmentScreen(inspectedStack, false, this, invX, invY, layerId));
          } else {
            game.displayScreen(new ItemPreviewScreen(inspectedStack, this));
          }

          this.dm = null;
        }));
        // Unloading is offered only when the weapon's ammo cost for this stack is above 0; the
        // packet carries the slot id and cell.
        if (item instanceof WeaponBase && ((WeaponBase) item).getAmmoCost(itemStack) > 0) {
          this.dm.addEntry(new MenuEntry("Разрядить", () -> {
            MetrocraftMod.instance.getNetworkHub().send(new ThreeIntPacket(layerId, invX, invY));
            this.dm = null;
          }));
        }

        // Offered only for usable grid items; it sends UseItemAction for the clicked cell.
        if (isLabel && ItemBinding2.isUsable(itemStack)) {
          this.dm.addEntry(new MenuEntry("Выбросить", () -> {
            MetrocraftMod.instance.getNetworkHub().send(new UseItemAction(invX, invY, true));
            this.dm = null;
          }));
        }

      }
    }
  }

  @Override
  public void onButtonClick(Widget btn) {
    switch (btn.id) {
      case 1: {
        InventorySortPacket packet = new InventorySortPacket(true);
        packet.setCallback((response) -> {
          String message = response.getString("message");
          // Any reply other than "successful" (case ignored) shows an error whose text is the
          // translation key "inventory." plus that message.
          if (!message.equalsIgnoreCase("successful")) {
            onEnd(new MessageDialog(this, "Ошибка!", Translations.translate("inventory." + message), "Ок", 0, 0, DARK_RED_FAINT_2));
          }
        });
        GameClient.getMod().getPacketHandler().getConnection().send(packet);
        break;
      }
      case 2: {
        // Perks and bundles open through handlers fetched from ClientManagers and cast to their
        // types.
        SkillTreeController controller = (SkillTreeController) ClientManagers.PERKS.getHandler();
        controller.openSkillTree(game);
        break;
      }
      case 3: {
        BundleMenu bundleMenu = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
        bundleMenu.openScreen(game);
        break;
      }
    }
  }

  @Override
  public void onMouseDrag(int mouseX, int mouseY, int button, long timeSinceClick) {
    super.onMouseDrag(mouseX, mouseY, button, timeSinceClick);
    if (this.draggingThumb && this.contentHeight - this.viewHeight > 0.0F) {
      // Screen pixels per scroll unit. With a track of 300 screen pixels and contentHeight 1200
      // that is 0.25, so 50 pixels of mouse travel add 200 to the scroll.
      float backupY = toScreenSize(this.trackHeight) / this.contentHeight;
      this.scrollTarget = this.dragStartScroll + ((float) mouseY - this.dragStartY) / backupY;
      // Clamped to 0..contentHeight - viewHeight.
      if (this.scrollTarget < 0.0F) {
        this.scrollTarget = 0.0F;
      } else if (this.scrollTarget > this.contentHeight - this.viewHeight) {
        this.scrollTarget = this.contentHeight - this.viewHeight;
      }
    }

  }

  @Override
  public void onMouseRelease(int x, int y, int state) {
    super.onMouseRelease(x, y, state);
    // Any mouse release ends a thumb drag.
    this.draggingThumb = false;
  }

  @Override
  public void handleMouseWheel() {
    super.handleMouseWheel();
    int d = Mouse.getEventDWheel();
    int mx = Mouse.getX();
    // Mouse reports y from the bottom, so it is flipped to the top-down y the layout uses.
    int my = this.height - Mouse.getY() - 1;
    // The wheel area is a fixed 10x13 cells from the grid origin, whatever w and h1 are.
    if (d != 0 && mx >= xStart && my >= yStart && mx < xStart + cw * 10 && my < yStart + ch * 13) {
      if (dm != null) {
        dm = null;
      }

      float maxScroll = this.contentHeight - this.viewHeight;
      if (maxScroll > 0) {
        // One wheel notch of 120 moves scrollTarget by 60 units; a positive delta scrolls up.
        this.scrollTarget -= d / 2f;
        if (this.scrollTarget < 0) {
          this.scrollTarget = 0;
        } else if (this.scrollTarget > maxScroll) {
          this.scrollTarget = maxScroll;
        }
      }
    }

  }

  public boolean tryPlaceHeld(int mouseX, int mouseY) {
    // A snapPosition.x of -1 means the last drawSnapPreview found no free spot. Inside the grid
    // bounds, a stack picked from the bag is moved to the conflicting cell stored in x and y, which
    // drawSnapPreview fills only when it finds an overlap. An equipped item is no bag cell to move.
    if (this.bb.contains(of(mouseX, mouseY, 0)) && this.snapPosition.x == -1.0F && this.dragged.getSlotType() == null) {
      // Floor, then integer division by the truncated cell size: x 180, xStart 100, cw 40 gives
      // column 2.
      int itemX = MathHelper.floor(this.x - this.xStart) / (int) this.cw;
      int itemY = MathHelper.floor(this.y - this.yStart + toScreenSize(this.scroll)) / (int) this.ch;
      MetrocraftMod.instance.getNetworkHub().send(new MoveItemAction((int) this.xOff, (int) this.yOff, itemX, itemY, true));
      // dragged is left set; clearHeldAfterMove ends the drag once new grid data shows the item
      // gone from its origin cell.
      return true;
    } else if (this.placeSlotAt(mouseX, mouseY, this.dragged)) {
      // Converts the free snap position back to a grid cell, adding the scroll back for the row.
      int itemX = MathHelper.floor(this.snapPosition.x - this.xStart) / (int) this.cw;
      int itemY = MathHelper.floor(this.snapPosition.y - this.yStart + toScreenSize(this.scroll)) / (int) this.ch;
      if (this.dragged.getSlotType() != null) {
        // The local equipment slot is emptied before the server confirms, and the packet names the
        // slot and target cell.
        GameClient.getInstance().player.inventory.setInventorySlotContents(this.dragged.getSlotType().getSlotId(), null);
        MetrocraftMod.instance.getNetworkHub().send(new EnumXYBoolPacket(true, this.dragged.getSlotType(), itemX, itemY));
        this.playEquipSound(this.dragged.getSlotType());
      } else {
        // A grid move sends origin cell, target cell and the item's rotation.
        MetrocraftMod.instance.getNetworkHub().send(new FiveIntPacket2((int) this.xOff, (int) this.yOff, itemX, itemY, ItemGridHelper.getRotation(this.dragged.getStack())));
        this.playPutDownSound(this.dragged.getStack());
      }
      this.dragged = null;
      this.xOff = this.yOff = -1;
      return true;
    } else {
      // equipSlotAt returns only empty slots, so dropping on an occupied one falls through to
      // false.
      ItemGrid2.EquipSlot dropSlot = this.equipSlotAt(mouseX, mouseY);
      if (dropSlot != null && this.canEquip(dropSlot, this.dragged.getStack())) {
        // Equipment to another equipment slot sends the pair; a grid item goes through quickUse
        // with its pickup cell and target slot.
        if (this.dragged.getSlotType() != null && this.dragged.getSlotType() != dropSlot) {
          MetrocraftMod.instance.getNetworkHub().send(new EnumPairPacket(this.dragged.getSlotType(), dropSlot));
        } else {
          this.quickUse.useAt(this.dragged.getStack().getItem(), (int) this.xOff, (int) this.yOff, dropSlot);
        }

        this.playEquipSound(this.dragged.getSlotType() != null ? this.dragged.getSlotType() : dropSlot);
        if (this.dragged.getSlotType() != null) {
          GameClient.getInstance().player.inventory.setInventorySlotContents(this.dragged.getSlotType().getSlotId(), null);
        }

        // The local inventory and the slot widget are updated at once so the item shows equipped
        // before the server responds.
        GameClient.getInstance().player.inventory.setInventorySlotContents(dropSlot.getSlotId(), this.dragged.getStack());
        addEquipSlot(this.dragged, dropSlot, this.equipSlots, 0, 0, 1);
        this.xOff = this.yOff = -1;
        this.dragged = null;
        return true;
      } else {
        // Nothing matched, so the item stays held.
        return false;
      }
    }
  }

  private void playEquipSound(ItemGrid2.EquipSlot id) {
    // Armor slots, weapon slots and any other slot each get their own sound.
    if (id.isArmor()) {
      Notifications.play(Sounds.INV_ARMOR_PUT_DOWN);
    } else if (id.isWeapon()) {
      // Tag groups are checked in order heavy, medium, light, melee; no sound plays if none match
      // or the item is not a MetroItem.
      if (this.dragged.getStack().getItem() instanceof MetroItem) {
        List<ItemBinding2> cats = ((MetroItem) this.dragged.getStack().getItem()).getTags();
        if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.MACHINE_GUN, ItemBinding2.SNIPER})) {
          Notifications.play(Sounds.INV_HEAVY_WEAPON_PICK_DOWN);
        } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.SHOTGUN, ItemBinding2.AUTOMATIC})) {
          Notifications.play(Sounds.INV_MEDIUM_WEAPON_PICK_DOWN);
        } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.PISTOL, ItemBinding2.REVOLVER, ItemBinding2.SMG})) {
          Notifications.play(Sounds.INV_LIGHT_WEAPON_PICK_DOWN);
        } else if (cats.contains(ItemBinding2.MELEE)) {
          Notifications.play(Sounds.INV_MELEE_PICK_DOWN);
        }
      }
    } else {
      GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
    }
  }

  private void playPutDownSound(ItemStack stack) {
    // Same tag order as playEquipSound, chosen from the item type since grid placement has no
    // slot.
    if (stack.getItem() instanceof Equipment) {
      Notifications.play(Sounds.INV_ARMOR_PUT_DOWN);
    } else if (stack.getItem() instanceof WeaponBase) {
      List<ItemBinding2> cats = ((MetroItem) stack.getItem()).getTags();
      if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.MACHINE_GUN, ItemBinding2.SNIPER})) {
        Notifications.play(Sounds.INV_HEAVY_WEAPON_PICK_DOWN);
      } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.SHOTGUN, ItemBinding2.AUTOMATIC})) {
        Notifications.play(Sounds.INV_MEDIUM_WEAPON_PICK_DOWN);
      } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.PISTOL, ItemBinding2.REVOLVER, ItemBinding2.SMG})) {
        Notifications.play(Sounds.INV_LIGHT_WEAPON_PICK_DOWN);
      } else if (cats.contains(ItemBinding2.MELEE)) {
        Notifications.play(Sounds.INV_MELEE_PICK_DOWN);
      }
    } else {
      Notifications.play(SoundEvent.INVENTORY_ITEM_PUT);
    }
  }

  private void playPickUpSound() {
    // Reads this.dragged, so beginDrag calls it only after setting dragged.
    if (this.dragged.getStack().getItem() instanceof Equipment) {
      Notifications.play(Sounds.INV_ARMOR_PUT_ON);
    } else if (this.dragged.getStack().getItem() instanceof WeaponBase) {
      List<ItemBinding2> cats = ((MetroItem) this.dragged.getStack().getItem()).getTags();
      if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.MACHINE_GUN, ItemBinding2.SNIPER})) {
        Notifications.play(Sounds.INV_HEAVY_WEAPON_PICK_UP);
      } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.SHOTGUN, ItemBinding2.AUTOMATIC})) {
        Notifications.play(Sounds.INV_MEDIUM_WEAPON_PICK_UP);
      } else if (MapUtil2.containsAny(cats, new ItemBinding2[] {ItemBinding2.PISTOL, ItemBinding2.REVOLVER, ItemBinding2.SMG})) {
        Notifications.play(Sounds.INV_LIGHT_WEAPON_PICK_UP);
      } else if (cats.contains(ItemBinding2.MELEE)) {
        Notifications.play(Sounds.INV_MELEE_PICK_UP);
      }
    } else {
      GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
    }
  }

  /**
   * Checks whether an item can be placed in the given equipment slot.
   *
   * @param slot  the equipment slot type
   * @param stack the item stack to equip
   * @return true if the item can be equipped
   */
  public boolean canEquip(ItemGrid2.EquipSlot slot, ItemStack stack) {
    // Armor leaves the decision to the item.
    if (stack.getItem() instanceof ArmorItem2) {
      ArmorItem2 item = (ArmorItem2) stack.getItem();
      return item.acceptsSlotId(stack, -1, game.player, slot.getSlotId());
    }
    // Tested before Equipment, so a stack matching both takes this branch. It needs slot 1 empty
    // or holding an item with GASMASK_ALLOWED.
    if (stack.getItem() instanceof PersonalEquipment) {
      PersonalEquipment item = (PersonalEquipment) stack.getItem();
      if (game.player.getItemInSlot(1) == null) {
        return item.acceptsSlotId(stack, -1, game.player, slot.getSlotId());
      }
      return ((Equipment) game.player.getItemInSlot(1).getItem()).getCategories().contains(ItemBinding2.GASMASK_ALLOWED) && item.acceptsSlotId(stack, -1, game.player, slot.getSlotId());
    } else if (stack.getItem() instanceof Equipment) {
      Equipment item = (Equipment) stack.getItem();
      // Plain Equipment fits freely while slot 0 is empty; otherwise it needs GASMASK_ALLOWED
      // itself, as the red shading in drawScreen shows.
      if (game.player.getItemInSlot(0) == null) {
        return item.acceptsSlotId(stack, -1, game.player, slot.getSlotId());
      }
      return item.getCategories().contains(ItemBinding2.GASMASK_ALLOWED) && item.acceptsSlotId(stack, -1, game.player, slot.getSlotId());
    } else if (stack.getItem() instanceof WeaponBase) {
      // Weapons and melee items fit only slots in their allowed list; any other item type is
      // refused.
      for (ItemGrid2.EquipSlot allowed : ((WeaponBase) stack.getItem()).getAllowedSlots()) {
        if (allowed == slot) {
          return true;
        }
      }

      return false;
    } else if (stack.getItem() instanceof MeleeItem) {
      for (ItemGrid2.EquipSlot allowed : ((MeleeItem) stack.getItem()).getAllowedSlots()) {
        if (allowed == slot) {
          return true;
        }
      }

      return false;
    } else {
      return false;
    }
  }

  /**
   * Clears the held drag inventory item after an external move has occurred, checking
   * if the grid still has an item at the held position.
   */
  public void clearHeldAfterMove() {
    // xOff and yOff are fractional cell coordinates saved at pickup and truncated here. If the
    // origin cell is now empty or holds another item (a swap), the move has been applied and the
    // drag ends.
    ItemStack itemStack = inv.getItemAt((int) this.xOff, (int) this.yOff);
    // An empty origin cell ends the drag even when nothing is held.
    if (itemStack == null || this.dragged != null && !ItemStack.areItemsAndTagsEqual(itemStack, this.dragged.getStack())) {
      this.dragged = null;
    }

  }

  /**
   * Begins dragging an item slot from the specified mouse position, playing a pickup sound
   * and setting the held slot reference.
   *
   * @param mouseX current mouse x position
   * @param mouseY current mouse y position
   */
  public void beginDrag(int mouseX, int mouseY) {
    // takeSlotAt removes a grid widget from slots, so the held item is not redrawn in the grid.
    ItemSlot2 slot = this.takeSlotAt(mouseX, mouseY);
    if (slot != null && slot.getStack() != null) {
      // Fractional cell coordinates: mouseX 185, xStart 100, cw 40 gives 2.125, which later
      // truncates to column 2.
      this.xOff = (mouseX - xStart) / cw;
      this.yOff = (mouseY - yStart + toScreenSize(scroll)) / ch;
      this.dragged = slot;
      this.playPickUpSound();
    }

  }

  @Override
  public void onKeyTyped(char typedChar, int keyCode) {
    // Codes 2 to 10 are LWJGL's number keys 1–9, mapped to quick-use slots 0–8 by keyCode - 2.
    if (keyCode >= 2 && keyCode <= 10) {
      int mx = Mouse.getX();
      int my = this.height - Mouse.getY() - 1;
      int itemX = (int) ((mx - xStart) / cw);
      int itemY = (int) ((my - yStart + toScreenSize(scroll)) / ch);
      // A hovered equipment item is handled first. The return skips the grid, the close check and
      // super.
      for (ItemGrid2.EquipSlot id : this.equipSlots.keySet()) {
        ItemSlot2 slot = this.equipSlots.get(id);
        ItemStack invItem = slot.getStack();
        if (slot.isHovered(mx, my) && invItem != null && invItem.getItem() != null) {
          if (quickUse.isUsable(invItem.getItem())) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.BUTTON_CLICK);
            // Binding an item to the slot it already has removes it; any other key moves or sets
            // the binding.
            if (!quickUse.getSlots().containsValue(invItem.getItem()) || MapUtil.keyOf(quickUse.getSlots(), invItem.getItem()) != keyCode - 2) {
              quickUse.setSlot(keyCode - 2, invItem.getItem());
            } else {
              quickUse.removeItem(invItem.getItem());
            }
          }
          return;
        }
      }

      ItemStack invItem = this.inv.getItemAt(itemX, itemY);
      if (invItem != null && invItem.getItem() != null && quickUse.isUsable(invItem.getItem())) {
        GameClient.getInstance().getSoundManager().play(SoundEvent.BUTTON_CLICK);
        if (!quickUse.getSlots().containsValue(invItem.getItem()) || MapUtil.keyOf(quickUse.getSlots(), invItem.getItem()) != keyCode - 2) {
          quickUse.setSlot(keyCode - 2, invItem.getItem());
        } else {
          quickUse.removeItem(invItem.getItem());
        }
      }
    }
    // The inventory key closes the screen again, as Escape does.
    if (keyCode == this.game.gameSettings.inventoryKey.getKeyCode()) {
      this.game.displayScreen(null);
    }
    super.onKeyTyped(typedChar, keyCode);
  }

  public ItemSlot2 takeSlotAt(int mouseX, int mouseY) {
    // Grid widgets are taken only while the cursor is inside the viewport box.
    if (this.bb.contains(of(mouseX, mouseY, 0))) {
      Iterator slotIterator = this.slots.iterator();
      while (slotIterator.hasNext()) {
        ItemSlot2 slot = (ItemSlot2) slotIterator.next();
        if (slot.containsPointInclusive(mouseX, mouseY)) {
          slotIterator.remove();
          return slot;
        }
      }
    }

    Iterator idIterator = this.equipSlots.keySet().iterator();
    while (idIterator.hasNext()) {
      ItemGrid2.EquipSlot id = (ItemGrid2.EquipSlot) idIterator.next();
      ItemSlot2 slot = this.equipSlots.get(id);
      if (slot.containsPointInclusive(mouseX, mouseY)) {
        // Removed and then re-added as a copy so the equipment widget stays visible; returning
        // right away keeps the iterator from being used after the map changes.
        idIterator.remove();
        int w1 = ItemGridHelper.getItemWidth(slot.getStack());
        int h = ItemGridHelper.getItemHeight(slot.getStack());
        addEquipSlot(slot.copy(), id, this.equipSlots, 0, 0, 1);
        // The held widget is sized to the item's cell footprint and keeps the slot id, which marks
        // it as coming from equipment.
        return new ExtendedItemSlot(slot.x, slot.y, this.cw * w1, this.ch * h, slot.getStack(), id, this.inv);
      }
    }
    return null;
  }

  public boolean placeSlotAt(int mouseX, int mouseY, ItemSlot2 slot) {
    // For a held stack this only reports whether the cursor is in the viewport and the last
    // preview found a free spot; it adds no widget.
    if (slot.getStack() != null) {
      if (this.bb.contains(of(mouseX, mouseY, 0))) {
        return this.snapPosition.x != -1.0F;
      } else {
        return false;
      }
    } else if (mouseX >= this.xStart && mouseX <= this.xStart + this.cw * this.w && mouseY >= this.yStart && mouseY <= this.yStart + this.ch * this.h1) {
      float till;
      for (till = this.xStart; till < this.xStart + this.cw * this.w; till += this.cw) {
        if (mouseX >= till && mouseX < till + this.cw) {
          slot.setX(till);
          break;
        }
      }

      // Rows are scanned in scrolled space and stored unscrolled by adding the scroll back.
      for (till = this.yStart - toScreenSize(this.scroll); till < this.yStart - toScreenSize(this.scroll) + this.ch * this.h1; till += this.ch) {
        if (mouseY >= till && mouseY < till + this.ch) {
          slot.setY(till + toScreenSize(this.scroll));
          break;
        }
      }

      int w1 = ItemGridHelper.getItemWidth(slot.getStack());
      int h = ItemGridHelper.getItemHeight(slot.getStack());
      slot.setWidth(w1 * this.cw);
      slot.setHeight(h * this.ch);
      this.slots.add(slot);
      return true;
    } else {
      return false;
    }
  }

  public ItemGrid2.EquipSlot equipSlotAt(int mouseX, int mouseY) {
    for (ItemGrid2.EquipSlot id : this.equipSlots.keySet()) {
      ItemSlot2 slot = this.equipSlots.get(id);
      if (slot.containsPointInclusive(mouseX, mouseY)) {
        // The first slot under the cursor decides: it is returned when empty, and an occupied one
        // gives null.
        return slot.getStack() == null ? id : null;
      }
    }
    return null;
  }

  public ItemSlot2 slotAt(int mouseX, int mouseY) {
    // Returns the first grid widget containing the point, with no viewport check.
    for (ItemSlot2 slot : this.slots) {
      if (slot.containsPointInclusive(mouseX, mouseY)) {
        return slot;
      }
    }

    return null;
  }
}
