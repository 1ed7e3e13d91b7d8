package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * One card in the fast-buy list for a single bundle: a header with its number, title and price, a
 * grid of item slots, and buy, edit, delete and reorder buttons.
 */
public class BundleWindow extends BaseScreen implements ActionListener, DragDropHandler {

    public final PurchaseAction bundle;
    private final float width = GuiScale.toScreenSize(641);
    private final BundleBuilder bundleInfo;

    private final ArrayList<BundleSlot> slots = new ArrayList<>();
    private final List<Integer> selectedIds = new ArrayList<>();

    private final GameSession shopContext;
    private final FastBuyScreen screen;
    private float x, y, baseY;
    private List<BundleEntry> filteredItems = new ArrayList<>();
    private int price, oldPrice;
    private boolean hovered;
    private float contentHeight;

    /**
     * The handler must already be the fast-buy purchase action, or the cast throws. Items are
     * filtered before the prices are computed, and the new price depends on that filtered list. At
     * this point no slots exist yet, so nothing counts as deselected.
     */
    public BundleWindow(BundleBuilder bundleInfo, FastBuyScreen screen) {
        bundle = (PurchaseAction) Achievements.FAST_BUY.getHandler();
        this.bundleInfo = bundleInfo;
        shopContext = bundle.getCallback();
        this.screen = screen;
        updateFilteredItems();
        calculateOldPrice();
        calculatePrice();
        // Sends the trader's id and version so both sides agree on the same offers.
        GameClient2.instance.getNetworkHub().send(new SyncPacket(shopContext.trader.getId(), shopContext.trader.getVersion()));
    }

    @Override
    public void initialise() {
        super.initialise();
        buttonList.clear();
        refreshItems();

        float cX = x + GuiScale.toScreenSize(10);
        // The button row sits 79 units below the top plus the slot area. For one row, 62 + 79 =
        // 141.
        float cY = y + GuiScale.toScreenSize(contentHeight + 79);
        float w = 511;
        float h = 50;

        ButtonWidget buyButton = new ButtonWidget(
                MenuButton.BUNDLE_BUY_BUTTON.getId(),
                cX, cY,
                GuiScale.toScreenSize(w), GuiScale.toScreenSize(h),
                "Купить",
                Colors.WHITE_FAINT_ALT,
                Colors.CHARCOAL,
                Colors.WHITE_OPAQUE, GuiScale.toScreenSize(10)
        );
        buttonList.add(buyButton);

        // Each button comes 5 units after the previous one: 511 + 5 for edit, then 50 + 5 for
        // delete.
        float edX = cX + GuiScale.toScreenSize(5 + w);
        float edWidth = 50;
        IconButton editButton = new IconButton(
                MenuButton.BUNDLE_EDIT_BUTTON.getId(),
                edX, cY,
                GuiScale.toScreenSize(edWidth), GuiScale.toScreenSize(h),
                "",
                Colors.WHITE_FAINT_ALT,
                Colors.CHARCOAL,
                Colors.SILVER, GuiScale.toScreenSize(10), TextureLoader.load("./resources/assets/metro/textures/gui/icons/edit.png")
        );
        buttonList.add(editButton);

        float dX = edX + GuiScale.toScreenSize(5 + edWidth);


        IconButton delButton = new IconButton(
                MenuButton.BUNDLE_DELETE_BUTTON.getId(),
                dX, cY,
                GuiScale.toScreenSize(edWidth), GuiScale.toScreenSize(h),
                "",
                Colors.WHITE_FAINT_ALT,
                Colors.CHARCOAL,
                Colors.SILVER, GuiScale.toScreenSize(10), TextureLoader.load("./resources/assets/metro/textures/gui/icons/delete.png")
        );
        buttonList.add(delButton);

        float sW = 19;
        float sH = 19;
        // The arrows start just after the title text, so their x depends on how wide the title is
        // drawn.
        float nX = x + GuiScale.toScreenSize(48) + DrawUtil.measureTextWidth("BenderBold", bundleInfo.getTitle(), 20);
        float nY = y + GuiScale.toScreenSize(15);

        // Reorder arrows only make sense when there is more than one bundle
        if (bundle.getBundles().size() > 1) {
            // There is no up arrow on the first bundle and no down arrow on the last one, so a
            // move can never leave the list.
            if (bundleInfo.getIndex() != 0) {
                IconButton upButton = new IconButton(
                        MenuButton.BUNDLE_INCREASE_BUTTON.getId(),
                        nX, nY,
                        GuiScale.toScreenSize(sW), GuiScale.toScreenSize(sH),
                        "",
                        Colors.WHITE_FAINT_ALT,
                        Colors.CHARCOAL,
                        Colors.SILVER, GuiScale.toScreenSize(5), TextureLoader.load("./resources/assets/metro/textures/gui/icons/arrowUpSmall.png")
                );
                buttonList.add(upButton);
                nX += GuiScale.toScreenSize(24);
            }

            if (bundleInfo.getIndex() != bundle.getBundles().size() - 1) {
                IconButton dwButton = new IconButton(
                        MenuButton.BUNDLE_DECREASE_BUTTON.getId(),
                        nX, nY,
                        GuiScale.toScreenSize(sW), GuiScale.toScreenSize(sH),
                        "",
                        Colors.WHITE_FAINT_ALT,
                        Colors.CHARCOAL,
                        Colors.SILVER, GuiScale.toScreenSize(5), TextureLoader.load("./resources/assets/metro/textures/gui/icons/arrowDownSmall.png")
                );

                buttonList.add(dwButton);
            }
        }

        // Records the resting y. scrollTo offsets from this value, so it must be set after x/y are
        // placed.
        baseY = y;
    }

    @Override
    public void actionPerformed(GuiEvent button) {
        MenuButton tab = MenuButton.fromId(button.id);
        // An id with no MenuButton fails fast here instead of falling through to default.
        switch (Objects.requireNonNull(tab)) {
            case BUNDLE_BUY_BUTTON -> bundle.updateBundleItems(bundleInfo, price, selectedIds, screen, this);
            case BUNDLE_EDIT_BUTTON -> {
                bundle.setSelected(bundleInfo);
                GameClient.getInstance().displayScreen(new TraderGui());
            }
            // The delete happens only when the dialog confirms, in onOpen. This case just opens
            // the dialog.
            case BUNDLE_DELETE_BUTTON -> screen.setPopup(new ConfirmDialog(
                    this,
                    TextUtil.translate("popup.actionConfirmHeader"),
                    FastBuyText.POPUP_DELETE_INFO.getText(),
                    TextUtil.translate("popup.apply"),
                    TextUtil.translate("popup.cancel"),
                    0,
                    0,
                    Colors.DARK_RED_FAINT_2));
            case BUNDLE_INCREASE_BUTTON -> bundle.moveBundleUp(bundleInfo, screen, this);
            case BUNDLE_DECREASE_BUTTON -> bundle.moveBundleDown(bundleInfo, screen, this);
            default -> {
            }
        }
    }

    /**
     * Runs on every initialise and appends to slots without clearing it. With no items,
     * contentHeight stays as it was and no slots are added.
     */
    private void refreshItems() {
        if (!bundleInfo.getItems().isEmpty()) {
            // Trader items first, then by sort key, larger stacks first
            bundleInfo.setItems(bundleInfo.getItems()
                    .stream()
                    .sorted(Comparator.comparing((BundleEntry entry) -> entry.getType() != TradeSource.TRADER)
                            .thenComparing(entry -> entry.getProduct().getSortKey())
                            .thenComparing(entry -> entry.getProduct().count, Comparator.reverseOrder())
                    )
                    .collect(Collectors.toList()));
            for (BundleEntry entry : bundleInfo.getItems())
                slots.add(new BundleSlot(62, entry, null));
            // Nine slots per row, each 62 tall with a 5 gap. For example, 10 items gives 2 rows,
            // so 2*62 + 5 = 129.
            int rowCount = (int) Math.ceil(bundleInfo.getItems().size() / 9.0);
            contentHeight = rowCount * 62 + 5 * (rowCount - 1);
        }
        // Moves buttons to the height just computed, because initialise placed them before
        // refreshItems set contentHeight.
        buttonList.forEach(button -> button.yPosition = y + GuiScale.toScreenSize(contentHeight + 79));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        renderWindow(mouseX, mouseY);
        // Hover is measured after drawing, so isHovered reflects the previous frame's layout.
        hovered = updateHover(mouseX, mouseY);
    }

    public void renderWindow(int mouseX, int mouseY) {
        DrawUtil.fillAndStrokeRect(x, y, width, GuiScale.toScreenSize(139 + contentHeight), Colors.CHARCOAL, Colors.WHITE_FAINT_ALT, 1f);
        renderHeader();
        renderSlots(mouseX, mouseY);
        for (var widget : buttonList)
            widget.drawButton(GameClient.getInstance(), mouseX, mouseY);
    }

    private void renderHeader() {
        // The old price is shown only when deselecting items actually lowers the total. Otherwise
        // an empty string is drawn and it takes no width.
        String t = oldPrice > price ? oldPrice + " а.п." : "";
        float oldPriceWidth = DrawUtil.measureTextWidth("Bender", t, 16);

        DrawUtil.fillRect(x + GuiScale.toScreenSize(10), y + GuiScale.toScreenSize(10),
                width - GuiScale.toScreenSize(20), GuiScale.toScreenSize(29), Colors.WHITE_OPAQUE, 0.1f);
        DrawUtil.fillRect(x + GuiScale.toScreenSize(10), y + GuiScale.toScreenSize(10),
                GuiScale.toScreenSize(29), GuiScale.toScreenSize(29), Colors.SILVER, 1f);
        DrawUtil.drawTextLine("BenderBold", (bundleInfo.getIndex() + 1) + "", x + GuiScale.toScreenSize(26), y + GuiScale.toScreenSize(25),
                20, Colors.CHARCOAL, TextAlign.CENTERED);
        DrawUtil.drawText("BenderBold", bundleInfo.getTitle(), x + GuiScale.toScreenSize(44), y + GuiScale.toScreenSize(24), 20, Colors.WHITE_OPAQUE);

        DrawUtil.drawTextLine("Bender", t, x + width - GuiScale.toScreenSize(15), y + GuiScale.toScreenSize(26), 16, Colors.SILVER, TextAlign.RIGHT);
        // The current price is shifted left by the width of the old price so the two do not
        // overlap.
        DrawUtil.drawTextLine("Bender", String.format("%s а.п.", price), x + width - GuiScale.toScreenSize(20 + oldPriceWidth), y + GuiScale.toScreenSize(24), 20, Colors.LIME, TextAlign.RIGHT);
    }

    private void renderSlots(int mouseX, int mouseY) {
        DrawUtil.fillRect(x + GuiScale.toScreenSize(10), y + GuiScale.toScreenSize(49),
                width - GuiScale.toScreenSize(20), GuiScale.toScreenSize(20 + contentHeight), Colors.WHITE_OPAQUE, 0.1f);
        if (!slots.isEmpty()) {
            int rowIndex = 0;
            int columnIndex = 0;
            // Slots are laid out nine per row
            for (BundleSlot slot : slots) {
                slot.setWidth(GuiScale.toScreenSize(62));
                slot.setHeight(GuiScale.toScreenSize(62));
                // The column pitch is 67: a 62 slot plus a 5 gap. This matches the height formula
                // in refreshItems.
                slot.setX(x + GuiScale.toScreenSize(20) + columnIndex * GuiScale.toScreenSize(67));
                slot.setY(y + GuiScale.toScreenSize(59) + rowIndex * GuiScale.toScreenSize(67));
                columnIndex++;
                // Wraps after every ninth slot. The wrap has to match the nine per row used in
                // refreshItems.
                if (columnIndex % 9 == 0) {
                    columnIndex = 0;
                    rowIndex++;
                }
                slot.drawSlot(mouseX, mouseY, true);
                // While a popup is open, slots stop reacting to hover. The lock applies from the
                // next frame.
                slot.setLocked(screen.popup != null);
            }
        }
    }

    /**
     * Rebuilds the items still to be bought: the bundle minus deselected entries and minus
     * anything already held in personal storage.
     */
    private void updateFilteredItems() {
        selectedIds.clear();
        slots.forEach(slot -> {
            if (slot.isSelected())
                selectedIds.add(slot.getEntry().getEntryId());
        });
        List<BundleEntry> updated = new ArrayList<>(bundleInfo.getItems());
        updated.removeIf(entry -> selectedIds.contains(entry.getEntryId()));
        updated.removeIf(entry -> entry.getType() == TradeSource.PERSONAL_STORAGE);
        this.filteredItems = updated;
    }

    // Sums the trader price of the items that remain to be bought
    private void calculatePrice() {
        price = 0;
        for (TraderOffer o : shopContext.trader.offers)
            for (ItemStack stack : filteredItems.stream().map(BundleEntry::getProduct).collect(Collectors.toList()))
                if (stack.getItem() == o.getBlock()) {
                    // Per-unit price is the offer's XRange divided by its ZCoord, rounded up per
                    // stack. For example, 10/3 for 4 items gives ceil(13.33) = 14. A ZCoord of 0
                    // gives an infinite or NaN ratio.
                    double rm = (double) o.getXRange() / o.getZCoord();
                    price += (int) Math.ceil(rm * stack.count);
                }
    }


    // Sums the trader price of every item in the bundle
    private void calculateOldPrice() {
        oldPrice = 0;
        for (TraderOffer o : shopContext.trader.offers)
            for (ItemStack stack : bundleInfo.getItems().stream().map(BundleEntry::getProduct).collect(Collectors.toList()))
                if (stack.getItem() == o.getBlock()) {
                    double rm = (double) o.getXRange() / o.getZCoord();
                    oldPrice += (int) Math.ceil(rm * stack.count);
                }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        slots.forEach(slot -> {
            // Every slot under the cursor toggles, and both prices are recomputed after each
            // toggle.
            if (slot.containsPointInclusive(mouseX, mouseY)) {
                ScopeSoundPlayer.play(GameEvent.BUTTON_CLICK);
                slot.setSelected(!slot.isSelected());
                updateFilteredItems();
                calculatePrice();
                calculateOldPrice();
            }
        });
    }

    public boolean updateHover(int mx, int my) {
        return hovered = mx >= x && my >= y && mx < x + width && my < y + GuiScale.toScreenSize(contentHeight + 139);
    }

    public boolean isHovered() {
        return hovered;
    }

    @Override
    public void onOpen() {
        bundle.deleteBundle(bundleInfo, screen, this);
        screen.setPopup((ConfirmDialog) null);
    }

    @Override
    public void onClose() {
        screen.setPopup((ConfirmDialog) null);
    }

    @Override
    public float getProgress() {
        return GuiScale.aspectRatio16x9;
    }

    @Override
    public void onEvent(ConfirmDialog type) {
    }

    public void setX(float x) {

        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getHeight() {
        return contentHeight + 139;
    }

    /**
     * Shifts the card and each button from their origin positions, so repeated calls with the same
     * v do not add up.
     */
    public void scrollTo(float v) {
        this.y = baseY + v;
        buttonList.forEach(btn1 -> {
            btn1.yPosition = btn1.originY + v;
        });
    }

    @Override
    public void onBegin(GuiEvent type) {
        screen.setOverlay((Overlay) null);
    }

    @Override
    public void onEnd(Overlay drag) {
        screen.setOverlay(drag);
    }

    public ArrayList<BundleSlot> getSlots() {
        return slots;
    }
}
