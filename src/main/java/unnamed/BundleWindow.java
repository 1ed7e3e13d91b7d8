/*
 * Panel for one bundle on the fast-buy screen. It sorts the bundle's entries into nine-per-row
 * slots and lets the player click slots to leave entries out. It shows the full price next to the
 * price of what remains. The constructor filters the items, computes both prices and sends a
 * SyncPacket for the trader. initialise builds the slots plus the buy, edit, delete and reorder
 * buttons below them. A slot click flips that slot's selection, rebuilds selectedIds and
 * filteredItems from the slots, and recomputes both prices, which the buy action passes on.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class BundleWindow extends BaseScreen implements ActionHandler, AnimatedScreen {

    /**
     * Taken from the FAST_BUY handler and cast to BundleMenu; the buy, move, edit and delete
     * actions all go through it.
     */
    public final BundleMenu bundle;
    private final float width = ScreenScale.toScreenSize(641);
    private final BundleBuilder bundleInfo;

    private final ArrayList<BundleSlot> slots = new ArrayList<>();
    /**
     * Entry ids of the selected slots. updateFilteredItems rebuilds it from the slots, and
     * refreshItems uses it to restore selection on newly created slots.
     */
    private final List<Integer> selectedIds = new ArrayList<>();

    private final GameSession shopContext;
    private final FastBuyScreen screen;
    private float x, y, baseY;
    /**
     * Entries still to be bought: every bundle item except selected ones and personal-storage
     * ones. calculatePrice sums only these.
     */
    private List<BundleEntry> filteredItems = new ArrayList<>();
    /**
     * price covers filteredItems and oldPrice covers the whole bundle; the header shows oldPrice
     * only when it is larger.
     */
    private int price, oldPrice;
    private boolean hovered;
    /**
     * Unscaled height of the slot area: rows times 62 plus 5 between rows. It stays 0 for a bundle
     * with no items.
     */
    private float contentHeight;

    public BundleWindow(BundleBuilder bundleInfo, FastBuyScreen screen) {
        bundle = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
        this.bundleInfo = bundleInfo;
        shopContext = bundle.getCallback();
        this.screen = screen;
        // slots is still empty at this point, so selectedIds ends up empty and filteredItems holds
        // every non-personal-storage entry. This call must precede calculatePrice, which reads
        // filteredItems.
        updateFilteredItems();
        calculateOldPrice();
        calculatePrice();
        MetrocraftMod.instance.getNetworkHub().send(new SyncPacket(shopContext.trader.getId(), shopContext.trader.getVersion()));
    }

    @Override
    public void initialise() {
        super.initialise();
        // Clearing first lets initialise run again without duplicating buttons. The list is
        // therefore empty when refreshItems repositions buttons here.
        buttonList.clear();
        refreshItems();

        float cX = x + ScreenScale.toScreenSize(10);
        // Buttons sit 79 units below the window top plus the slot area height, scaled together;
        // refreshItems applies the same offset.
        float cY = y + ScreenScale.toScreenSize(contentHeight + 79);
        float w = 511;
        float h = 50;

        TextButton2 buyButton = new TextButton2(
                MenuButton.BUNDLE_BUY_BUTTON.getId(),
                cX, cY,
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h),
                "Купить",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.CHARCOAL,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10)
        );
        buttonList.add(buyButton);

        // Edit and delete follow the buy button in one row with 5-unit gaps. Buy spans 511, so
        // edit starts at cX plus the scaled 516.
        float edX = cX + ScreenScale.toScreenSize(5 + w);
        float edWidth = 50;
        IconButton editButton = new IconButton(
                MenuButton.BUNDLE_EDIT_BUTTON.getId(),
                edX, cY,
                ScreenScale.toScreenSize(edWidth), ScreenScale.toScreenSize(h),
                "",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.CHARCOAL,
                ColorPalette.SILVER, ScreenScale.toScreenSize(10), resources.loadTexture("./resources/assets/metro/textures/gui/icons/edit.png")
        );
        buttonList.add(editButton);

        float dX = edX + ScreenScale.toScreenSize(5 + edWidth);


        IconButton delButton = new IconButton(
                MenuButton.BUNDLE_DELETE_BUTTON.getId(),
                dX, cY,
                ScreenScale.toScreenSize(edWidth), ScreenScale.toScreenSize(h),
                "",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.CHARCOAL,
                ColorPalette.SILVER, ScreenScale.toScreenSize(10), resources.loadTexture("./resources/assets/metro/textures/gui/icons/delete.png")
        );
        buttonList.add(delButton);

        float sW = 19;
        float sH = 19;
        // Reorder arrows start just right of the title, whose width is measured in the bold font
        // at size 20.
        float nX = x + ScreenScale.toScreenSize(48) + VectorDraw.measureTextWidth("BenderBold", bundleInfo.getTitle(), 20);
        float nY = y + ScreenScale.toScreenSize(15);

        // Reorder arrows only make sense when there is more than one bundle
        if (bundle.getBundles().size() > 1) {
            // The first bundle gets no up arrow and the last gets no down arrow. When both are
            // shown, the down arrow shifts right by 24 scaled units.
            if (bundleInfo.getIndex() != 0) {
                IconButton upButton = new IconButton(
                        MenuButton.BUNDLE_INCREASE_BUTTON.getId(),
                        nX, nY,
                        ScreenScale.toScreenSize(sW), ScreenScale.toScreenSize(sH),
                        "",
                        ColorPalette.WHITE_FAINT_ALT,
                        ColorPalette.CHARCOAL,
                        ColorPalette.SILVER, ScreenScale.toScreenSize(5), resources.loadTexture("./resources/assets/metro/textures/gui/icons/arrowUpSmall.png")
                );
                buttonList.add(upButton);
                nX += ScreenScale.toScreenSize(24);
            }

            if (bundleInfo.getIndex() != bundle.getBundles().size() - 1) {
                IconButton dwButton = new IconButton(
                        MenuButton.BUNDLE_DECREASE_BUTTON.getId(),
                        nX, nY,
                        ScreenScale.toScreenSize(sW), ScreenScale.toScreenSize(sH),
                        "",
                        ColorPalette.WHITE_FAINT_ALT,
                        ColorPalette.CHARCOAL,
                        ColorPalette.SILVER, ScreenScale.toScreenSize(5), resources.loadTexture("./resources/assets/metro/textures/gui/icons/arrowDownSmall.png")
                );

                buttonList.add(dwButton);
            }
        }

        // Records the laid-out y so that scrollTo offsets from it rather than adding up offsets.
        baseY = y;
    }

    @Override
    public void actionPerformed(Widget button) {
        MenuButton tab = MenuButton.fromId(button.id);
        // An id that MenuButton.fromId cannot map makes requireNonNull throw NullPointerException.
        switch (Objects.requireNonNull(tab)) {
            // Buy hands over the price of the unselected items together with the ids of the
            // selected entries.
            case BUNDLE_BUY_BUTTON -> bundle.updateBundleItems(bundleInfo, price, selectedIds, screen, this);
            case BUNDLE_EDIT_BUTTON -> {
                bundle.setSelected(bundleInfo);
                GameClient.getInstance().displayScreen(new TraderGui());
            }
            // This branch deletes nothing itself. It opens a ConfirmDialog with this window as the
            // first argument, and onOpen is where deleteBundle is called.
            case BUNDLE_DELETE_BUTTON -> screen.onEvent(new ConfirmDialog(
                    this,
                    Translations.translate("popup.actionConfirmHeader"),
                    FastBuyText.POPUP_DELETE_INFO.getText(),
                    Translations.translate("popup.apply"),
                    Translations.translate("popup.cancel"),
                    0,
                    0,
                    ColorPalette.DARK_RED_FAINT_2));
            case BUNDLE_INCREASE_BUTTON -> bundle.moveBundleUp(bundleInfo, screen, this);
            case BUNDLE_DECREASE_BUTTON -> bundle.moveBundleDown(bundleInfo, screen, this);
            default -> {
            }
        }
    }

    /**
     * Runs on every initialise and rebuilds slots, keeping their selection. With no items,
     * contentHeight stays as it was and no slots are added.
     */
    private void refreshItems() {
        if (!bundleInfo.getItems().isEmpty()) {
            // Trader items first, then by sort key, larger stacks first
            bundleInfo.setItems(bundleInfo.getItems()
                    .stream()
                    .sorted(Comparator.comparing((BundleEntry entry) -> entry.getType() != TradeSource.TRADER)
                            .thenComparing(entry -> entry.getProduct().getSortKey())
                            .thenComparing(entry -> entry.getProduct().stackSize, Comparator.reverseOrder())
                    )
                    .collect(Collectors.toList()));
            // Slots are rebuilt from scratch. Selection carries over only through selectedIds,
            // which every slot click refreshes.
            slots.clear();
            for (BundleEntry entry : bundleInfo.getItems()) {
                BundleSlot slot = new BundleSlot(62, entry, null);
                if (selectedIds.contains(entry.getEntryId()))
                    slot.setSelected(true);
                slots.add(slot);
            }
            // Nine slots per row: 10 items give ceil(10 / 9.0) = 2 rows, so contentHeight = 2 * 62
            // + 5 = 129.
            int rowCount = (int) Math.ceil(bundleInfo.getItems().size() / 9.0);
            contentHeight = rowCount * 62 + 5 * (rowCount - 1);
        }
        // This runs even with no items, so the buttons always follow the current contentHeight.
        buttonList.forEach(button -> button.y = y + ScreenScale.toScreenSize(contentHeight + 79));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        renderWindow(mouseX, mouseY);
        hovered = updateHover(mouseX, mouseY);
    }

    public void renderWindow(int mouseX, int mouseY) {
        // The frame height is 139 plus contentHeight, scaled as one value; updateHover uses the
        // same height.
        VectorDraw.fillAndStrokeRect(x, y, width, ScreenScale.toScreenSize(139 + contentHeight), ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT, 1f);
        renderHeader();
        renderSlots(mouseX, mouseY);
        for (var widget : buttonList)
            widget.drawButton(GameClient.getInstance(), mouseX, mouseY);
    }

    private void renderHeader() {
        // The old price text is empty unless oldPrice exceeds price. For example, with 500 against
        // 300 it shows 500 with the same suffix, and the new price shifts left by the measured
        // width of that text.
        String t = oldPrice > price ? oldPrice + " а.п." : "";
        float oldPriceWidth = VectorDraw.measureTextWidth("Bender", t, 16);

        VectorDraw.fillRect(x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(10),
                width - ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(29), ColorPalette.WHITE_OPAQUE, 0.1f);
        VectorDraw.fillRect(x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(10),
                ScreenScale.toScreenSize(29), ScreenScale.toScreenSize(29), ColorPalette.SILVER, 1f);
        // Shows the position counted from one, so index 0 is drawn as 1.
        VectorDraw.drawTextLine("BenderBold", (bundleInfo.getIndex() + 1) + "", x + ScreenScale.toScreenSize(26), y + ScreenScale.toScreenSize(25),
                20, ColorPalette.CHARCOAL, TextAlign.CENTERED);
        VectorDraw.drawText("BenderBold", bundleInfo.getTitle(), x + ScreenScale.toScreenSize(44), y + ScreenScale.toScreenSize(24), 20, ColorPalette.WHITE_OPAQUE);

        VectorDraw.drawTextLine("Bender", t, x + width - ScreenScale.toScreenSize(15), y + ScreenScale.toScreenSize(26), 16, ColorPalette.SILVER, TextAlign.RIGHT);
        VectorDraw.drawTextLine("Bender", String.format("%s а.п.", price), x + width - ScreenScale.toScreenSize(20 + oldPriceWidth), y + ScreenScale.toScreenSize(24), 20, ColorPalette.LIME, TextAlign.RIGHT);
    }

    private void renderSlots(int mouseX, int mouseY) {
        VectorDraw.fillRect(x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(49),
                width - ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(20 + contentHeight), ColorPalette.WHITE_OPAQUE, 0.1f);
        if (!slots.isEmpty()) {
            int rowIndex = 0;
            int columnIndex = 0;
            // Slots are laid out nine per row
            for (BundleSlot slot : slots) {
                slot.setWidth(ScreenScale.toScreenSize(62));
                slot.setHeight(ScreenScale.toScreenSize(62));
                // Each cell is 62 units on a 67-unit pitch, leaving a 5-unit gap. The tenth slot
                // lands in column 0 of row 1, at y plus scaled 59 plus scaled 67.
                slot.setX(x + ScreenScale.toScreenSize(20) + columnIndex * ScreenScale.toScreenSize(67));
                slot.setY(y + ScreenScale.toScreenSize(59) + rowIndex * ScreenScale.toScreenSize(67));
                columnIndex++;
                // After every ninth slot the column wraps to 0 and the row advances.
                if (columnIndex % 9 == 0) {
                    columnIndex = 0;
                    rowIndex++;
                }
                slot.drawSlot(mouseX, mouseY, true);
                // Locked is set after the slot is drawn, so a change in popup state shows on the
                // next frame.
                slot.setLocked(screen.popup != null);
            }
        }
    }

    private void updateFilteredItems() {
        selectedIds.clear();
        // selectedIds comes only from the current slots, so an id without a matching selected slot
        // is dropped here.
        slots.forEach(slot -> {
            if (slot.isSelected())
                selectedIds.add(slot.getEntry().getEntryId());
        });
        List<BundleEntry> updated = new ArrayList<>(bundleInfo.getItems());
        updated.removeIf(entry -> selectedIds.contains(entry.getEntryId()));
        // Personal-storage entries are never priced here, selected or not.
        updated.removeIf(entry -> entry.getType() == TradeSource.PERSONAL_STORAGE);
        this.filteredItems = updated;
    }

    // Sums the trader price of the items that remain to be bought
    private void calculatePrice() {
        price = 0;
        // For each offer whose block matches an item, this adds ceil(getXRange / getZCoord *
        // stackSize). For example, 10 over 4 with 3 items adds ceil(7.5) = 8. An item that matches
        // several offers is counted once per offer.
        for (PositionKey o : shopContext.trader.offers)
            for (ItemStack stack : filteredItems.stream().map(BundleEntry::getProduct).collect(Collectors.toList()))
                if (stack.getItem() == o.getBlock()) {
                    // The cast makes the division floating point, so the ratio keeps its fraction
                    // until the per-stack round-up.
                    double rm = (double) o.getXRange() / o.getZCoord();
                    price += (int) Math.ceil(rm * stack.stackSize);
                }
    }


    // Sums the trader price of every item in the bundle
    private void calculateOldPrice() {
        oldPrice = 0;
        // Same formula as calculatePrice, but over every bundle item including personal-storage
        // ones, so selection never changes this total.
        for (PositionKey o : shopContext.trader.offers)
            for (ItemStack stack : bundleInfo.getItems().stream().map(BundleEntry::getProduct).collect(Collectors.toList()))
                if (stack.getItem() == o.getBlock()) {
                    double rm = (double) o.getXRange() / o.getZCoord();
                    oldPrice += (int) Math.ceil(rm * stack.stackSize);
                }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        // Every slot under the pointer toggles, and each toggle recomputes the selection and both
        // prices.
        slots.forEach(slot -> {
            if (slot.containsPointInclusive(mouseX, mouseY)) {
                Notifications.play(SoundEvent.BUTTON_CLICK);
                slot.setSelected(!slot.isSelected());
                updateFilteredItems();
                calculatePrice();
                calculateOldPrice();
            }
        });
    }

    public boolean updateHover(int mx, int my) {
        // Uses the same 139 plus contentHeight as the drawn frame; the right and bottom edges are
        // exclusive.
        return hovered = mx >= x && my >= y && mx < x + width && my < y + ScreenScale.toScreenSize(contentHeight + 139);
    }

    public boolean isHovered() {
        return hovered;
    }

    @Override
    public void onOpen() {
        // Both onOpen and onClose hand null to the screen's onEvent; only onOpen deletes the
        // bundle first.
        bundle.deleteBundle(bundleInfo, screen, this);
        screen.onEvent((ConfirmDialog) null);
    }

    @Override
    public void onClose() {
        screen.onEvent((ConfirmDialog) null);
    }

    @Override
    public float getProgress() {
        return ScreenScale.aspectRatio16x9;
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
        // Returned unscaled, unlike the drawn frame height, which goes through
        // ScreenScale.toScreenSize.
        return contentHeight + 139;
    }

    public void scrollTo(float v) {
        // The offset is applied from baseY and from each button's origY, so repeated calls with
        // the same v land in the same place instead of drifting.
        this.y = baseY + v;
        buttonList.forEach(btn1 -> {
            btn1.y = btn1.origY + v;
        });
    }

    @Override
    public void onBegin(Widget type) {
        screen.onEnd((MessageDialog) null);
    }

    @Override
    public void onEnd(MessageDialog drag) {
        screen.onEnd(drag);
    }

    public ArrayList<BundleSlot> getSlots() {
        // Returns the live list; changes made by callers affect what this window draws and
        // toggles.
        return slots;
    }
}
