/*
 * Shows the player's main bag beside the contents of a chest at fixed block coordinates and
 * reports item moves, take-all and sorting to the server. Two InventoryGrid widgets take this
 * screen as their DragTarget; setupSlots binds them to the player's bags, and the mouse, wheel and
 * draw handlers pass every event on to both. Opening plays a sound chosen by chestType and tells
 * the server the chest at posX, posY, posZ is open; onClose plays the matching closing sound and
 * reports it closed. Every packet names the container as either a quest chest or a normal chest,
 * depending on isQuest. onUpdate closes the screen when the player walks away or when an emptied
 * outpost chest has not been cleared.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;


public class ChestScreen extends BaseScreen implements DragTarget {
    /**
     * Index 0 is the player grid and index 1 the chest grid. isFirstSlot, drawMoney and canAccept
     * rely on this order.
     */
    private final List<InventoryGrid> slots = new ArrayList<>();
    /**
     * Chest block coordinates, sent in the open and close packets and used for the distance and
     * block entity checks in onUpdate.
     */
    private final int posX;
    private final int posY;
    private final int posZ;
    private final int chestType; // определяет звук открытия/закрытия
    /**
     * Chooses between the QUEST_CHEST and CHEST ordinals in every take-all, drop and drop-to-world
     * packet.
     */
    private final boolean isQuest;
    /**
     * Dragged stack, stored through setDraggedItem. onDropped reads its container, so a drag must
     * have started before a drop is reported.
     */
    public ItemSlot2 selectedStack;
    /**
     * Drag offset from setDragPosition; it is truncated to int in the drop packet, so 7.6 is sent
     * as 7.
     */
    public float offsetX;
    public float offsetY;

    public ChestScreen(int posX, int posY, int posZ, int chestType, boolean isQuest) {
        super(ScreenScale.aspectRatio16x9);
        // Each grid is built with this screen as its drag target.
        for (int i = 0; i < 2; i++)
            slots.add(new InventoryGrid(this));
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.chestType = chestType;
        this.isQuest = isQuest;
        // Plays after chestType is assigned, because getChestSound switches on it.
        Notifications.play(getChestSound(true));
    }

    @Override
    public void setupButtons() {
        super.setupButtons();
        initialized = true;
        // Announces the chest open with flag true. onClose sends the same coordinates with false.
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(posX, posY, posZ, true));
        // Requests fresh state after the open notice.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        // Removes any buttons the superclass added; the ids 0 and 1 given below are the ones
        // handleAction checks.
        buttons.clear();

        TextButton2 takeAllButton = new TextButton2(0, ScreenScale.toScreenX(154), ScreenScale.toScreenY(910), ScreenScale.toScreenSize(740), ScreenScale.toScreenSize(41), "Взять все [X]", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        buttons.add(takeAllButton);

        IconButton sortButton = new IconButton(1, ScreenScale.toScreenX(1008), ScreenScale.toScreenY(908), ScreenScale.toScreenSize(150), ScreenScale.toScreenSize(28),"Сортировка", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5), ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
        buttons.add(sortButton);

        // Binding the grids here means every setupButtons call rebinds them to the player's
        // current bags.
        setupSlots();
    }

    private void setupSlots() {
        PlayerData playerData = MetrocraftMod.instance.getPlayerData();
        // Eight columns at 92.26 give 738.08 wide, within maxWidth 740. Both grids start at y 167
        // and differ only in x.
        float gridX = 1008, gridY = 167, cellW = 92.26f, cellH = 92.26f,
                maxWidth = 740, maxHeight = 738;
//        Сетка игрока.
        ItemGrid2 playerGrid = playerData.getBagMain();
        InventoryGrid playerSlot = slots.get(0);
        // The visible row count follows the bound bag's height.
        playerSlot.configure(gridX, gridY, cellW, cellH, maxWidth, maxHeight, playerGrid.getHeight(), 8);
        playerSlot.setInventory(playerGrid);

        // The chest grid sits on the left at x 155; the player grid stays on the right at 1008.
        gridX = 155;
//        Сетка хранилища.
        ItemGrid2 storageGrid = playerData.getBagThird();
        InventoryGrid storageSlot = slots.get(1);
        storageSlot.configure(gridX, gridY, cellW, cellH, maxWidth, maxHeight, storageGrid.getHeight(), 8);
        storageSlot.setInventory(storageGrid);
    }

    @Override
    public void handleAction(Widget event) {
        if (event.id == 0) {
            // Takes everything from this chest into the player's bag, tagged as a quest or normal
            // chest, then plays the take-all sound.
            MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(isQuest ? ChestType.QUEST_CHEST.ordinal() : ChestType.CHEST.ordinal()));
            Notifications.play(SoundEvent.INVENTORY_TAKE_ALL);
        } else if (event.id == 1) {
            // The sort request goes through the packet handler sender rather than the network hub.
            GameClient.getMod().getPacketHandler().getSender().send(new InventorySortPacket(true));
        }
    }

    private void drawMoney() {
        PlayerData data = MetrocraftMod.instance.getPlayerData();
        String str = ClientUtils.formatThousands(data.getSelected()) + " а.п.";
        InventoryGrid slot = slots.get(0);
        // Right-aligned 7 units inside the player grid's right edge, on the header row opposite
        // the player's name.
        VectorDraw.drawTextLine("Bender", str, slot.getGridX() + slot.getCellWidth() * slot.getColumns() - ScreenScale.toScreenSize(7), slot.getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);
    }

    private void drawWeight() {
        float x = 1160;
        float y = 908;
        float w = 587;
        float h = 28;
        // Formatting uses the default locale, so "12.5/40.0 кг" may show commas instead of dots.
        String weightText = String.format("%.1f/%.1f кг",
                WeightUtil.getEquipmentWeight(GameClient.player),
                WeightUtil.getMaxWeight(GameClient.player));

        // Lime up to and including the limit; red only once the weight exceeds it.
        int color = WeightUtil.getEquipmentWeight(GameClient.player) > WeightUtil.getMaxWeight(GameClient.player)
                ? ColorPalette.RED_ALT : ColorPalette.LIME;

        VectorDraw.fillRect(ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), ColorPalette.BLACK_SOFT, 1.0F);
        // Inset one unit on each side (+1 position, −2 size) so the black bar stays as a border
        // around the gradient.
        VectorDraw.fillGradientRect(ScreenScale.toScreenX(x) + 1.0F, ScreenScale.toScreenY(y) + 1.0F, ScreenScale.toScreenSize(w) - 2.0F, ScreenScale.toScreenSize(h) - 2.0F, ScreenScale.toScreenX(x + w), ScreenScale.toScreenY(y), ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), color, 0.15F, color, 0.0F);
        // Anchored 5 units inside the bar's right end and vertically centred at 908 + 14.
        VectorDraw.drawTextLine("Bender", weightText, ScreenScale.toScreenX(x + w - 5), ScreenScale.toScreenY(y + 14), 20, color, GuiUtil.TextAlign.RIGHT);
    }

    @Override
    public void drawScreen(int x, int y, float delta) {
        VectorDraw.beginFrame();
        super.drawScreen(x, y, delta);
        // Centred on design point (960, 540): 960 − 850 gives left 110, 540 − 440 gives top 100.
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(960) - ScreenScale.toScreenSize(850), ScreenScale.toScreenY(540) - ScreenScale.toScreenSize(440), ScreenScale.toScreenSize(1700), ScreenScale.toScreenSize(880), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
        // Фон над сеткой.
        VectorDraw.fillRectOpaque(slots.get(0).getGridX() - 1,
                slots.get(0).getGridY() - ScreenScale.toScreenSize(28),
                slots.get(0).getCellWidth() * slots.get(0).getColumns() + 1,
                slots.get(0).getCellHeight() * slots.get(0).getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT);
        // The backdrop extends 28 units above the chest grid to hold its header text.
        VectorDraw.fillRectOpaque(slots.get(1).getGridX() - 1,
                slots.get(1).getGridY() - ScreenScale.toScreenSize(28),
                slots.get(1).getCellWidth() * slots.get(1).getColumns() + 1,
                slots.get(1).getCellHeight() * slots.get(1).getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT);
        // Заголовки над сеткой.
        VectorDraw.drawText("Bender", "Содержимое:", slots.get(1).getGridX() + ScreenScale.toScreenSize(7), slots.get(1).getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF);
        VectorDraw.drawText("Bender", GameClient.player.getName(), slots.get(0).getGridX() + ScreenScale.toScreenSize(7), slots.get(0).getGridY() - ScreenScale.toScreenSize(14), 20, 0xFFFFFF);

        drawWeight();
        drawMoney();
        // Labels, weight and money are drawn before renderSuper, and the grids after it, so items
        // are drawn last.
        renderSuper(x, y, delta);

        for (InventoryGrid grid : slots)
            grid.render(x, y);
        // clickItem is called for both grids every frame, after all rendering, with the current
        // mouse position.
        for (InventoryGrid grid : slots)
            grid.clickItem(x, y);
        VectorDraw.endFrame();
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
        // Only the vertical mouse position is passed to the scrollbars.
        for (InventoryGrid grid : slots)
            grid.dragScrollBar(mouseY);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Ends any scrollbar drag on both grids when the mouse is released.
        for (InventoryGrid grid : slots)
            grid.endScrollDrag();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Each grid receives the click together with the stack currently being dragged.
        for (InventoryGrid grid : slots)
            grid.handleMouse(mouseX, mouseY, mouseButton, selectedStack);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int scroll = Mouse.getEventDWheel();
        int mx = Mouse.getX();
        // LWJGL's mouse y grows upward; with height 1080, a raw y of 0 maps to screen row 1079.
        int my = height - Mouse.getY() - 1;
        // Both grids get the wheel delta and pointer position, but only when the wheel actually
        // moved.
        if (scroll != 0)
            for (InventoryGrid grid : slots)
                grid.scroll(mx, my, scroll);
    }

    @Override
    public void keyTyped(char hexInfo, int keyCode) {
        // Key code 45 sends the same take-all as button 0, then closes the screen without the
        // sound.
        if (keyCode == 45) {
            MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(isQuest ? ChestType.QUEST_CHEST.ordinal() : ChestType.CHEST.ordinal()));
            GameClient.displayScreen(null);
        }
        // Key code 1 closes through the player.
        if (keyCode == 1)
            GameClient.player.closeScreen();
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
        // A bound stack is refused only when the target grid is the player's bag; bound stacks may
        // still be placed in the chest grid.
        return !(ItemBinding2.isBound(slot.getStack()) && isFirstSlot(grid));
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 slot) {
        // Replacing refuses any bound stack, whichever grid it is in.
        return !(ItemBinding2.isBound(slot.getStack()));
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        // A reference comparison with the grid bound at index 0, so only the player's main bag
        // counts as first.
        return grid == slots.get(0).getInventory();
    }

    @Override
    public void onDropped(int dropIndex, int rotation, ItemGrid2 targetSlot) {
        // The source grid comes from the dragged stack itself.
        ItemGrid2 slot = selectedStack.getContainer();
        // Sends the chest kind, the truncated drag offset, the target index, the new and current
        // rotations, and the player-grid flags for source and target.
        MetrocraftMod.instance.getNetworkHub().send(new DropItemPacket((short) (isQuest ? ChestType.QUEST_CHEST.ordinal() : ChestType.CHEST.ordinal()), (int) offsetX, (int) offsetY, dropIndex, rotation, ItemGridHelper.getRotation(selectedStack.getStack()),isFirstSlot(slot), isFirstSlot(targetSlot)));
    }

    @Override
    public void sendDropToWorld(float worldX, float worldY, ItemGrid2 slot, ItemSlot2 origin) {
        List<int[]> positions = new ArrayList<>();
        // World coordinates are truncated to int before sending.
        positions.add(new int[]{(int) worldX, (int) worldY});

        // The flags are inverses: (true, false) from the player grid and (false, true) from the
        // chest grid. The response callback is empty.
        MetrocraftMod.instance.getNetworkHub().send(new DropListPacket(isQuest ? ChestType.QUEST_CHEST.ordinal() : ChestType.CHEST.ordinal(), isFirstSlot(slot), !isFirstSlot(slot), positions))
                .onResponse(response -> {

                });
    }

    @Override
    public void onClose() {
        super.onClose();
        // Plays the closing sound before telling the server the chest at posX, posY, posZ is
        // closed.
        Notifications.play(getChestSound(false));
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(posX, posY, posZ, false));
        // After the close is sent, posts a quest completion check.
        ItemComparator.post(RequestType.CheckQuestCompletion);
    }

    /**
     * Звук открытия/закрытия по типу сундука.
     */
    private Sounds getChestSound(boolean opening) {
        // For example, chestType 4 gives the metal sounds, 7 the barrel sounds, and 9 falls to the
        // default wooden pair.
        switch (chestType) {
            case 0: case 1: case 3:
                return opening ? Sounds.OPEN_CHEST_WOODEN : Sounds.CLOSE_CHEST_WOODEN;
            case 2: case 4: case 5:
                return opening ? Sounds.OPEN_CHEST_METAL : Sounds.CLOSE_CHEST_METAL;
            case 6: case 7: case 8:
                return opening ? Sounds.OPEN_BARREL : Sounds.CLOSE_BARREL;
            default:
                return opening ? Sounds.OPEN_CHEST_WOODEN : Sounds.CLOSE_CHEST_WOODEN;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // A distance strictly above 3.75 blocks closes the screen.
        if (GameClient.player.getDistance(posX, posY, posZ) > 3.75) {
            onClose();
            GameClient.displayScreen(null);
        }
        // Runs the block entity check once every 20 ticks: tick 40 checks, tick 41 does not.
        if (GameClient.player.ticksExisted % 20 == 0) {
            // With no block entity at the chest coordinates, the outpost check is skipped.
            if (GameClient.world.getBlockEntity(posX, posY, posZ) == null)
                return;
            if (GameClient.world.getBlockEntity(posX, posY, posZ) instanceof OutpostData) {
                // The screen stays open while the chest grid holds items or the outpost is
                // cleared; an empty, uncleared outpost chest closes it.
                if (!slots.get(1).getInventory().isEmpty() || ((OutpostData) GameClient.world.getBlockEntity(posX, posY, posZ)).cleared)
                    return;
                GameClient.displayScreen(null);
            }
        }
    }

}
