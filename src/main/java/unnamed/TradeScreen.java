/*
 * Runs the two-player trade window. The constructor tells the server the window is open and reads
 * the current trade, and onGuiClosed reverses this. Three grids are built in order: the main bag,
 * the third bag, and a read-only grid rebuilt from the other side's offer. layoutSlots and
 * isFirstSlot rely on that order. Drag and drop works through the DragTarget methods, which keep
 * the dragged slot and offset and report drops to the server as packets. The amount field sends a
 * ValuePacket for each accepted key that leaves an integer, and the confirm button asks the trade
 * manager to toggle readiness.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class TradeScreen extends BaseScreen implements DragTarget, ActionHandler {

    private ItemGrid2 playerInventory;
    /**
     * Trade snapshot from the trade manager; refreshTrade replaces it, and render reads names,
     * ready flags and the countdown from it each frame.
     */
    private TradeSlot<String> trade;

    /**
     * Index 0 is the main bag, 1 the third bag and 2 the other side's offer.
     */
    private final List<InventoryGrid> slots = new ArrayList<>();

    private TextField amountField;

    private TextButton2 confirmButton;

    private MessageDialog subScreen;
    /**
     * Whether the local player is the trade's first party; set once and used to pick which fields
     * describe the other player.
     */
    private final boolean playerFirst;

    public TradeScreen() {
        super(ScreenScale.aspectRatio16x9);
        for (int i = 0; i < 3; i++) {
            slots.add(new InventoryGrid(this));
        }
        MetrocraftMod.instance.getNetworkHub()
                .send(new OpenTradePacket(-508, true));
        trade = TradesMod.INSTANCE.getTradeManager().getResult();
        playerFirst = trade.equalsFirst(game.player.getName());
        // Key repeat stays on for the amount field until onGuiClosed turns it off.
        Keyboard.enableRepeatEvents(true);
    }

    @Override
    public void refresh() {
        super.refresh();
        buttons.clear();
        // Id 404 is what actionPerformed matches to send the readiness toggle.
        buttons.add(confirmButton = new TextButton2(404, ScreenScale.toScreenX(154),
                ScreenScale.toScreenY(519), ScreenScale.toScreenSize(740),
                ScreenScale.toScreenSize(41), "Подтвердить", ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10)));
        playerInventory = MetrocraftMod.instance.getPlayerData().getBagMain();
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        // A new field replaces the old one on every refresh, focused and limited to plain
        // integers.
        amountField = new TextField("Bender", ScreenScale.toScreenX(705),
                ScreenScale.toScreenY(116), ScreenScale.toScreenSize(150),
                ScreenScale.toScreenSize(19), ScreenScale.toScreenSize(1.09375f),
                0xFFFFFF, 10);
        amountField.setFocused(true);
        amountField.setValidator(ClientUtils.plainIntegerFilter);
        if(subScreen != null)
            subScreen.refresh();
        layoutSlots();
    }

    private void layoutSlots() {
        final PlayerData player = MetrocraftMod.instance.getPlayerData();
        float offsetX = 1008, startY = 177;
        ItemGrid2 inv = player.getBagMain();
        InventoryGrid grid = slots.get(0);
        // The main bag shows 8 rows; 8 × 92.26 ≈ 738, the height passed here. setSavedX/setSavedY
        // give the columns and rows that render uses to size each grid's backdrop.
        grid.configure(offsetX, startY, 92.26f, 92.26f, 740, 738, inv.getHeight(), 8);
        grid.setSavedY(8);
        grid.setSavedX(8);
        grid.setInventory(inv);
        offsetX = 155;
        startY = 139;
        inv = player.getBagThird();
        grid = slots.get(1);
        // The left grids show 4 rows: 4 × 92.26 ≈ 369.
        grid.configure(offsetX, startY, 92.26f, 92.26f, 740, 369, inv.getHeight(), 4);
        grid.setSavedY(4);
        grid.setSavedX(8);
        grid.setInventory(inv);
        startY = 599;
        // The offer grid is a fresh 8x9 grid rebuilt from the other side's offer, so moving items in
        // it changes nothing locally; its menu is disabled as well.
        inv = ItemGridFactory.createSized(8, 9);
        for (ItemStack stack : getTradeItems()) {
            inv.add(stack);
        }
        grid = slots.get(2);
        grid.configure(offsetX, startY, 92.26f, 92.26f, 740, 369, inv.getHeight(), 4);
        grid.setSavedY(4);
        grid.setSavedX(8);
        grid.setInventory(inv);
        grid.setMenuDisabled(true);
    }

    /**
     * Reloads the trade and swaps only the offer grid's contents, keeping its layout and disabled
     * menu.
     */
    public void refreshTrade() {
        trade = TradesMod.INSTANCE.getTradeManager().getResult();
        ItemGrid2 inv = ItemGridFactory.createSized(8, 9);
        for (ItemStack stack : getTradeItems()) {
            inv.add(stack);
        }
        slots.get(2).setInventory(inv);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        VectorDraw.beginFrame();
        super.render(mouseX, mouseY, partialTick);
        // The other player's name, level and ready flag are taken from whichever side the local
        // player is not.
        String name = playerFirst ? trade.getSecond() : trade.getFirst();
        int level = playerFirst ? trade.getOwnerLevel() : trade.getOwnerId();
        boolean status = playerFirst ? trade.isEnabled() : trade.isHidden();
        boolean opponentStatus = playerFirst ? trade.isHidden() : trade.isEnabled();
        float textSize = 20;
        confirmButton.displayString = status ? "Отменить готовность" : "Подтвердить готовность";
        // A countdown appears only when both sides are ready and the priority, in milliseconds, is
        // positive. For example, 3000 shows "3 сек.".
        if (status && opponentStatus && trade.getPriority() > 0) {
            confirmButton.displayString = String.format("Отменить готовность (обмен состоится через %.0f сек.)", trade.getPriority() / 1000f);
        }
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(110), ScreenScale.toScreenY(70), ScreenScale.toScreenSize(1700), ScreenScale.toScreenSize(940), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
        for (InventoryGrid grid : slots) {
            // Each backdrop reaches 28 units above its grid to hold the caption text.
            VectorDraw.fillRectOpaque(grid.gridX-1, grid.gridY -ScreenScale.toScreenSize(28),
                    grid.cellWidth * grid.getSavedX()+1, grid.cellHeight * grid.getSavedY() + ScreenScale.toScreenSize(28), ColorPalette.BLACK_SOFT);
        }
        VectorDraw.drawText("Bender", game.player.getDisplayName(), ScreenScale.toScreenX(1012), ScreenScale.toScreenY(161), textSize, -1);
        VectorDraw.drawText("Bender", game.player.getName() + statusText(status), ScreenScale.toScreenX(160), ScreenScale.toScreenY(124), textSize, -1);
        VectorDraw.drawText("Bender", name + statusText(opponentStatus), ScreenScale.toScreenX(160), ScreenScale.toScreenY(584), textSize, -1);
        VectorDraw.setTextAlignMiddleRight();
        VectorDraw.drawText("Bender", "а.п.", ScreenScale.toScreenX(886), ScreenScale.toScreenY(124), textSize, -1);
        VectorDraw.drawText("Bender", level + " а.п.", ScreenScale.toScreenX(886), ScreenScale.toScreenY(585), textSize, -1);
        VectorDraw.setTextAlignMiddleLeft();
        drawWeight();
        drawBalance();
        renderSuper(mouseX, mouseY, partialTick);
        for (InventoryGrid grid : slots) {
            grid.render(mouseX, mouseY);
        }
        amountField.draw();
        // clickItem runs for every grid on every frame, after the grids and the amount field are
        // drawn.
        for (InventoryGrid grid : slots) {
            grid.clickItem(mouseX, mouseY);
        }
        // Drawn last so the dialog is on top of the grids.
        if (subScreen != null) subScreen.render(mouseX, mouseY, partialTick);
        VectorDraw.endFrame();
    }

    private String statusText(boolean status) {
        return status ? ChatColor.GREEN + " готов" : ChatColor.RED + " не готов";
    }

    private void drawBalance() {
        VectorDraw.drawText("Bender",
                ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()),
                ScreenScale.toScreenX(1602), ScreenScale.toScreenY(162), 20, 0xFFFFFF);
    }

    private void drawWeight() {
        float offsetX = 1008;
        float offsetY = 917;
        float width = 739;
        final String weightText = String.format("%.1f/%.1f кг", WeightUtil.getEquipmentWeight(game.player),
                WeightUtil.getMaxWeight(game.player));
        // Red once equipment weight goes over the maximum; equal weight stays lime.
        int weightColor = WeightUtil.getEquipmentWeight(game.player) > WeightUtil.getMaxWeight(game.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
        VectorDraw.fillRect(ScreenScale.toScreenX(offsetX), ScreenScale.toScreenY(offsetY), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(28), ColorPalette.BLACK_SOFT, 1);
        // A horizontal gradient of the weight color, 15% opacity at the right edge fading to none
        // at the left.
        VectorDraw.fillGradientRect(ScreenScale.toScreenX(offsetX) + 1, ScreenScale.toScreenY(offsetY) + 1, ScreenScale.toScreenSize(width) - 2, ScreenScale.toScreenSize(28) - 2,
                ScreenScale.toScreenX(offsetX + width), ScreenScale.toScreenY(offsetY), ScreenScale.toScreenX(offsetX), ScreenScale.toScreenY(offsetY),
                weightColor, 0.15f, weightColor, 0);
        VectorDraw.drawTextLine("Bender", weightText, ScreenScale.toScreenX(offsetX + width - 5), ScreenScale.toScreenY(offsetY + 14), 20, weightColor, GuiUtil.TextAlign.RIGHT);
    }

    @Override
    public void actionPerformed(Widget control) {
        if (control.id == 404) {
            TradesMod.INSTANCE.getTradeManager().requestStatus();
        }
    }

    @Override
    public void onUpdate() {
        amountField.update();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // A packet goes out only when the field accepted the key and its whole text parses as an
        // integer.
        if (amountField.keyTyped(typedChar, keyCode)) {
            if(ClientUtils.isInteger(amountField.getText())) {
                MetrocraftMod.instance.getNetworkHub()
                        .sendPacket(new ValuePacket(Integer.parseInt(amountField.getText())));
            }
        }
        // Key code 1 is LWJGL's Escape, which closes the screen.
        if (keyCode == 1) game.player.closeScreen();
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int initX, long time) {
        super.mouseDragged(mouseX, mouseY, initX, time);
        for (InventoryGrid grid : slots) {
            grid.dragScrollBar(mouseY);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int eventButton) {
        super.mouseReleased(mouseX, mouseY, eventButton);
        for (InventoryGrid grid : slots) {
            grid.endScrollDrag();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // An open dialog takes every click, and nothing underneath receives it.
        if (subScreen != null) {
            subScreen.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
        amountField.mouseClicked(mouseX, mouseY, mouseButton);
        for (InventoryGrid grid : slots) {
            // Each grid gets the current dragged slot so it can pick up or place items.
            grid.handleMouse(mouseX, mouseY, mouseButton, selectedOffer);
        }
    }

    @Override
    public void onClose2() {
        super.onClose2();
        int dWheel = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        // LWJGL measures mouse y from the bottom, so it is flipped: with height 1080, a raw y of 0
        // becomes 1079.
        int mouseY = height - Mouse.getY() - 1;
        // Only a nonzero wheel delta scrolls, and every grid decides for itself whether the
        // pointer is over it.
        if (dWheel != 0) {
            for (InventoryGrid grid : slots) {
                grid.scroll(mouseX, mouseY, dWheel);
            }
        }
    }

    /**
     * The slot being dragged, or null; onDropped needs it to be set.
     */
    public ItemSlot2 selectedOffer;
    public float offsetX, offsetY;

    @Override
    public ItemSlot2 getDraggedItem() {
        return selectedOffer;
    }

    @Override
    public void setDraggedItem(ItemSlot2 selectedOffer) {
        this.selectedOffer = selectedOffer;
    }

    @Override
    public void setDragPosition(float dragPositionX, float dragPositionY) {
        offsetX = dragPositionX;
        offsetY = dragPositionY;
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
    public boolean canAccept(ItemGrid2 target, ItemSlot2 item) {
        // Binding-locked stacks can be neither placed nor swapped in any grid.
        return !ItemBinding2.isBindingLocked(item.getStack());
    }

    @Override
    public boolean canReplace(ItemGrid2 target, ItemSlot2 item) {
        return !ItemBinding2.isBindingLocked(item.getStack());
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 inv) {
        // Compares references, so only the main bag's grid counts as first and the other two grids
        // count as not first.
        return inv == slots.get(0).getInventory();
    }

    @Override
    public void onDropped(int gridX, int gridY, ItemGrid2 target) {
        ItemGrid2 inv = selectedOffer.getContainer();
        // Reports where the drag started (truncated offsets), the target cell, the stack's
        // rotation and whether the source and the target are the main bag.
        MetrocraftMod.instance.getNetworkHub()
                .send(new DropItemPacket((short) ChestType.TRADE.ordinal(),
                        (int) offsetX, (int) offsetY, gridX, gridY, ItemGridHelper.getRotation(selectedOffer.getStack()),
                        isFirstSlot(inv), isFirstSlot(target)));
    }

    @Override
    public void sendDropToWorld(float dropX, float dropY, ItemGrid2 sourceInventory, ItemSlot2 draggedItem) {
        // A single drop position is sent, and the two bag flags are always opposite each other.
        List<int[]> ids = new ArrayList<>();
        ids.add(new int[]{(int) dropX, (int) dropY});
        MetrocraftMod.instance.getNetworkHub()
                .sendPacket(new DropListPacket(ChestType.TRADE.ordinal(), isFirstSlot(sourceInventory),
                        !isFirstSlot(sourceInventory), ids)).onResult((response) -> {
                });
    }

    @Override
    public boolean handleKey(int keyCode, ItemStack itemStack) {
        return true;
    }

    @Override
    public void onBegin(Widget skill) {

    }

    public MessageDialog getSubScreen() {
        return subScreen;
    }

    @Override
    public void onEnd(MessageDialog dialog) {
        subScreen = dialog;
    }

    /**
     * Closing turns off key repeat, asks for the server list, tells the server the window closed
     * and sends a refresh.
     */
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
        TradesMod.INSTANCE.getTradeManager().requestServerList();
        MetrocraftMod.instance.getNetworkHub()
                .send(new OpenTradePacket(-508, false));
        MetrocraftMod.instance.getNetworkHub()
                .send(new RefreshPacket());
    }

    public List<ItemStack> getTradeItems() {
        // The other side's offer: the first player's is the inputs, the second's the outputs.
        return trade.getFirst().equals(game.player.getName()) ? trade.getOutputs() : trade.getInputs();
    }
}
