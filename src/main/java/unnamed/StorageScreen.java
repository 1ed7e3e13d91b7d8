/*
 * Shows two item grids side by side, the player's main bag on the right and a third bag labelled
 * as storage on the left, and acts as the DragTarget for both so that moves and drops become
 * network packets. init requests a refresh, plays the open sound, binds each grid to its bag and
 * adds a sort button under each grid. Each frame, drawScreen draws the frame, grid backgrounds,
 * labels and weight bars, then lets each grid render and run clickItem. Mouse presses, drags,
 * releases and wheel events are forwarded to both grids. isFirstSlot treats the grid at index 0 as
 * the reference, and drop packets report source and target relative to it.
 */
package unnamed;

import java.util.ArrayList;

import org.lwjglx.input.Mouse;

public class StorageScreen extends BaseScreen implements DragTarget {

    /**
     * Index 0 holds the main bag on the right and index 1 the third bag on the left; isFirstSlot,
     * the labels and the weight bars depend on this order.
     */
    private final java.util.List<InventoryGrid> slots = new ArrayList<InventoryGrid>();
    /**
     * Set by the grids through setDraggedItem; onDropped dereferences it, so it must be non-null
     * when a drop is reported.
     */
    public ItemSlot2 draggedItem;
    public float dragX;
    public float dragY;

    public StorageScreen() {
        super(ScreenScale.aspectRatio16x9);

        // The grids are created once and given this screen as their DragTarget; init only
        // reconfigures them.
        for (int i = 0; i < 2; i++) {
            this.slots.add(new InventoryGrid(this));
        }
    }

    @Override
    public void init() {
        super.init();

        // A refresh request goes out every time init runs, before the grids are bound to their
        // bags.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        Notifications.play(SoundEvent.STORAGE_OPEN);
        this.layoutSlots();
        this.buttons.clear();

        float buttonWidth = 150.0F;
        float buttonHeight = 28.0F;
        float buttonX = 1007.0F;
        float buttonY = 908.0F;
        // Button id 1 sits under the right-hand main-bag grid, and id 2 under the left-hand grid;
        // actionPerformed maps them to sorting with true and false.
        IconButton leftSortButton = new IconButton(
                1,
                ScreenScale.toScreenX(buttonX), ScreenScale.toScreenY(buttonY),
                ScreenScale.toScreenSize(buttonWidth), ScreenScale.toScreenSize(buttonHeight),
                "Сортировка",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(5.0F),
                ResourceLoader.load("./resources/assets/metro/textures/gui/icons/sort.png")
        );
        this.buttons.add(leftSortButton);

        IconButton rightSortButton = new IconButton(
                2,
                ScreenScale.toScreenX(154.0F), ScreenScale.toScreenY(buttonY),
                ScreenScale.toScreenSize(buttonWidth), ScreenScale.toScreenSize(buttonHeight),
                "Сортировка",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(5.0F),
                ResourceLoader.load("./resources/assets/metro/textures/gui/icons/sort.png")
        );
        this.buttons.add(rightSortButton);
    }

    private void layoutSlots() {
        // Bags are fetched again on every init, so each grid binds to the current bag objects.
        PlayerData playerData = MetrocraftMod.instance.getPlayerData();

        ItemGrid2 bagMain = playerData.getBagMain();
        float x = 1008.0F;
        float y = 167.0F;
        InventoryGrid leftGrid = this.slots.get(0);
        // Both grids share the same y, cell size and area; only x and the bound bag differ, and
        // the row argument comes from the bag's height.
        leftGrid.configure(
                x, y,
                92.26F, 92.26F,
                740.0F, 738.0F,
                bagMain.getHeight(),
                8
        );
        leftGrid.setInventory(bagMain);

        float x2 = 155.0F;
        ItemGrid2 bagThird = playerData.getBagThird();
        InventoryGrid rightGrid = this.slots.get(1);
        rightGrid.configure(
                x2, y,
                92.26F, 92.26F,
                740.0F, 738.0F,
                bagThird.getHeight(),
                8
        );
        rightGrid.setInventory(bagThird);
    }

    @Override
    public void actionPerformed(Widget event) {
        // true is sent for button 1, under the main-bag grid, and false for button 2.
        if (event.id == 1) {
            ru.cazmusw.GameClient.getMod().getPacketHandler().getChannel().send(new InventorySortPacket(true));
        } else if (event.id == 2) {
            ru.cazmusw.GameClient.getMod().getPacketHandler().getChannel().send(new InventorySortPacket(false));
        }
    }

    private void drawLeftSlotValue() {
        // Formats getSelected with thousands grouping and draws it right-aligned in grid 0's
        // header, 7 units left of the grid's right edge (gridX + cellWidth * columns).
        String text = ClientUtils.formatThousands(
                MetrocraftMod.instance.getPlayerData().getSelected()
        ) + " а.п.";
        InventoryGrid leftGrid = this.slots.get(0);
        VectorDraw.drawTextLine(
                "Bender",
                text,
                leftGrid.getGridX() + leftGrid.getCellWidth() * (float) leftGrid.getColumns() - ScreenScale.toScreenSize(7.0F),
                leftGrid.getGridY() - ScreenScale.toScreenSize(14.0F),
                20.0F,
                16777215,
                GuiUtil.TextAlign.RIGHT
        );
    }

    private void drawCarryWeight() {
        float x = 1160.0F;
        float y = 908.0F;
        float width = 587.0F;
        String text = String.format(
                "%.1f/%.1f кг",
                WeightUtil.getEquipmentWeight(gameContext.player),
                WeightUtil.getMaxWeight(gameContext.player)
        );
        // Red only when equipment weight strictly exceeds the maximum; 30.0/30.0 stays lime and
        // 30.1/30.0 turns red.
        int color = WeightUtil.getEquipmentWeight(gameContext.player) > WeightUtil.getMaxWeight(gameContext.player)
                ? ColorPalette.RED_ALT
                : ColorPalette.LIME;

        VectorDraw.fillRect(ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(28.0F), ColorPalette.BLACK_SOFT, 1.0F);
        // The gradient is inset by one pixel on each side, so the black bar beneath shows as a
        // border around it.
        VectorDraw.fillGradientRect(
                ScreenScale.toScreenX(x) + 1.0F,
                ScreenScale.toScreenY(y) + 1.0F,
                ScreenScale.toScreenSize(width) - 2.0F,
                ScreenScale.toScreenSize(28.0F) - 2.0F,
                ScreenScale.toScreenX(x + width),
                ScreenScale.toScreenY(y),
                ScreenScale.toScreenX(x),
                ScreenScale.toScreenY(y),
                color,
                0.15F,
                color,
                0.0F
        );
        VectorDraw.drawTextLine(
                "Bender",
                text,
                ScreenScale.toScreenX(x + width - 5.0F),
                ScreenScale.toScreenY(y + 14.0F),
                20.0F,
                color,
                GuiUtil.TextAlign.RIGHT
        );
    }

    private void drawRightSlotWeight() {
        float x = 306.0F;
        float y = 908.0F;
        float width = 587.0F;
        String text = String.format(
                "%.1f кг",
                WeightUtil.getInventoryWeight(this.slots.get(1).getInventory())
        );
        int color = ColorPalette.WHITE_OPAQUE;
        VectorDraw.fillRect(ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(28.0F), ColorPalette.BLACK_SOFT, 1.0F);
        VectorDraw.fillGradientRect(
                ScreenScale.toScreenX(x) + 1.0F,
                ScreenScale.toScreenY(y) + 1.0F,
                ScreenScale.toScreenSize(width) - 2.0F,
                ScreenScale.toScreenSize(28.0F) - 2.0F,
                ScreenScale.toScreenX(x + width),
                ScreenScale.toScreenY(y),
                ScreenScale.toScreenX(x),
                ScreenScale.toScreenY(y),
                color,
                0.15F,
                color,
                0.0F
        );
        VectorDraw.drawTextLine(
                "Bender",
                text,
                ScreenScale.toScreenX(x + width - 5.0F),
                ScreenScale.toScreenY(y + 14.0F),
                20.0F,
                color,
                GuiUtil.TextAlign.RIGHT
        );
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        WidgetRenderer.drawStripedFrame(
                ScreenScale.toScreenX(960.0F) - ScreenScale.toScreenSize(850.0F),
                ScreenScale.toScreenY(540.0F) - ScreenScale.toScreenSize(440.0F),
                ScreenScale.toScreenSize(1700.0F),
                ScreenScale.toScreenSize(880.0F),
                ColorPalette.ORANGE_ALT,
                ColorPalette.TAUPE,
                2
        );

        // Each background starts 28 units above its grid, forming the header strip whose labels
        // are drawn 14 units above gridY.
        VectorDraw.fillRectOpaque(
                this.slots.get(0).getGridX() - 1.0F,
                this.slots.get(0).getGridY() - ScreenScale.toScreenSize(28.0F),
                this.slots.get(0).getCellWidth() * (float) this.slots.get(0).getColumns() + 1.0F,
                this.slots.get(0).getCellHeight() * (float) this.slots.get(0).getColumns() + ScreenScale.toScreenSize(28.0F),
                ColorPalette.BLACK_SOFT
        );
        VectorDraw.fillRectOpaque(
                this.slots.get(1).getGridX() - 1.0F,
                this.slots.get(1).getGridY() - ScreenScale.toScreenSize(28.0F),
                this.slots.get(1).getCellWidth() * (float) this.slots.get(1).getColumns() + 1.0F,
                this.slots.get(1).getCellHeight() * (float) this.slots.get(1).getColumns() + ScreenScale.toScreenSize(28.0F),
                ColorPalette.BLACK_SOFT
        );
        VectorDraw.drawText(
                "Bender",
                "Хранилище:",
                this.slots.get(1).getGridX() + ScreenScale.toScreenSize(7.0F),
                this.slots.get(1).getGridY() - ScreenScale.toScreenSize(14.0F),
                20.0F,
                16777215
        );
        VectorDraw.drawText(
                "Bender",
                gameContext.player.getName(),
                this.slots.get(0).getGridX() + ScreenScale.toScreenSize(7.0F),
                this.slots.get(0).getGridY() - ScreenScale.toScreenSize(14.0F),
                20.0F,
                16777215
        );

        // Bars and labels are drawn before renderSuper and the grids.
        this.drawCarryWeight();
        this.drawRightSlotWeight();
        this.drawLeftSlotValue();
        this.renderSuper(mouseX, mouseY, partialTicks);

        for (InventoryGrid grid : this.slots) {
            grid.render(mouseX, mouseY);
        }

        // A second loop, so that both grids have rendered before any clickItem call in this frame.
        for (InventoryGrid grid : this.slots) {
            grid.clickItem(mouseX, mouseY);
        }

        VectorDraw.endFrame();
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        // Both grids receive every drag position and every release, so a scroll drag ends on
        // release wherever the cursor is.
        for (InventoryGrid grid : this.slots) {
            grid.dragScrollBar(mouseY);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);

        for (InventoryGrid grid : this.slots) {
            grid.endScrollDrag();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        for (InventoryGrid grid : this.slots) {
            // Each grid receives the click together with the item currently being dragged, which
            // may be null.
            grid.handleMouse(mouseX, mouseY, mouseButton, this.draggedItem);
        }
    }

    /**
     * Handles mouse input (scrolling).
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        /** Mouse-cursor position integers */
        int mouseX, mouseY;
        int wheel = Mouse.getEventDWheel();
        mouseX = Mouse.getX();
        // Flips LWJGL's bottom-up Y to the top-down coordinates the grids use.
        mouseY = height - Mouse.getY() - 1;
        if (wheel != 0) {
            for (InventoryGrid grid : this.slots) {
                // Both grids get each wheel event together with the cursor position.
                grid.scroll(mouseX, mouseY, wheel);
            }
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Key code 33 closes by clearing the displayed screen, while key code 1 closes through the
        // player's closeScreen; both play the close sound first, and the base keyTyped is not
        // called for any key.
        if (keyCode == 33) {
            Notifications.play(SoundEvent.STORAGE_CLOSE);
            gameContext.displayScreen(null);
            gameContext.displayScreen(null);
        }

        if (keyCode == 1) {
            Notifications.play(SoundEvent.STORAGE_CLOSE);
            gameContext.player.closeScreen();
        }
    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return this.draggedItem;
    }

    @Override
    public void setDraggedItem(ItemSlot2 draggedItem) {
        this.draggedItem = draggedItem;
    }

    @Override
    public void setDragPosition(float x, float y) {
        this.dragX = x;
        this.dragY = y;
    }

    @Override
    public float getDragX() {
        return this.dragX;
    }

    @Override
    public float getDragY() {
        return this.dragY;
    }

    @Override
    public boolean canAccept(ItemGrid2 grid, ItemSlot2 slot) {
        // Any grid and slot are accepted and replaceable; no placement check is made on this side.
        return true;
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 slot) {
        return true;
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        // Reference comparison: true only for the exact grid object bound to index 0, the main
        // bag.
        return grid == this.slots.get(0).getInventory();
    }

    @Override
    public void onDropped(int slotIndex, int rotations, ItemGrid2 grid) {
        // Reads the dragged item's container, which is why draggedItem must be set before a grid
        // calls this.
        ItemGrid2 fromGrid = this.draggedItem.getContainer();
        // The packet carries the drag position truncated to ints, the target slot index, the
        // rotations, the stack's current rotation, and whether the source and the target are the
        // main bag.
        MetrocraftMod.instance.getNetworkHub().send(new DropItemPacket(
                (short) ChestType.NPC.ordinal(),
                (int) this.dragX, (int) this.dragY,
                slotIndex, rotations,
                ItemGridHelper.getRotation(this.draggedItem.getStack()),
                this.isFirstSlot(fromGrid), this.isFirstSlot(grid)
        ));
    }

    @Override
    public void sendDropToWorld(float x, float y, ItemGrid2 fromGrid, ItemSlot2 slot) {
        java.util.List<int[]> positions = new ArrayList();
        // A single-entry list holding the drop point truncated to ints.
        positions.add(new int[]{(int) x, (int) y});

        MetrocraftMod.instance.getNetworkHub().send(new DropListPacket(
                ChestType.PERSONAL.ordinal(),
                this.isFirstSlot(fromGrid),
                !this.isFirstSlot(fromGrid),
                positions
        ));
    }

    /**
     * Called when the GUI is closed.
     */
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // After the base close handling, an OpenTradePacket is sent with zero numbers and false.
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(0, 0, 0, false));
    }
}
