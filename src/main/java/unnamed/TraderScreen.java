/*
 * Trading screen that pairs the player's inventory grid (index 0) with a grid of the trader's
 * offers (index 1) and keeps a running price total. The static sellMode flag picks which offers
 * fill the trader grid, which grid accepts picks, drops and shift clicks, and which total
 * recalcTotals updates. The static pendingItems list records stacks copied across and feeds the
 * totals and the grids' rebuildSlots. Drags go through the DragTarget callbacks, and the confirm
 * buttons send stacks in a ListUpdatePacket off the render thread. A trade session is opened on
 * construction and closed in onClose.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class TraderScreen extends BaseScreen implements DragTarget, ActionHandler {
    /**
     * Serves both as the player grid's index in grids and as the id of the tab button that sets
     * sellMode to true.
     */
    private static final int UNUSED_LEFT_TAB = 0;
    /**
     * Serves both as the trader grid's index in grids and as the id of the tab button that sets
     * sellMode to false.
     */
    private static final int UNUSED_RIGHT_TAB = 1;
    /**
     * Shared by every screen instance and both grids; it is cleared on refresh, on each mode
     * switch and after a runBuyAsync request finishes.
     */
    public static final List<ItemStack> pendingItems = new ArrayList<>();
    private final GameSession session;
    private final List<ItemGrid> grids = new ArrayList<>();
    /**
     * Each recalcTotals call recomputes only one of these two totals, chosen by sellMode; the
     * other keeps its last value.
     */
    private int sellTotal = 0;
    private int buyTotal = 0;
    public ItemSlot2 dragged;
    /**
     * These fields hold the drag's grab cell set through setDragPosition, not the pointer;
     * drawScreen's parameters of the same names shadow them.
     */
    public float mouseX;
    public float mouseY;
    /**
     * Static, so its value carries over between screens until refresh sets it again.
     */
    public static boolean sellMode;
    private MessageDialog overlay;
    /**
     * Set by lockTrade once the trader grid has been emptied, and reset only by setSellMode.
     */
    private boolean tradeLocked;
    /**
     * Set by requestReload and consumed on the next tick, so the refresh runs inside the screen's
     * own tick.
     */
    private boolean reloadPending;
    private TextButton2 buyButton;
    private TextButton2 sellButton;
    private TextButton2 tradeButton;
    private TextButton2 sellConfirmButton;

    public TraderScreen(GameSession session) {
        super(ScreenScale.aspectRatio16x9);
        this.session = session;
        this.grids.add(new ItemGrid(this, 0, session.trader));
        // allowEdit takes the static sellMode as it stands now, before refresh sets it for this
        // trader.
        this.grids.add(new TraderItemGrid(this, 1, session.trader, sellMode));
        ItemComparator.setSortContext(RequestType.Trader);
        // Opens the trade session; onClose sends the matching close.
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(this.session.trader.getId(), true));
        MetrocraftMod.instance.getNetworkHub().send(new SyncPacket(this.session.trader.getId(),
                this.session.trader.getSyncState()));
    }

    // Copies a stack out of the source grid and, if it fits, places it in the target grid and remembers it as pending.
    public static void transferItem(ItemGrid2 source, ItemGrid2 target, int fromX, int fromY, int toX, int toY, int rotation) {
        ItemStack itemstack = source.getItemAt(fromX, fromY).copy();
        // The copy is recorded only when it fits the target, so recalcTotals and rebuildSlots
        // count only placed stacks.
        if (itemstack != null && target.canPlace(toX, toY, ItemGridHelper.getItemWidth(itemstack), ItemGridHelper.getItemHeight(itemstack),
                source.getGrid()[fromY][fromX])) {
            ItemGridHelper.setRotation(itemstack, rotation);
            target.placeAt(toX, toY, itemstack);
            pendingItems.add(itemstack);
        }

    }

    @Override
    public void refresh() {
        super.refresh();
        pendingItems.clear();
        // Buttons are cleared before createButtons, because drawScreen finds the trade buttons
        // by list index 2 and 3.
        buttons.clear();
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        // Must come before setSellMode, which installs enabled checks on buyButton and sellButton
        // and calls refreshGrids, which sets their visibility.
        createButtons();
        // Starts with sellMode true whenever at least one offer has a positive X range.
        setSellMode(countSellable() != 0);
        refreshGrids();
        recalcTotals();
        if (overlay != null) {
            overlay.refresh();
        }
    }

    /**
     * The add order fixes list positions 0 to 3 for buy, sell, trade and sell-confirm. drawScreen
     * reads buttons.get(2) and get(3) by those positions.
     */
    private void createButtons() {
        this.buyButton = new TextButton2(UNUSED_LEFT_TAB, ScreenScale.toScreenX(149), ScreenScale.toScreenY(132),
                ScreenScale.toScreenSize(369), ScreenScale.toScreenSize(38), "\u041f\u043e\u043A\u0443\u043F\u043A\u0430",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        buttons.add(buyButton);

        this.sellButton = new TextButton2(UNUSED_RIGHT_TAB, ScreenScale.toScreenX(517), ScreenScale.toScreenY(132),
                ScreenScale.toScreenSize(371), ScreenScale.toScreenSize(38), "\u041F\u0440\u043E\u0434\u0430\u0436\u0430",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        buttons.add(sellButton);

        this.tradeButton = new TextButton2(2, ScreenScale.toScreenX(374), ScreenScale.toScreenY(915),
                ScreenScale.toScreenSize(514), ScreenScale.toScreenSize(41), "\u041A\u0443\u043F\u0438\u0442\u044C",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        tradeButton.setPressSound(SoundEvent.TRADER_TRADE);
        buttons.add(tradeButton);

        this.sellConfirmButton = new TextButton2(3, ScreenScale.toScreenX(374), ScreenScale.toScreenY(915),
                ScreenScale.toScreenSize(514), ScreenScale.toScreenSize(41), "\u041F\u0440\u043E\u0434\u0430\u0442\u044C",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        sellConfirmButton.setPressSound(SoundEvent.TRADER_TRADE);
        buttons.add(sellConfirmButton);

        // actionPerformed handles id 100 as a sort request and id 101 as opening the bundle menu.
        IconButton sortButton = new IconButton(100, ScreenScale.toScreenX(1002), ScreenScale.toScreenY(914),
                ScreenScale.toScreenSize(136), ScreenScale.toScreenSize(28), "\u0421\u043e\u0440\u0442\u0438\u0440\u043e\u0432\u043a\u0430",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
        buttons.add(sortButton);

        IconButton bundlesButton = new IconButton(101, ScreenScale.toScreenX(1142), ScreenScale.toScreenY(914),
                ScreenScale.toScreenSize(103), ScreenScale.toScreenSize(28), Translations.format("inventory.bundles"),
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/bundles.png"));
        buttons.add(bundlesButton);
    }

    /**
     * Binds the player grid to the player's inventory and rebuilds the trader grid from the offers
     * into a fresh 8 by 24 container, which replaces any stacks placed in the previous trader
     * grid.
     */
    private void refreshGrids() {
        ItemGrid2 playerInventory = MetrocraftMod.instance.getPlayerData().getInventory();
        float playerX = 1002;
        float playerY = 173;
        ItemGrid playerGrid = grids.get(UNUSED_LEFT_TAB);
        playerGrid.configure(playerX, playerY, 92.26f, 92.26f, 740, 738, playerInventory.getHeight(), 8);
        playerGrid.setContainer(playerInventory);
        ItemGrid2 traderInventory = ItemGridFactory.create();
        traderInventory.setSize(8, 24);

        // With sellMode false only offers with a positive Z range are listed; with it true, only
        // offers with a positive X range. Each listed offer becomes one stack built from its block
        // and its Z and Y coordinates.
        for (PositionKey key : session.trader.offers) {
            if (!sellMode) {
                if (key.getZRange() > 0) {
                    traderInventory.add(new ItemStack(key.getBlock(), key.getZCoord(), key.getYCoord()));
                }
            } else if (key.getXRange() > 0) {
                traderInventory.add(new ItemStack(key.getBlock(), key.getZCoord(), key.getYCoord()));
            }
        }

        // Each tab shows only when the mode it selects would list at least one offer. The buy
        // button sets sellMode true, which lists the positive-X offers counted by countSellable;
        // the sell button selects the positive-Z offers counted by countBuyable.
        buyButton.visible = !(countSellable() <= 0);
        sellButton.visible = !(countBuyable() <= 0);
        float traderX = 149;
        float traderY = 173;
        ItemGrid traderGrid = grids.get(UNUSED_RIGHT_TAB);
        traderGrid.configure(traderX, traderY, 92.26f, 92.26f, 740, 738, traderInventory.getHeight(), 8);
        traderGrid.setContainer(traderInventory);
    }

    /**
     * Draws the player's balance right-aligned to the right edge of grid 0, just above its top.
     */
    private void drawPriceLabel() {
        String balanceText = ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getBalance()) + " а.п.";
        InventoryGrid grid = grids.get(UNUSED_LEFT_TAB);
        VectorDraw.drawTextLine("Bender", balanceText, grid.getGridX()
                + grid.getCellWidth() * grid.getColumns() - ScreenScale.toScreenSize(7), grid.getGridY()
                - ScreenScale.toScreenSize(14), 20, 16777215, GuiUtil.TextAlign.RIGHT);
    }

    /**
     * Draws current against maximum equipment weight in a bar at the bottom right; the colour is
     * red once the current weight exceeds the maximum and lime otherwise.
     */
    private void drawWeightLabel() {
        float baseX = 1248;
        float baseY = 914;
        float barWidth = 493;
        String weightText = String.format("%.1f/%.1f кг", WeightUtil.getEquipmentWeight(game.player),
                WeightUtil.getMaxWeight(game.player));
        int color = WeightUtil.getEquipmentWeight(game.player) > WeightUtil.getMaxWeight(game.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
        VectorDraw.fillRect(ScreenScale.toScreenX(baseX), ScreenScale.toScreenY(baseY), ScreenScale.toScreenSize(barWidth), ScreenScale.toScreenSize(28), ColorPalette.BLACK_SOFT, 1.0F);
        VectorDraw.fillGradientRect(ScreenScale.toScreenX(baseX) + 1.0F, ScreenScale.toScreenY(baseY) + 1.0F, ScreenScale.toScreenSize(barWidth) - 2.0F, ScreenScale.toScreenSize(28) - 2.0F, ScreenScale.toScreenX(baseX + barWidth), ScreenScale.toScreenY(baseY), ScreenScale.toScreenX(baseX), ScreenScale.toScreenY(baseY), color, 0.15F, color, 0.0F);
        VectorDraw.drawTextLine("Bender", weightText, ScreenScale.toScreenX(baseX + barWidth - 5), ScreenScale.toScreenY(baseY + 14), 20, color,
                GuiUtil.TextAlign.RIGHT);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Re-evaluated each frame, so each confirm button shows only while its total is positive.
        sellConfirmButton.visible = !(sellTotal <= 0);
        tradeButton.visible = !(buyTotal <= 0);
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(105), ScreenScale.toScreenY(105),
                ScreenScale.toScreenSize(1700), ScreenScale.toScreenSize(880), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
        drawWeightLabel();
        // Looked up by list position: position 2 is tradeButton, enabled only while sellMode is
        // true, and position 3 is sellConfirmButton, enabled only while it is false.
        buttons.get(2).enabled = sellMode;
        buttons.get(3).enabled = !sellMode;
        renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.fillRectOpaque(grids.get(0).getGridX() - 1, grids.get(0).getGridY() - ScreenScale.toScreenSize(28),
                grids.get(0).getCellWidth() * grids.get(0).getColumns() + 1, grids.get(0).getCellHeight()
                        * grids.get(0).getColumns() + ScreenScale.toScreenSize(28), ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(grids.get(1).getGridX() - 1, grids.get(1).getGridY(), grids.get(1).getCellWidth()
                * grids.get(1).getColumns() + 1, grids.get(1).getCellHeight() * grids.get(1).getColumns(), ColorPalette.BLACK_SOFT);
        drawPriceLabel();
        VectorDraw.drawText("Bender", game.player.getName(), grids.get(0).getGridX()
                + ScreenScale.toScreenSize(7), grids.get(0).getGridY() - ScreenScale.toScreenSize(14), 20, 16777215);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(148), ScreenScale.toScreenY(915),
                ScreenScale.toScreenSize(222), ScreenScale.toScreenSize(41), ColorPalette.BLACK_SOFT);
        // Price box. With sellMode false it shows a dash until the trade is locked, then
        // sellTotal. With it true it shows buyTotal, in red when the balance is below it, or a
        // dash when buyTotal is zero or less.
        if (!sellMode) {
            if (!tradeLocked) {
                VectorDraw.drawText("Bender", "-", ScreenScale.toScreenX(160), ScreenScale.toScreenY(935), 18, 16777215);
            } else {
                VectorDraw.drawText("Bender", sellTotal + " а.п.", ScreenScale.toScreenX(160), ScreenScale.toScreenY(935),
                        18, 16777215);
            }
        } else if (buyTotal > 0) {
            VectorDraw.drawText("Bender", "" + (MetrocraftMod.instance.getPlayerData().getBalance() < buyTotal ? ChatColor.RED
                    : ChatColor.WHITE) + buyTotal + " а.п.", ScreenScale.toScreenX(160), ScreenScale.toScreenY(935), 18, 16777215);
        } else {
            VectorDraw.drawText("Bender", "-", ScreenScale.toScreenX(160), ScreenScale.toScreenY(935), 18, 16777215);
        }

        for (ItemGrid grid : grids) {
            grid.render(mouseX, mouseY);
        }

        for (ItemGrid grid : grids) {
            grid.clickItem(mouseX, mouseY);
        }

        // The dragged icon is drawn at its slot origin shifted by the pointer, minus its width
        // divided by one more than the item's cell width. A 184-pixel-wide, 2-cell item is pulled
        // back by 184 / 3, about 61 pixels.
        if (dragged != null && dragged.getStack() != null) {
            float itemWidthPixels = ItemGridHelper.getItemWidth(dragged.getStack()) + 1;
            float itemHeightPixels = ItemGridHelper.getItemHeight(dragged.getStack()) + 1;
            float xScale = dragged.getWidth() / itemWidthPixels;
            float yScale = dragged.getHeight() / itemHeightPixels;
            VectorDraw.save();
            VectorDraw.translate(-dragged.getX() + mouseX - xScale, -dragged.getY() + mouseY - yScale);
            dragged.drawItemIcon();
            VectorDraw.restore();
        }

        // Drawn after the grids and the dragged icon, so it lies over them.
        if (overlay != null) {
            overlay.drawScreen(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();
        // The item model is drawn after the vector frame ends, using the same offset as the icon
        // above.
        if (dragged != null && dragged.getStack() != null) {
            float modelItemWidth = ItemGridHelper.getItemWidth(dragged.getStack()) + 1;
            float modelItemHeight = ItemGridHelper.getItemHeight(dragged.getStack()) + 1;
            float modelOffsetX = dragged.getWidth() / modelItemWidth;
            float modelOffsetY = dragged.getHeight() / modelItemHeight;
            GL.glPushMatrix();
            GL.glTranslatef(-dragged.getX() + mouseX - modelOffsetX, -dragged.getY() + mouseY - modelOffsetY, 0.0F);
            dragged.drawItemModel();
            GL.glPopMatrix();
        }

    }

    /**
     * Ids 0 and 1 switch the mode, 2 runs runBuyAsync, 3 runs runSellAsync, 100 asks the server to
     * sort the inventory and 101 opens the bundle menu. The bundle handler is fetched and cast
     * before the switch on every click.
     */
    @Override
    public void actionPerformed(Widget button) {
        BundleMenu fastBuyHandler = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
        switch (button.id) {
            case UNUSED_LEFT_TAB:
                setSellMode(true);
                break;
            case UNUSED_RIGHT_TAB:
                setSellMode(false);
                break;
            case 2:
                runBuyAsync();
                break;
            case 3:
                runSellAsync();
                break;
            case 100:
                ru.cazmusw.GameClient.getNetwork().getPacketHandler().getSender().send(new InventorySortPacket(true));
                break;
            case 101:
                fastBuyHandler.openScreen(game);
        }
    }

    /**
     * Drains the trader grid into packet entries on the calling thread, removing each stack from
     * the grid as it is taken. The send and its wait run off the render thread, and the grid and
     * totals are updated back on the main thread.
     */
    private void runSellAsync() {
        ItemGrid tradeGrid = grids.get(UNUSED_RIGHT_TAB);
        ItemGrid2 tradeInventory = tradeGrid.getInventory();
        ArrayList<IntVector3> items = new ArrayList<>();
        Iterator<ItemStack> iterator = tradeInventory.getItems().values().iterator();

        while (iterator.hasNext()) {
            items.add(IntVector3.fromPacket(iterator.next()));
            iterator.remove();
        }

        CompletableFuture.runAsync(() -> {
            AtomicBoolean boo = new AtomicBoolean();
            MetrocraftMod.instance.getNetworkHub().send(new ListUpdatePacket(session.trader.getId(),
                    sellMode, items)).onResponse(boo::set);

            try {
                Thread.sleep(200L);
                // Only a response that arrived within the 200 ms wait triggers this early rebuild;
                // the rebuild below runs in either case.
                if (boo.get()) {
                    MetrocraftMod.instance.submitTask(tradeGrid::rebuildSlots);
                }
            } catch (InterruptedException ignored) {
                ignored.printStackTrace();
            }

            // Sent after the wait, whatever the response was.
            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
            // Grid and totals are changed on the main thread, which draws them.
            MetrocraftMod.instance.submitTask(() -> {
                tradeGrid.rebuildSlots();
                recalcTotals();
            });
        });
    }

    /**
     * Acts only while sellMode is true; otherwise the click does nothing. The pending stacks
     * become packet entries and are removed, the request gets the same 200 ms wait as
     * runSellAsync, and the trader grid's own contents are left as they are.
     */
    private void runBuyAsync() {
        ItemGrid tradeGrid = grids.get(UNUSED_RIGHT_TAB);
        if (sellMode) {
            List<IntVector3> items = new ArrayList<>();
            // Drains the shared static list on the calling thread, which is the one that adds to
            // it and reads it.
            Iterator<ItemStack> iterator = pendingItems.iterator();

            while (iterator.hasNext()) {
                while (iterator.hasNext()) {
                    items.add(IntVector3.fromPacket(iterator.next()));
                    iterator.remove();
                }
            }

            CompletableFuture.runAsync(() -> {
                AtomicBoolean boo = new AtomicBoolean();
                MetrocraftMod.instance.getNetworkHub().send(new ListUpdatePacket(session.trader.getId(),
                        sellMode, items)).onResponse(boo::set);
                try {
                    Thread.sleep(200L);
                    if (boo.get()) {
                        MetrocraftMod.instance.submitTask(tradeGrid::rebuildSlots);
                    }
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                }

                // The list, grid and totals are changed on the main thread, which draws them.
                MetrocraftMod.instance.submitTask(() -> {
                    // Clears again any stacks recorded while the request was in flight.
                    pendingItems.clear();
                    MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
                    tradeGrid.rebuildSlots();
                    recalcTotals();
                });
            });
        }
    }


    @Override
    public void handleMouseWheel() {
        super.handleMouseWheel();
        int dWheel = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        int mouseY = this.height - Mouse.getY() - 1;
        if (dWheel != 0) {
            for (ItemGrid grid : this.grids) {
                grid.scroll(mouseX, mouseY, dWheel);
            }

        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (overlay != null) {
            overlay.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            super.mouseClicked(mouseX, mouseY, mouseButton);
            // Holding left shift routes the click to the
            // quick-transfer path.
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                for (ItemGrid grid : this.grids) {
                    grid.onSlotShiftClick(mouseX, mouseY, mouseButton);
                }
            } else {
                for (ItemGrid grid : this.grids) {
                    grid.handleMouse(mouseX, mouseY, mouseButton, dragged);
                }
            }
            // Totals are recomputed after every click handled here, whether or not anything moved.
            recalcTotals();
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        for (ItemGrid grid : this.grids) {
            grid.endScrollDrag();
        }

    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int state, long timeSinceLastKeyPress) {
        super.mouseDragged(mouseX, mouseY, state, timeSinceLastKeyPress);
        for (ItemGrid grid : this.grids) {
            grid.dragScrollBar(mouseY);
        }

    }

    @Override
    public void keyTyped(char typedChar, int keyId) {
        // Key code 33 leaves through displayScreen and key code 1 through the player.
        if (keyId == 33) {
            game.displayScreen(null);
            game.displayScreen(null);
        }

        if (keyId == 1) {
            game.player.closeScreen();
        }

    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return dragged;
    }

    @Override
    public void setDraggedItem(ItemSlot2 draggedItem) {
        this.dragged = draggedItem;
    }

    @Override
    public void setDragPosition(float screenX, float screenY) {
        mouseX = screenX;
        mouseY = screenY;
    }

    @Override
    public float getDragX() {
        return mouseX;
    }

    @Override
    public float getDragY() {
        return mouseY;
    }

    @Override
    public boolean canAccept(ItemGrid2 grid, ItemSlot2 slot) {
        if (isFirstSlot(grid) && !sellMode) {
            this.lockTrade();
        }

        return true;
    }

    @Override
    public void onDropped(int targetX, int targetY, ItemGrid2 grid) {
        ItemGrid2 grid2 = dragged.getContainer();
        if (this.isFirstSlot(grid2)) {
            if (grid2 == grid) {
                ItemGridHelper.moveItem(grid2, grid, (int) mouseX, (int) mouseY, targetX, targetY,
                        ItemGridHelper.getRotation(dragged.getStack()));
                grids.get(UNUSED_LEFT_TAB).rebuildSlots();
                recalcTotals();
                return;
            }
            if (grid == grids.get(UNUSED_RIGHT_TAB).getInventory()) {
                this.lockTrade();
                ItemGridHelper.moveItem(grid2, grid, (int) mouseX, (int) mouseY, targetX, targetY,
                        ItemGridHelper.getRotation(dragged.getStack()));
                grids.get(UNUSED_RIGHT_TAB).rebuildSlots();
                recalcTotals();
                return;
            }
        }
        if (grid2 == grids.get(UNUSED_RIGHT_TAB).getInventory() && grid == grids.get(UNUSED_LEFT_TAB).getInventory()) {
            transferItem(grid2, grid, (int) mouseX, (int) mouseY, targetX, targetY,
                    ItemGridHelper.getRotation(dragged.getStack()));
            grids.get(UNUSED_LEFT_TAB).rebuildSlots();
            recalcTotals();
        }
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 slot) {
        return true;
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        return grid == grids.get(UNUSED_LEFT_TAB).getInventory();
    }

    @Override
    public void onBegin(Widget dialog) {
    }

    @Override
    public void tick() {
        super.tick();
        if (reloadPending) {
            refresh();
            reloadPending = false;
        }

        if (overlay != null) {
            overlay.tick();
        }

    }

    @Override
    public void onEnd(MessageDialog dialog) {
        overlay = dialog;
    }

    @Override
    public void onClose() {
        super.onClose();
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(session.trader.getId(),
                false));
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
    }

    public void requestReload() {
        reloadPending = true;
    }

    /**
     * The enabled checks read the static flag each time they are evaluated: buyButton is enabled
     * only while sellMode is true and sellButton only while it is false. A switch rebuilds the
     * trader grid from the offers and unlocks the trade, so the next drop clears it again. All
     * pending stacks are dropped before the new total is computed.
     */
    private void setSellMode(boolean value) {
        sellMode = value;
        buyButton.setEnabledCheck(t -> sellMode);
        sellButton.setEnabledCheck(t -> !sellMode);
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        refreshGrids();
        tradeLocked = false;
        pendingItems.clear();
        recalcTotals();
    }

    @Override
    public boolean handleKey(int mode, ItemStack stack) {
        if (stack != null) {
            if (mode == UNUSED_RIGHT_TAB) {
                this.lockTrade();
            }

            PlaceResult result = grids.get(mode).getInventory().putIntoSlots(0, 0, stack, grids.get(mode).items);
            if (result != PlaceResult.UNKNOWN && result != PlaceResult.NO_FREE_SPACE) {
                grids.get(mode).rebuildSlots();
                return true;
            }
        }

        return false;
    }

    private void recalcTotals() {
        // For every offer of its block type, each stack adds a price times its number of whole
        // lots. With sellMode true, pending stacks add the X range per lot into buyTotal;
        // otherwise the trader grid's stacks add the Z range per lot into sellTotal. Lots come
        // from integer division by the Z coordinate, so 25 items in lots of 10 at 30 per lot give
        // 2 lots and 60; leftover items add nothing.
        if (sellMode) {
            this.buyTotal = 0;
            List<ItemStack> items = Lists.newArrayList();
            items.addAll(pendingItems);
            for (ItemStack stack : items) {
                for (PositionKey key : session.trader.offers) {
                    if (stack.getType() == key.getBlock()) {
                        this.buyTotal += key.getXRange() * (stack.stackSize / key.getZCoord());
                    }
                }
            }
        } else {
            this.sellTotal = 0;
            List<ItemStack> items2 = Lists.newArrayList();
            items2.addAll(grids.get(UNUSED_RIGHT_TAB).getInventory().getItems().values());
            for (ItemStack stack2 : items2) {
                for (PositionKey key2 : session.trader.offers) {
                    if (stack2.getType() == key2.getBlock()) {
                        this.sellTotal += key2.getZRange() * (stack2.stackSize / key2.getZCoord());
                    }
                }
            }
        }
    }

    // Empties the trader grid once, the first time the player starts putting own items into it.
    public void lockTrade() {
        if (!this.tradeLocked) {
            grids.get(UNUSED_RIGHT_TAB).getInventory().clear();
            tradeLocked = true;
            // Rebuilding right away brings the trader grid's slot list in line with the emptied
            // container.
            grids.get(UNUSED_RIGHT_TAB).rebuildSlots();
        }
    }

    /**
     * Counts offers with a positive X range, which are the ones listed while sellMode is true;
     * refresh uses the count to choose the starting mode.
     */
    public int countSellable() {
        int count = 0;
        for (PositionKey key : session.trader.offers) {
            if (key.getXRange() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts offers with a positive Z range, which are the ones listed while sellMode is false;
     * the count only controls sellButton's visibility.
     */
    public int countBuyable() {
        int count = 0;
        for (PositionKey key : session.trader.offers) {
            if (key.getZRange() > 0) {
                count++;
            }
        }
        return count;
    }
}
