/*
 * Shows the player's main bag beside a cargo storage grid, lets items be dragged between them, and
 * reports each move to the server as a packet. The constructor builds two InventoryGrid widgets
 * with this screen as their DragTarget, setupSlots binds them to the player's bags, and every
 * draw, click, drag, release and wheel event is passed on to both. The DragTarget methods hold the
 * dragged stack and its offset; onDropped later reads them to build the drop packet. Index 0 of
 * slots is the player grid, and isFirstSlot uses that to tell source from target. The screen
 * closes once the player is more than 3.75 blocks from the tile it was opened for.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;


public class CargoScreen extends BaseScreen implements DragTarget {
    /**
     * Index 0 holds the player's bag grid and index 1 the storage grid. isFirstSlot, drawMoney and
     * the header labels all depend on this order.
     */
    private final List<InventoryGrid> slots = new ArrayList<>();
    /**
     * Stack being dragged, set through setDraggedItem. onDropped reads its container and stack, so
     * it must be set before a drop is reported.
     */
    public ItemSlot2 selectedStack;
    /**
     * Drag position, set by setDragPosition. onDropped truncates it to int for the packet, so 12.9
     * is sent as 12.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Only its blockX, blockY and blockZ are read, for the distance check in onUpdate.
     */
    private final MatrixEntity tile;

    public CargoScreen(MatrixEntity tile) {
        super(ScreenScale.aspectRatio16x9);
        this.tile = tile;
        // Both grids get this screen as their drag target, so their drag checks and drop reports
        // come back here.
        for (int i = 0; i < 2; i++)
            slots.add(new InventoryGrid(this));
    }

    @Override
    public void setupButtons() {
        super.setupButtons();
        initialized = true;
        // Asks the server for fresh state every time the buttons are set up.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());

        // Drops whatever the superclass added, so only these two buttons remain; their ids 0 and 1
        // are what handleAction switches on.
        buttons.clear();

        TextButton2 takeAllButton = new TextButton2(0, ScreenScale.toScreenX(154), ScreenScale.toScreenY(915), ScreenScale.toScreenSize(740), ScreenScale.toScreenSize(41), "Взять все [X]", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        buttons.add(takeAllButton);

        IconButton sortButton = new IconButton(1, ScreenScale.toScreenX(1008), ScreenScale.toScreenY(908), ScreenScale.toScreenSize(150), ScreenScale.toScreenSize(28), "Сортировка", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5), ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
        buttons.add(sortButton);

        // Grids are bound after the buttons, so each setupButtons call binds both grids again to
        // the player's current bags.
        setupSlots();
    }

    private void setupSlots() {
        PlayerData playerData = MetrocraftMod.instance.getPlayerData();
        // Eight columns of 92.26 come to 738.08, just inside maxWidth 740. Both grids share y 167
        // and these sizes and differ only in x.
        float gridX = 1008, gridY = 167, cellW = 92.26f, cellH = 92.26f,
                maxWidth = 740, maxHeight = 738;
//        Сетка игрока.
        ItemGrid2 playerGrid = playerData.getBagMain();
        InventoryGrid playerSlot = slots.get(0);
        // The row count comes from the bound inventory's height, so the grid follows the bag size.
        playerSlot.configure(gridX, gridY, cellW, cellH, maxWidth, maxHeight, playerGrid.getHeight(), 8);
        playerSlot.setInventory(playerGrid);

        // The storage grid goes on the left at x 155; the player grid stays on the right at 1008.
        gridX = 155;
//        Сетка хранилища.
        ItemGrid2 storageGrid = playerData.getBagThird();
        InventoryGrid storageSlot = slots.get(1);
        storageSlot.configure(gridX, gridY, cellW, cellH, maxWidth, maxHeight, storageGrid.getHeight(), 8);
        storageSlot.setInventory(storageGrid);
    }

    @Override
    public void drawScreen(int x, int y, float delta) {
        // beginFrame and endFrame bracket all vector drawing for this frame, including what the
        // grids draw.
        VectorDraw.beginFrame();
        super.drawScreen(x, y, delta);
        // The frame is centred on design point (960, 540): left edge 960 − 850 = 110, top 540 −
        // 440 = 100, size 1700 by 880.
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(960) - ScreenScale.toScreenSize(850), ScreenScale.toScreenY(540) - ScreenScale.toScreenSize(440), ScreenScale.toScreenSize(1700), ScreenScale.toScreenSize(880), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
        // Фон над сеткой.
        VectorDraw.fillRectOpaque(slots.get(0).getGridX() - 1,
                slots.get(0).getGridY() - ScreenScale.toScreenSize(28),
                slots.get(0).getCellWidth() * slots.get(0).getColumns() + 1,
                slots.get(0).getCellHeight() * slots.get(0).getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT);
        // The backdrop starts 28 units above the grid to leave room for the header text drawn at
        // gridY − 14.
        VectorDraw.fillRectOpaque(slots.get(1).getGridX() - 1,
                slots.get(1).getGridY() - ScreenScale.toScreenSize(28),
                slots.get(1).getCellWidth() * slots.get(1).getColumns() + 1,
                slots.get(1).getCellHeight() * slots.get(1).getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT);
        // Заголовки над сеткой.
        VectorDraw.drawText("Bender", "Содержимое:", slots.get(1).getGridX() + ScreenScale.toScreenSize(7), slots.get(1).getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF);
        // The player's name labels the right-hand grid; "Содержимое:" labels the storage grid on
        // the left.
        VectorDraw.drawText("Bender", GameClient.player.getName(), slots.get(0).getGridX() + ScreenScale.toScreenSize(7), slots.get(0).getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF);

        drawWeight();
        drawMoney();
        renderSuper(x, y, delta);

        // Grids draw after renderSuper so their items appear above whatever it draws.
        for (InventoryGrid grid : slots)
            grid.render(x, y);
        // clickItem runs each frame with the current mouse position, after both grids have
        // rendered.
        for (InventoryGrid grid : slots)
            grid.clickItem(x, y);
        VectorDraw.endFrame();
    }

    @Override
    public void onClose() {
        super.onClose();
        // Tells the server the container is closed, sending the false flag with zero coordinates.
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(0, 0, 0, false));
    }

    private void drawWeight() {
        float x = 1160;
        float y = 908;
        float w = 587;
        float h = 28;
        // String.format uses the default locale, so the decimal separator follows it.
        String weightText = String.format("%.1f/%.1f кг",
                WeightUtil.getEquipmentWeight(GameClient.player),
                WeightUtil.getMaxWeight(GameClient.player));

        // Red only when strictly over the limit: 40.0 of 40.0 stays lime, 40.1 turns red.
        int color = WeightUtil.getEquipmentWeight(GameClient.player) > WeightUtil.getMaxWeight(GameClient.player)
                ? ColorPalette.RED_ALT : ColorPalette.LIME;

        VectorDraw.fillRect(ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), ColorPalette.BLACK_SOFT, 1.0F);
        // The +1 offset and −2 size inset the gradient by one unit on every side, so the black bar
        // shows as a border.
        VectorDraw.fillGradientRect(ScreenScale.toScreenX(x) + 1.0F, ScreenScale.toScreenY(y) + 1.0F, ScreenScale.toScreenSize(w) - 2.0F, ScreenScale.toScreenSize(h) - 2.0F, ScreenScale.toScreenX(x + w), ScreenScale.toScreenY(y), ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), color, 0.15F, color, 0.0F);
        // Right-aligned 5 units inside the bar's right edge, at its vertical middle (908 + 14).
        VectorDraw.drawTextLine("Bender", weightText, ScreenScale.toScreenX(x + w - 5), ScreenScale.toScreenY(y + 14), 20, color, GuiUtil.TextAlign.RIGHT);
    }

    private void drawMoney() {
        PlayerData data = MetrocraftMod.instance.getPlayerData();
        String str = ClientUtils.formatThousands(data.getSelected()) + " а.п.";
        InventoryGrid slot = slots.get(0);
        // Right-aligned 7 units inside the player grid's right edge, on the same row as the
        // player's name at the left.
        VectorDraw.drawTextLine("Bender", str, slot.getGridX() + slot.getCellWidth() * slot.getColumns() - ScreenScale.toScreenSize(7), slot.getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);
    }

    @Override
    public void keyTyped(char hexInfo, int keyCode) {
        // Key code 45 sends the same take-all request as button 0, but then closes the screen
        // instead of playing a sound.
        if (keyCode == 45) {
            MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(ChestType.CARGO.ordinal()));
            GameClient.displayScreen(null);
        }
        // Key code 1 closes through the player rather than through displayScreen(null).
        if (keyCode == 1)
            GameClient.player.closeScreen();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Every grid sees every click, along with the current dragged stack.
        for (InventoryGrid grid : slots)
            grid.handleMouse(mouseX, mouseY, mouseButton, selectedStack);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // A release ends the scrollbar drag on both grids, whichever one was being dragged.
        for (InventoryGrid grid : slots)
            grid.endScrollDrag();
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
        for (InventoryGrid grid : slots)
            grid.dragScrollBar(mouseY);
    }

    @Override
    public void handleAction(Widget event) {
        if (event.id == 0) {
            MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(ChestType.CARGO.ordinal()));
            Notifications.play(SoundEvent.INVENTORY_TAKE_ALL);
        } else if (event.id == 1) {
            // Sorting is sent through the mod's packet handler sender, not the network hub used
            // elsewhere.
            GameClient.getMod().getPacketHandler().getSender().send(new InventorySortPacket(true));
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int scroll = Mouse.getEventDWheel();
        int mx = Mouse.getX();
        // LWJGL counts mouse y from the bottom; flipping it gives screen rows, so with height 1080
        // a raw 0 becomes 1079.
        int my = height - Mouse.getY() - 1;
        // Events with no wheel movement are skipped. Otherwise each grid gets the pointer position
        // along with the delta.
        if (scroll != 0)
            for (InventoryGrid grid : slots)
                grid.scroll(mx, my, scroll);
    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return selectedStack;
    }

    @Override
    public void setDraggedItem(ItemSlot2 item) {
        this.selectedStack = item;
    }

    @Override
    public void setDragPosition(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public float getDragX() {
        return offsetX;
    }

    @Override
    public float getDragY() {
        return offsetY;
    }

    @Override
    public boolean canAccept(ItemGrid2 grid, ItemSlot2 slot) {
        // Any bound stack is refused, whichever grid it is headed for.
        return !ItemBinding2.isBound(slot.getStack());
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 slot) {
        return !ItemBinding2.isBound(slot.getStack());
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        // Compares by reference against the grid bound at index 0, the player's bag.
        return grid == slots.get(0).getInventory();
    }

    @Override
    public void onDropped(int dropIndex, int rotation, ItemGrid2 targetSlot) {
        // The source grid is taken from the dragged stack's container.
        ItemGrid2 slot = selectedStack.getContainer();
        // Sends the container type, the truncated drag offset, the target index, the new rotation,
        // the stack's current rotation, and whether the source and the target are the player grid.
        MetrocraftMod.instance.getNetworkHub().send(new DropItemPacket((short) ChestType.CARGO.ordinal(), (int) offsetX, (int) offsetY, dropIndex, rotation, ItemGridHelper.getRotation(selectedStack.getStack()),isFirstSlot(slot), isFirstSlot(targetSlot)));
    }

    @Override
    public void sendDropToWorld(float worldX, float worldY, ItemGrid2 slot, ItemSlot2 origin) {
        List<int[]> positions = new ArrayList<>();
        positions.add(new int[]{(int) worldX, (int) worldY});

        // The two flags are always opposite: a drop from the player grid sends (true, false), one
        // from storage sends (false, true). The response handler does nothing.
        MetrocraftMod.instance.getNetworkHub().send(new DropListPacket(ChestType.CARGO.ordinal(), isFirstSlot(slot), !isFirstSlot(slot), positions))
                .onResponse(response -> {

                });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Only a distance strictly above 3.75 closes the screen; exactly 3.75 keeps it open.
        if (GameClient.player.getDistance(tile.blockX, tile.blockY, tile.blockZ) > 3.75) {
            // onClose runs first so the close packet goes out before the screen is replaced.
            onClose();
            GameClient.displayScreen(null);
        }
    }

}
