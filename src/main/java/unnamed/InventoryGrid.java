/*
 * Draws a scrollable inventory grid and turns mouse input into drag, drop, split and context-menu
 * actions for it. setInventory rebuilds the items list of ItemSlot2 views from an ItemGrid2,
 * leaving out the stack the DragTarget controller holds. render redraws everything each frame and
 * rebuilds the list when the inventory reports itself ready. Clicks go through handleMouse to
 * pickItem, which lifts a slot into the controller, or to tryDropItem, which places it back;
 * tryDropItem reads the dropTarget and previewX/Y that updateDropPreview left during render.
 * scrollOffset is the target scroll and displayScrollOffset the eased value that drawing and
 * cursor-to-cell math use, and configure must run before setInventory because slot positions come
 * from gridX, gridY and the cell size.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.lwjgl.opengl.GL11;

import org.lwjgl.util.vector.Vector2f;
import org.lwjglx.input.Keyboard;

public class InventoryGrid {
    /**
     * Shared client instance; render passes its current screen to the context menu.
     */
    public static final GameClient game = GameClient.getInstance();
    /**
     * Reused point for the clip-box test in findItemAt, so no Vec3 is created per call; only x and
     * y are written, and z stays at the value it was created with.
     */
    public final Vec3 hitPoint = Vec3.create(0.0, 0.0, 0.0);
    /**
     * Top-left screen position where the dragged item may land, or (-1, -1) when the cursor is
     * outside the grid or the spot overlaps another slot; written by updateDropPreview and
     * drawEmptyCellHighlight, read by tryDropItem and placeItemAt.
     */
    public final Vector2f dropTarget = new Vector2f();
    public boolean enabled = true;
    public DragTarget controller;
    /**
     * Target scroll in pixels; scroll and dragScrollBar keep it within 0 to contentHeight minus
     * viewHeight.
     */
    public float scrollOffset;
    /**
     * Eased copy of scrollOffset that drawScrollBar moves one step per frame; drawing and cell
     * lookups subtract it, so hit tests match what is on screen.
     */
    public float displayScrollOffset;
    /**
     * Scroll offset at the moment the thumb was grabbed; dragScrollBar adds the scaled cursor
     * travel to it.
     */
    public float dragStartScrollOffset;
    public float contentHeight;
    public float viewHeight;
    /**
     * Track length, the grid height less 24 scaled units, recomputed by drawScrollBar each frame.
     */
    public float scrollBarLength;
    /**
     * Last drawn thumb rectangle (this and the next three fields); handleMouse tests a left click
     * against it to start a thumb drag.
     */
    public float scrollBarX;
    public float scrollBarY;
    public float scrollBarWidth;
    public float scrollThumbHeight;
    public boolean draggingScrollBar;
    public float dragStartY;
    /**
     * Visible grid rectangle as a box spanning z -100 to 100, rebuilt in render; it is null until
     * the first render, which findItemAt and placeItemAt check for.
     */
    public BoundingBox clipBox;
    /**
     * One view per placed stack except the dragged one, kept at unscrolled screen positions;
     * render applies the scroll when drawing.
     */
    public List<ItemSlot2> items = new ArrayList<>();
    public ItemGrid2 inventory;
    public DropdownMenu contextMenu;
    public boolean menuDisabled;
    public boolean quickMoveDisabled;
    public int columns;
    public int rows;
    public int savedX;
    public int savedY;
    public float gridX;
    public float gridY;
    /**
     * Fractional column and row under the cursor when an item was lifted; tryDropItem truncates
     * them to name the source cell of a move.
     */
    public float grabCellX;
    public float grabCellY;
    /**
     * Scrolled top-left of the last blocked drop footprint; tryDropItem turns it into the target
     * cell of a move.
     */
    public float previewX;
    public float previewY;
    public float cellWidth;
    public float cellHeight;
    public float gridWidth;
    public float gridHeight;

    public InventoryGrid(DragTarget controller) {
        this.controller = controller;
    }

    /**
     * Converts layout units to pixels through ScreenScale. With a 40-pixel cell, 5 visible rows
     * and 8 content rows the view is 200 and the content 320 pixels, so scrolling can reach 120.
     * setInventory later replaces contentHeight with the inventory's row count times the cell
     * height.
     */
    public void configure(float x, float y, float cellW, float cellH, float width, float height, float contentRows, int visibleRows) {
        cellWidth = ScreenScale.toScreenSize(cellW);
        cellHeight = ScreenScale.toScreenSize(cellH);
        gridX = ScreenScale.toScreenX(x);
        gridY = ScreenScale.toScreenY(y);
        gridWidth = ScreenScale.toScreenSize(width);
        gridHeight = ScreenScale.toScreenSize(height);
        viewHeight = cellHeight * visibleRows;
        contentHeight = cellHeight * contentRows;
    }

    /**
     * Rebuilds items from scratch: each stack that has a grid position becomes a slot at gridX +
     * column*cellWidth, gridY + row*cellHeight, sized by the item's cell footprint. With 40-pixel
     * cells, a 2x3 item at column 2, row 1 gets a slot at gridX+80, gridY+40 of 80x120 pixels.
     */
    public void setInventory(ItemGrid2 inventory) {
        this.inventory = inventory;
        this.columns = inventory.getWidth();
        this.rows = inventory.getHeight();
        this.items.clear();
        ItemSlot2 draggedItem = this.controller.getDraggedItem();
        inventory.getItems().forEach((index, stack) -> {
            // The stack the controller is dragging is matched by reference and left out, so it is
            // not drawn both in the grid and at the cursor.
            if (draggedItem != null && draggedItem.getStack() == stack) {
                // Returning from the lambda skips only this entry, like continue in a loop.
                return;
            }
            int[] pos = inventory.getPositionOf(index);
            // Entries without a grid position get no slot view.
            if (pos != null) {
                int slotW = ItemGridHelper.getItemWidth(stack);
                int slotH = ItemGridHelper.getItemHeight(stack);
                ItemSlot2 slot = new ItemSlot2(gridX + (float) pos[0] * cellWidth, gridY + (float) pos[1] * cellHeight, cellWidth * slotW, cellHeight * slotH, stack, inventory);
                this.items.add(slot);
            }
        });
        this.contentHeight = cellHeight * rows;
    }

    /**
     * Eases displayScrollOffset toward scrollOffset, then lays out the bar to the right of the
     * grid, drawing it and storing the thumb rectangle for handleMouse.
     */
    public void drawScrollBar() {
        // The branches pass mirrored signs so the value moves up or down toward the target; when
        // the two are equal neither runs.
        if (this.displayScrollOffset < this.scrollOffset) {
            this.displayScrollOffset = SmoothValues.moveTowardsAccel(this.displayScrollOffset, this.scrollOffset, 0.25F, 0.1F);
        } else if (this.displayScrollOffset > this.scrollOffset) {
            this.displayScrollOffset = SmoothValues.moveTowardsAccel(this.displayScrollOffset, this.scrollOffset, -0.25F, -0.1F);
        }
        float barX = this.gridX + this.gridWidth + ScreenScale.toScreenSize(14.0F);
        float barY = this.gridY;
        float barW = ScreenScale.toScreenSize(10.0F);
        float trackTop = barY + (ScreenScale.toScreenSize(10.0F) + ScreenScale.toScreenSize(1.0F));
        this.scrollBarLength = this.gridHeight - ScreenScale.toScreenSize(24.0F);
        // lengthRatio is the visible share of the content and sizes the thumb; cellHRatio maps
        // scroll pixels onto the track. Both are capped at 1 so short content gets a full-length
        // thumb. View 200, content 320 and track 176 give a 110-pixel thumb, and a 120-pixel
        // scroll moves it 66 pixels.
        float lengthRatio = this.viewHeight / this.contentHeight;
        float cellHRatio = this.scrollBarLength / this.contentHeight;
        if (lengthRatio > 1.0F) {
            lengthRatio = 1.0F;
        }
        if (cellHRatio > 1.0F) {
            cellHRatio = 1.0F;
        }
        float thumbLength = this.scrollBarLength * lengthRatio;
        float thumbPos = trackTop + this.displayScrollOffset * cellHRatio;
        this.scrollBarX = barX;
        this.scrollBarY = thumbPos;
        this.scrollBarWidth = barW;
        this.scrollThumbHeight = thumbLength;
        // The background strip is contentHeight times lengthRatio tall, which equals viewHeight
        // whenever the content overflows.
        VectorDraw.fillRectOpaque(barX - ScreenScale.toScreenSize(4.0F), this.gridY, barW + ScreenScale.toScreenSize(8.0F), this.contentHeight * lengthRatio, ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(barX, thumbPos, barW, thumbLength, ColorPalette.WHITE_OPAQUE);
    }

    /**
     * Strokes every cell outline, column by column, shifted up by the displayed scroll and clipped
     * to the grid rectangle so rows scrolled past are cut off.
     */
    public void drawGrid() {
        float x = this.gridX;
        VectorDraw.setScissor(this.gridX, this.gridY, this.gridWidth, this.gridHeight);
        float y = this.gridY - this.displayScrollOffset;
        for (int col = 0; col < this.columns; col++) {
            for (int row = 0; row < this.rows; row++) {
                VectorDraw.strokeRectInset(x, y, this.cellWidth, this.cellHeight, 1.0F, ColorPalette.BLACK);
                y += this.cellHeight;
            }
            // Each column starts again from the scrolled top row.
            y = this.gridY - this.displayScrollOffset;
            x += this.cellWidth;
        }
        VectorDraw.resetScissor();
    }

    /**
     * Draws one frame in fixed order: scroll bar, cell lines, slot backgrounds and icons, 3D item
     * models, slot contents, outer frame and context menu, then the dragged item with either its
     * drop preview or an empty-cell highlight. The vector batch is ended before each raw GL pass
     * and begun again after it.
     */
    public void render(int mouseX, int mouseY) {
        if (!this.enabled || this.inventory == null) {
            return;
        }
        // A ready flag means the inventory's contents changed; the slot list is rebuilt and the
        // flag cleared so the rebuild happens once per change.
        if (this.inventory.isReady()) {
            this.setInventory(this.inventory);
            this.inventory.setReady(false);
        }
        this.drawScrollBar();
        this.drawGrid();
        float left = this.gridX;
        float top = this.gridY;
        float width = this.gridWidth;
        float height = this.gridHeight;
        VectorDraw.setScissor(this.gridX, this.gridY, width, height);
        // Strict comparisons, so a cursor exactly on the grid border does not count as hovering.
        boolean hovered = mouseX > this.gridX && mouseY > this.gridY && mouseX < this.gridX + this.gridWidth && mouseY < this.gridY + this.gridHeight;
        // The three passes below iterate a copy, so they all see the same slots even if items
        // changes while drawing.
        List<ItemSlot2> slots = new ArrayList<>(this.items);
        for (ItemSlot2 slot : slots) {
            // Slots keep unscrolled positions; the scroll is applied only as a drawing offset.
            slot.setYOffset(-this.displayScrollOffset);
            slot.drawSlot(mouseX, mouseY, hovered);
            slot.drawItemIcon();
        }
        VectorDraw.resetScissor();
        // clipBox is the box later hit tests use to ignore slots and clicks outside the visible
        // grid.
        this.clipBox = BoundingBox.of(left, this.gridY, -100.0, left + width, this.gridY + this.gridHeight, 100.0);
        VectorDraw.endFrame();
        // Models are drawn with plain GL, so clipping uses the GL scissor test instead of the
        // vector scissor.
        GL.glEnable(GL11.GL_SCISSOR_TEST);
        ClientUtils.glScissor((int) left, (int) top, (int) width, (int) height);
        for (ItemSlot2 slot : slots) {
            slot.drawItemModel();
        }
        GL.glDisable(GL11.GL_SCISSOR_TEST);
        VectorDraw.beginFrame();
        VectorDraw.setScissor(left, top, width, height);
        for (ItemSlot2 slot : slots) {
            slot.drawContents();
        }
        VectorDraw.resetScissor();
        // The outer frame snaps the grid size to whole cells: a 410-pixel width with 40-pixel
        // cells rounds to 10 cells, giving a 400-pixel frame.
        VectorDraw.strokeRectInset(this.gridX, this.gridY, this.cellWidth * Math.round(this.gridWidth / this.cellWidth), this.cellHeight * Math.round(this.gridHeight / this.cellHeight), 1.0F, ColorPalette.BLACK);
        if (this.contextMenu != null) {
            this.contextMenu.render(game.currentScreen, mouseX, mouseY, 0.0F);
        }
        VectorDraw.endFrame();
        ItemSlot2 dragged = this.controller.getDraggedItem();
        // Translating by the cursor minus the slot's own position draws the model at the mouse,
        // and subtracting width/(cells+1) places the cursor inside the item instead of at its
        // corner; an 80-pixel, 2-cell item is shifted about 26.7 pixels. z 100 lifts it above the
        // grid.
        if (dragged != null && dragged.getStack() != null) {
            this.fitItemToCell(dragged);
            int cols = ItemGridHelper.getItemWidth(dragged.getStack()) + 1;
            int rowsCount = ItemGridHelper.getItemHeight(dragged.getStack()) + 1;
            float offsetX = dragged.getWidth() / cols;
            float offsetY = dragged.getHeight() / rowsCount;
            GL.glPushMatrix();
            GL.glTranslatef(-dragged.getX() + (float) mouseX - offsetX, -dragged.getY() + (float) mouseY - offsetY, 100.0F);
            dragged.drawItemModel();
            GL.glPopMatrix();
        }
        VectorDraw.beginFrame();
        if (dragged != null) {
            if (dragged.getStack() != null) {
                this.fitItemToCell(dragged);
                // The preview is drawn under the grid scissor, so a footprint reaching past the
                // grid edge is clipped.
                VectorDraw.setScissor(this.gridX, this.gridY, this.gridWidth, this.gridHeight);
                this.updateDropPreview(mouseX, mouseY, dragged);
                VectorDraw.resetScissor();
                int cols = ItemGridHelper.getItemWidth(dragged.getStack()) + 1;
                int rowsCount = ItemGridHelper.getItemHeight(dragged.getStack()) + 1;
                float offsetX = dragged.getWidth() / cols;
                float offsetY = dragged.getHeight() / rowsCount;
                VectorDraw.save();
                VectorDraw.translate(-dragged.getX() + (float) mouseX - offsetX, -dragged.getY() + (float) mouseY - offsetY);
                dragged.drawItemIcon();
                VectorDraw.restore();
            }
        } else {
            VectorDraw.setScissor(this.gridX, this.gridY, this.gridWidth, this.gridHeight);
            // With nothing dragged and no menu open, an empty cell under the cursor is
            // highlighted; adding the scroll back to the y gives the row in the inventory's own
            // coordinates.
            if (this.inventory.getItemAt((int) ((mouseX - this.gridX) / this.cellWidth), (int) ((mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight)) == null && this.contextMenu == null) {
                this.drawEmptyCellHighlight(mouseX, mouseY);
            }
            VectorDraw.resetScissor();
        }
    }

    /**
     * Resizes the slot to whole cells of this grid when its size per cell differs from cellWidth
     * or cellHeight; a 2x1 item of 100x50 pixels on 40-pixel cells becomes 80x40.
     */
    public void fitItemToCell(ItemSlot2 slot) {
        float width = slot.getWidth();
        float height = slot.getHeight();
        ItemStack stack = slot.getStack();
        int itemW = ItemGridHelper.getItemWidth(stack);
        int itemH = ItemGridHelper.getItemHeight(stack);
        if (width / (float) itemW != this.cellWidth || height / (float) itemH != this.cellHeight) {
            slot.setWidth(this.cellWidth * itemW);
            slot.setHeight(this.cellHeight * itemH);
        }
    }

    /**
     * Draws the tooltip of each slot under the cursor that overlaps clipBox and returns whether
     * any was found; it does nothing while an item is dragged, the cursor is outside the grid, or
     * a context menu is open.
     */
    public boolean clickItem(int mouseX, int mouseY) {
        if (mouseX > this.gridX && mouseY > this.gridY && mouseX < this.gridX + this.gridWidth && mouseY < this.gridY + this.gridHeight && this.controller.getDraggedItem() == null) {
            // A mutable holder is needed because a lambda can only capture effectively final
            // locals.
            AtomicBoolean hit = new AtomicBoolean(false);
            this.items.forEach(slot -> {
                // The slot box is shrunk by one pixel on each side, so a slot that only touches
                // the clip edge does not count.
                BoundingBox slotBox = BoundingBox.of(slot.getX() + 1.0F, slot.getY() + 1.0F, -10.0, slot.getX() + slot.getWidth() - 1.0F, slot.getY() + slot.getHeight() - 1.0F, 10.0);
                if (this.clipBox.intersects(slotBox) && slot.isHovered(mouseX, mouseY) && this.contextMenu == null) {
                    slot.drawTooltip(mouseX, mouseY);
                    hit.set(true);
                }
            });
            return hit.get();
        }
        return false;
    }

    /**
     * Finds the cell under the cursor, pulls the dragged footprint back inside the right and
     * bottom edges and checks it against each placed slot. A free spot sets dropTarget and gets a
     * faint highlight; a blocked one records previewX/Y and is tinted red. With 40-pixel cells and
     * 5 columns from gridX 100, a 2-wide item at cursor x 290 starts at 260 and is pulled back to
     * 220.
     */
    public void updateDropPreview(int mouseX, int mouseY, ItemSlot2 slot) {
        float fMouseX = mouseX;
        float fMouseY = mouseY;
        float right = this.gridX + this.cellWidth * this.columns;
        float bottom = this.gridY + this.cellHeight * this.rows;
        this.dropTarget.x = -1.0F;
        this.dropTarget.y = -1.0F;
        // The cursor must lie strictly right of and below the top-left corner and no further than
        // the content's right and bottom edges.
        if (!(fMouseX <= this.gridX) && !(fMouseY <= this.gridY) && !(fMouseX > right) && !(fMouseY > bottom)) {
            float cellX = this.gridX;
            float cellY = this.gridY - this.displayScrollOffset;
            // Steps cell by cell until the next cell's end reaches the cursor; a cursor exactly on
            // a boundary stays in the earlier cell.
            while (cellX + this.cellWidth < mouseX) {
                cellX += this.cellWidth;
            }
            while (cellY + this.cellHeight < mouseY) {
                cellY += this.cellHeight;
            }
            if (cellX + slot.getWidth() > right) {
                cellX = right - slot.getWidth();
            }
            // bottom is unscrolled while cellY is scrolled, so the offset is added before the
            // comparison and subtracted again when clamping.
            if (cellY + slot.getHeight() + this.displayScrollOffset > bottom) {
                cellY = bottom - slot.getHeight() - this.displayScrollOffset;
            }
            BoundingBox area = BoundingBox.of(cellX, cellY, -100.0, cellX + slot.getWidth(), cellY + slot.getHeight(), 100.0);
            boolean blocked = false;
            for (ItemSlot2 other : this.items) {
                // Boxes shrink by a pixel, so a footprint that only shares an edge with a
                // neighbour is not blocked.
                BoundingBox otherBox = BoundingBox.of(other.getX() + 1.0F, other.getY() + 1.0F, -10.0, other.getX() + other.getWidth() - 1.0F, other.getY() + other.getHeight() - 1.0F, 10.0);
                if (area.intersects(otherBox)) {
                    blocked = true;
                    break;
                }
            }
            if (!blocked) {
                this.dropTarget.x = cellX;
                this.dropTarget.y = cellY;
            }
            if (blocked) {
                this.previewX = cellX;
                this.previewY = cellY;
                VectorDraw.fillRect(cellX, cellY, slot.getWidth(), slot.getHeight(), ColorPalette.DARK_RED, 0.25F);
            } else {
                VectorDraw.fillRect(cellX, cellY, slot.getWidth(), slot.getHeight(), ColorPalette.WHITE_OPAQUE, 0.05F);
            }
        }
    }

    /**
     * The same cell search as updateDropPreview for one cell, without an overlap check; it also
     * resets dropTarget to -1, so no target from a drag survives into frames without one.
     */
    public void drawEmptyCellHighlight(int mouseX, int mouseY) {
        float fMouseX = mouseX;
        float fMouseY = mouseY;
        float right = this.gridX + this.cellWidth * this.columns;
        float bottom = this.gridY + this.cellHeight * this.rows;
        this.dropTarget.x = -1.0F;
        this.dropTarget.y = -1.0F;
        if (!(fMouseX <= this.gridX) && !(fMouseY <= this.gridY) && !(fMouseX > right) && !(fMouseY > bottom)) {
            float cellX = this.gridX;
            float cellY = this.gridY - this.displayScrollOffset;
            while (cellX + this.cellWidth < mouseX) {
                cellX += this.cellWidth;
            }
            while (cellY + this.cellHeight < mouseY) {
                cellY += this.cellHeight;
            }
            VectorDraw.fillRect(cellX, cellY, this.cellWidth, this.cellHeight, ColorPalette.WHITE_OPAQUE, 0.05F);
        }
    }

    /**
     * Left click first hands the click to an open context menu and closes it. Otherwise it lifts
     * an item when nothing is held or tries to drop the held slot, then starts a thumb drag if the
     * click hit the thumb. Right click opens the context menu unless menus are disabled; other
     * buttons do nothing.
     */
    public void handleMouse(int mouseX, int mouseY, int button, ItemSlot2 slot) {
        if (button == 0) {
            if (this.contextMenu != null) {
                this.contextMenu.handleClick(mouseX, mouseY);
                this.contextMenu = null;
                return;
            }
            if (slot == null) {
                this.pickItem(mouseX, mouseY);
            } else {
                this.tryDropItem(mouseX, mouseY, slot);
            }
            if (mouseX > this.scrollBarX && mouseY > this.scrollBarY && mouseX < this.scrollBarX + this.scrollBarWidth && mouseY < this.scrollBarY + this.scrollThumbHeight) {
                // The start cursor and offset are stored because dragScrollBar measures movement
                // from them, not from the previous frame.
                this.dragStartY = mouseY;
                this.draggingScrollBar = true;
                this.dragStartScrollOffset = this.scrollOffset;
            }
        } else if (button == 1 && !this.menuDisabled) {
            this.openContextMenu(mouseX, mouseY);
        }
    }

    /**
     * Builds a fresh menu at the cursor and adds entries that fit the stack in the clicked cell;
     * an empty cell or a null item leaves an open menu with no entries. Each entry sends a network
     * action with the cell's column and row, most also passing whether this grid is the player's
     * own inventory, and then clears the menu.
     */
    public void openContextMenu(int mouseX, int mouseY) {
        ItemSlot2 slot = this.getItemAt(mouseX, mouseY);
        boolean hasSlot = slot != null;
        this.contextMenu = new DropdownMenu(mouseX, mouseY, ScreenScale.toScreenSize(225.0F), ScreenScale.toScreenSize(30.0F));
        // A negative quotient becomes -1. Casting a value between -1 and 0 would otherwise
        // truncate to cell 0.
        int col = (mouseX - this.gridX) / this.cellWidth >= 0.0F ? (int) ((mouseX - this.gridX) / this.cellWidth) : -1;
        // The scroll is added back so the row matches the inventory's unscrolled coordinates.
        int row = (mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight >= 0.0F ? (int) ((mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight) : -1;
        ItemStack stack = this.inventory.getItemAt(col, row);
        if (stack != null) {
            Item item = stack.getItem();
            boolean sameInventory = MetrocraftMod.instance.getPlayerData().getInventory() == this.inventory;
            if (item == null) {
                return;
            }
            // Fuel items get one dedicated entry and other ItemProvider items a general use entry;
            // both act only when the player's cooldown is zero and record the stack as the current
            // item before sending.
            if (item instanceof FuelItem) {
                this.contextMenu.addEntry(new MenuEntry("Установить в противогаз", () -> {
                    if (MetrocraftMod.instance.getPlayerData().isCooldownZero()) {
                        MetrocraftMod.instance.getPlayerData().setCurrentItem(stack);
                        MetrocraftMod.instance.getNetworkHub().send(new PlaceItemAction(col, row, sameInventory));
                    }
                    this.contextMenu = null;
                }));
            }
            if (item instanceof ItemProvider && !(item instanceof FuelItem)) {
                this.contextMenu.addEntry(new MenuEntry("Использовать", () -> {
                    if (MetrocraftMod.instance.getPlayerData().isCooldownZero()) {
                        MetrocraftMod.instance.getPlayerData().setCurrentItem(stack);
                        MetrocraftMod.instance.getNetworkHub().send(new PlaceItemAction(col, row, sameInventory));
                    }
                    this.contextMenu = null;
                }));
            }
            // Split needs a stack of more than one and drop needs ItemBinding2 to allow it; both
            // also need a slot view under the cursor.
            if (hasSlot && stack.stackSize > 1) {
                this.contextMenu.addEntry(new MenuEntry("Разделить", () -> {
                    MetrocraftMod.instance.getNetworkHub().send(new SplitStackAction(col, row, sameInventory));
                    this.contextMenu = null;
                }));
            }
            // Weapons holding ammo get an unload entry that sends -1 with the cell.
            if (stack.getItem() instanceof WeaponBase base && base.getAmmoCount(stack) > 0) {
                this.contextMenu.addEntry(new MenuEntry("Разрядить", () -> {
                    MetrocraftMod.instance.getNetworkHub().send(new ThreeIntPacket(-1, col, row));
                    this.contextMenu = null;
                }));
            }
            if (hasSlot && ItemBinding2.canDrop(stack)) {
                this.contextMenu.addEntry(new MenuEntry("Выбросить", () -> {
                    MetrocraftMod.instance.getNetworkHub().send(new UseItemAction(col, row, sameInventory));
                    this.contextMenu = null;
                }));
            }
        }
    }

    /** Float form of {@link #dragScrollBar(int)}; the position is cut to whole pixels. */
    public void dragScrollBar(float mouseY) {
        this.dragScrollBar((int) mouseY);
    }

    /** Float form of {@link #handleMouse(int, int, int, ItemSlot2)}. */
    public void handleMouse(float mouseX, float mouseY, int button, ItemSlot2 slot) {
        this.handleMouse((int) mouseX, (int) mouseY, button, slot);
    }

    /** Float form of {@link #scroll(int, int, int)}. */
    public void scroll(float mouseX, float mouseY, int amount) {
        this.scroll((int) mouseX, (int) mouseY, amount);
    }

    /**
     * Turns cursor travel since the grab into content scroll by dividing by the track-to-content
     * ratio, then clamps to 0 through contentHeight minus viewHeight. Nothing happens unless a
     * drag is active and the content overflows. With a ratio of 0.5, moving the cursor 10 pixels
     * scrolls 20.
     */
    public void dragScrollBar(int mouseY) {
        if (this.draggingScrollBar && this.contentHeight - this.viewHeight > 0.0F) {
            float ratio = ScreenScale.toScreenSize(this.scrollBarLength) / this.contentHeight;
            this.scrollOffset = this.dragStartScrollOffset + (mouseY - this.dragStartY) / ratio;
            if (this.scrollOffset < 0.0F) {
                this.scrollOffset = 0.0F;
            } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
                this.scrollOffset = this.contentHeight - this.viewHeight;
            }
        }
    }

    /**
     * Ends the drag begun in handleMouse; until then dragScrollBar keeps following the cursor.
     */
    public void endScrollDrag() {
        this.draggingScrollBar = false;
    }

    /**
     * Wheel input over the grid closes any context menu and moves the target scroll by half the
     * amount with opposite sign, clamped to the scroll range; drawScrollBar then eases the
     * displayed value toward it. An amount of 120 scrolls 60 pixels toward the top, stopping at 0.
     */
    public void scroll(int mouseX, int mouseY, int amount) {
        if (amount != 0 && mouseX >= this.gridX && mouseY >= this.gridY && mouseX < this.gridX + this.gridWidth && mouseY < this.gridY + this.gridHeight) {
            if (this.contextMenu != null) {
                this.contextMenu = null;
            }
            float maxScroll = this.contentHeight - this.viewHeight;
            if (maxScroll > 0.0F) {
                this.scrollOffset -= (float) amount / 2.0F;
                if (this.scrollOffset < 0.0F) {
                    this.scrollOffset = 0.0F;
                } else if (this.scrollOffset > maxScroll) {
                    this.scrollOffset = maxScroll;
                }
            }
        }
    }

    /**
     * If the cursor is inside the grid but dropTarget is -1, the spot was blocked, and a move from
     * the grabbed cell to the preview cell is sent instead and the drag ends. Otherwise the slot is
     * placed locally, and the controller is told the target cell and has its drag cleared.
     */
    public void tryDropItem(int mouseX, int mouseY, ItemSlot2 slot) {
        if (this.clipBox.contains(Vec3.create(mouseX, mouseY, 0.0)) && this.dropTarget.x == -1.0F) {
            boolean sameInventory = MetrocraftMod.instance.getPlayerData().getInventory() == this.inventory;
            // Adding the scroll to the preview top-left and dividing by the whole-pixel cell size
            // gives its cell: previewY 130, gridY 50, scroll 40 and 40-pixel cells give row 3.
            int col = MathHelper.floor(this.previewX - this.gridX) / (int) this.cellWidth;
            int row = MathHelper.floor(this.previewY - this.gridY + this.displayScrollOffset) / (int) this.cellHeight;
            MetrocraftMod.instance.getNetworkHub().send(new MoveItemAction((int) this.grabCellX, (int) this.grabCellY, col, row, sameInventory));
            this.controller.setDraggedItem(null);
        } else if (this.placeItemAt(mouseX, mouseY, slot)) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            int col = MathHelper.floor(this.dropTarget.x - this.gridX) / (int) this.cellWidth;
            int row = MathHelper.floor(this.dropTarget.y - this.gridY + this.displayScrollOffset) / (int) this.cellHeight;
            this.controller.onDropped(col, row, this.inventory);
            slot.setContainer(this.inventory);
            this.controller.setDraggedItem(null);
            this.controller.setDragPosition(-1.0F, -1.0F);
        }
    }

    /**
     * Left-shift click gives the slot under the cursor to the controller's sendDropToWorld with
     * its fractional cell, unless quick moves are disabled. A plain click removes the slot from
     * items, makes it the dragged item and records the grab cell.
     */
    public void pickItem(int mouseX, int mouseY) {
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            if (!this.quickMoveDisabled) {
                // The first lookup leaves the slot in the list and only confirms a stack is there;
                // the second lookup removes it.
                ItemSlot2 slot = this.findItemAt(mouseX, mouseY, false);
                if (slot != null && slot.getStack() != null) {
                    ItemSlot2 dropSlot = this.findItemAt(mouseX, mouseY, true);
                    GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
                    this.controller.sendDropToWorld((mouseX - this.gridX) / this.cellWidth, (mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight, this.inventory, dropSlot);
                }
            }
            return;
        }
        ItemSlot2 slot = this.findItemAt(mouseX, mouseY, true);
        if (slot != null && slot.getStack() != null) {
            // Cursor 150, 90 with gridX 100, gridY 50, scroll 40 and 40-pixel cells gives a grab
            // cell of 1.25, 2.0.
            this.grabCellX = (mouseX - this.gridX) / this.cellWidth;
            this.grabCellY = (mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight;
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
            this.controller.setDraggedItem(slot);
            this.controller.setDragPosition((mouseX - this.gridX) / this.cellWidth, (mouseY - this.gridY + this.displayScrollOffset) / this.cellHeight);
        }
    }

    /**
     * Returns the first slot containing the cursor, edges included, that the controller accepts
     * from this inventory, removing it through the iterator when asked. It returns null before the
     * first render or when the cursor is outside clipBox.
     */
    public ItemSlot2 findItemAt(int mouseX, int mouseY, boolean remove) {
        this.hitPoint.xPos = mouseX;
        this.hitPoint.yPos = mouseY;
        if (this.clipBox != null && this.clipBox.contains(this.hitPoint)) {
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                ItemSlot2 slot = (ItemSlot2) iterator.next();
                if (slot.containsPointInclusive(mouseX, mouseY) && this.controller.canAccept(this.inventory, slot)) {
                    if (remove) {
                        iterator.remove();
                    }
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * A slot with a stack is not moved: the result only says whether the cursor is in clipBox and
     * the last preview found a free spot. A slot without a stack is snapped to the cell under the
     * cursor if the controller allows the replacement, sized to its footprint and added to items.
     */
    public boolean placeItemAt(int mouseX, int mouseY, ItemSlot2 slot) {
        if (slot.getStack() != null) {
            if (this.clipBox != null && this.clipBox.contains(Vec3.create(mouseX, mouseY, 0.0))) {
                return this.dropTarget.x != -1.0F;
            }
            return false;
        }
        if (mouseX >= this.gridX && mouseX <= this.gridX + this.cellWidth * this.columns && mouseY >= this.gridY && mouseY <= this.gridY + this.cellHeight * this.rows && this.controller.canReplace(this.inventory, slot)) {
            for (float cellX = this.gridX; cellX < this.gridX + this.cellWidth * this.columns; cellX += this.cellWidth) {
                if (mouseX >= cellX && mouseX < cellX + this.cellWidth) {
                    slot.setX(cellX);
                    break;
                }
            }
            // Rows are scanned at scrolled positions, and the match is stored with the scroll
            // added back because slots keep unscrolled positions.
            for (float cellY = this.gridY - this.displayScrollOffset; cellY < this.gridY - this.displayScrollOffset + this.cellHeight * this.rows; cellY += this.cellHeight) {
                if (mouseY >= cellY && mouseY < cellY + this.cellHeight) {
                    slot.setY(cellY + this.displayScrollOffset);
                    break;
                }
            }
            ItemStack stack = slot.getStack();
            float itemW = ItemGridHelper.getItemWidth(stack);
            float itemH = ItemGridHelper.getItemHeight(stack);
            slot.setWidth(this.cellWidth * itemW);
            slot.setHeight(this.cellHeight * itemH);
            this.items.add(slot);
            return true;
        }
        return false;
    }

    /**
     * Returns the first slot in list order whose containsPointInclusive accepts the point; unlike
     * findItemAt it ignores clipBox and the controller and never removes.
     */
    public ItemSlot2 getItemAt(int mouseX, int mouseY) {
        for (ItemSlot2 slot : this.items) {
            if (slot.containsPointInclusive(mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Matches on exact float equality of the start position, so the caller must pass the same
     * values the slot was built with.
     */
    public ItemSlot2 findItemByPosition(float x, float y) {
        for (ItemSlot2 slot : this.items) {
            if (slot.startX == x && slot.startY == y) {
                return slot;
            }
        }
        return null;
    }

    public void removeItem(ItemSlot2 slot) {
        // Removes by reference identity, not equals, dropping every entry that is this object.
        this.items.removeIf(other -> slot == other);
    }

    public List<ItemSlot2> getItems() {
        return this.items;
    }

    public ItemGrid2 getInventory() {
        return this.inventory;
    }

    public void setMenuDisabled(boolean disabled) {
        this.menuDisabled = disabled;
    }

    public void setQuickMoveDisabled(boolean disabled) {
        this.quickMoveDisabled = disabled;
    }

    /**
     * Get the columns
     * @return the columns
     */
    public int getColumns() {
        return columns;
    }

    /**
     * Get the gridX
     * @return the gridX
     */
    public float getGridX() {
        return gridX;
    }

    /**
     * Get the gridY
     * @return the gridY
     */
    public float getGridY() {
        return gridY;
    }

    /**
     * Get the cellHeight
     * @return the cellHeight
     */
    public float getCellHeight() {
        return cellHeight;
    }

    /**
     * Get the cellWidth
     * @return the cellWidth
     */
    public float getCellWidth() {
        return cellWidth;
    }

    /**
     * Get the gridHeight
     * @return the gridHeight
     */
    public float getGridHeight() {
        return gridHeight;
    }

    /**
     * Get the savedX
     * @return the savedX
     */
    public int getSavedX() {
        return savedX;
    }

    /**
     * Set savedX
     * @param savedX the savedX to set
     */
    public void setSavedX(int savedX) {
        this.savedX = savedX;
    }

    /**
     * Get the savedY
     * @return the savedY
     */
    public int getSavedY() {
        return savedY;
    }

    /**
     * Set savedY
     * @param savedY the savedY to set
     */
    public void setSavedY(int savedY) {
        this.savedY = savedY;
    }
}
