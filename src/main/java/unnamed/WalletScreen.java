/*
 * Shows the contents of the case in ShopData.selectedType as a nine-column grid of item slots,
 * together with the balance, the title and an open button that sends an IntPacket carrying caseId.
 * refresh rebuilds the slots and buttons and attaches a TopUpScreen panel, which button 300
 * selects. A ConfirmDialog delivered through onEvent becomes subScreen; while it is set, it takes
 * every mouse click, suppresses tooltips and is drawn over a dimmed panel. drawScreen positions
 * the slots each frame, then draws the frame, slots, widgets, tooltips, dialog, active panel and
 * overlay, in that order.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletScreen extends MultiPanelScreen implements AnimatedScreen {
    private final List<ItemSlot2> items = new ArrayList<>();
    private final float panelX = 266;
    private final float panelY = 58;
    private final MultiPanelScreen parentScreen;

    // 303
    public int caseId;
    /**
     * Dialog drawn over the screen; null when there is none.
     */
    private ConfirmDialog subScreen;

    public WalletScreen(MultiPanelScreen parent, int mode) {
        super(parent);

        parentScreen = parent;
        caseId = mode;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Widgets and slots are rebuilt from scratch, so repeated refreshes do not duplicate
        // buttons.
        widgets.clear();
        items.clear();
        {
            for(int i = 0; i < ShopData.selectedType.getPlacements().size(); i++) {
                Placement gun = ShopData.selectedType.getPlacements().get(i);
                ItemBinding2.bind(gun.getModel().getStack());
                // Slots start with zero bounds because drawScreen sets their size and position
                // every frame, so a resolution change needs no rebuild.
                items.add(new ItemSlot3(0, 0, 0, 0, gun.getModel().getStack(), null));
            }

            // Reversed so the last placement in the list fills the first cell.
            Collections.reverse(items);
        }

        widgets.add(new IconButton(300, ScreenScale.toScreenX(491), ScreenScale.toScreenY(80), ScreenScale.toScreenSize(32f), ScreenScale.toScreenSize(32f), "", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(5), GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/plus.png")));

        widgets.add(new IconButton(301, ScreenScale.toScreenX(1599), ScreenScale.toScreenY(80), ScreenScale.toScreenSize(32f), ScreenScale.toScreenSize(32f), "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, ScreenScale.toScreenSize(5), GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/cross.png")));

        widgets.add(new IconButton(302, ScreenScale.toScreenX(1557), ScreenScale.toScreenY(80), ScreenScale.toScreenSize(32f), ScreenScale.toScreenSize(32f), "", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT, ScreenScale.toScreenSize(5), GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/arrowLeft.png")));

        // The label is built here, so a price change appears only after the next refresh.
        widgets.add(new TextButton2(303, ScreenScale.toScreenX(289f), ScreenScale.toScreenY(840f), ScreenScale.toScreenSize(1341f), ScreenScale.toScreenSize(58f), "Открыть за " + ShopData.selectedType.getPrice() + " руб.", ColorPalette.ORANGE_FAINT_2, ColorPalette.CHARCOAL, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10), 2f, "BenderBold", 18));

        // Lets an open dialog lay itself out again along with the screen.
        if(subScreen != null) subScreen.refresh();

        // keyTyped and the tooltip check address the first panel as panels.get(0), and button 300
        // selects index 0.
        addPanel(new TopUpScreen(this));
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // While the first panel is active, it receives all keys exclusively; otherwise only key
        // code 1 is handled, and it sends an ExitPacket.
        if(!panels.isEmpty() && panels.get(0).isActive()) {
            panels.get(0).keyTyped(typedChar, keyCode);
        } else if(keyCode == 1) {
            MetrocraftMod.instance.getNetworkHub().send(new ExitPacket());
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // An open dialog swallows every click, so the screen's own widgets cannot be pressed
        // behind it.
        if(subScreen != null) {
            subScreen.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void actionPerformed(Widget widget) {
        switch (widget.id){
            case 300:
                selectPanel(0);
                break;
            case 301:
                GameClient.displayScreen(new GameMenuScreen());
                break;
            case 302:
                MetrocraftMod.instance.getNetworkHub().send(new ExitPacket());
                break;
            case 303:
                // Only caseId is sent; the price shown on the button is not part of the packet.
                MetrocraftMod.instance.getNetworkHub().send(new IntPacket(caseId));
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();

        super.drawScreen(mouseX, mouseY, partialTicks);

        // Основная рамка в полосатом стиле
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(266f), ScreenScale.toScreenY(58f), ScreenScale.toScreenSize(1920f-2-531), ScreenScale.toScreenSize(1080-8-210), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

        // Заполнение плашки левой
        VectorDraw.fillRect(ScreenScale.toScreenX(278f), ScreenScale.toScreenY(70f), ScreenScale.toScreenSize(255f), ScreenScale.toScreenSize(52f), 0x151515, 1f);

        // Заполнение плашки центральной
        VectorDraw.fillRect(ScreenScale.toScreenX(536f), ScreenScale.toScreenY(70f), ScreenScale.toScreenSize(1008f), ScreenScale.toScreenSize(52f), 0x151515, 1f);

        // Заполнение плашки правой
        VectorDraw.fillRect(ScreenScale.toScreenX(1547f), ScreenScale.toScreenY(70f), ScreenScale.toScreenSize(94f), ScreenScale.toScreenSize(52f), 0x151515, 1f);

        // Заполнение основной подложки
        VectorDraw.fillRect(ScreenScale.toScreenX(278f), ScreenScale.toScreenY(125f), ScreenScale.toScreenSize(1363f), ScreenScale.toScreenSize(702f), 0x151515, 1f);

        // Заполнение подложки под кнопкой
        VectorDraw.fillRect(ScreenScale.toScreenX(278f), ScreenScale.toScreenY(830f), ScreenScale.toScreenSize(1363f), ScreenScale.toScreenSize(78f), 0x151515, 1f);

        // Название на центральной плашке
        VectorDraw.drawText("BenderBold", ShopData.selectedType.getName().replace("\n", " "), ScreenScale.toScreenX(1039f), ScreenScale.toScreenY(95f), 18f, ShopData.selectedType.getNameColor());

        {
            drawBalance();
        }

        if(!items.isEmpty()) {
            // отрисовка слотов
            int columns = 0;
            int rows = 0;
            // Slot k lands at column k % 9 and row k / 9, that is x = 288 + 151 * (k % 9) and y =
            // 135 + 151 * (k / 9) in design units. So slot 10 sits at (439, 286), and the ninth
            // column ends at 288 + 8 * 151 + 136 = 1632, inside the backing that ends at 1641.
            for(ItemSlot2 slot : items) {
                // Затем устанавливаем координаты
                slot.setHeight(ScreenScale.toScreenSize(136));
                slot.setWidth(ScreenScale.toScreenSize(136));
                slot.setX(ScreenScale.toScreenX(288) + ((float)columns * ScreenScale.toScreenSize(151f)));
                slot.setY(ScreenScale.toScreenY(135) + ((float)rows * ScreenScale.toScreenSize(151f)));

                columns++;
                if(columns % 9 == 0)
                {
                    columns = 0;
                    rows++;
                }

                // Теперь рисуем слот
                slot.drawSlot(mouseX, mouseY, true);
            }
        }

        // Widgets draw after the slots, and tooltips after the widgets, so the tooltips are never
        // covered.
        renderSuper(mouseX, mouseY, partialTicks);
        if(!items.isEmpty()) {
            for(ItemSlot2 slot : items) {
                // Тултип
                if(slot.isHovered(mouseX, mouseY)) {
                    // Tooltips appear only when no overlay, dialog or active first panel covers
                    // the grid; panels.get(0) relies on refresh having added a panel.
                    if(overlay == null && subScreen == null) {
                        // Horizontally, the tooltip flips 315 units left of the slot when it would
                        // pass the right screen edge, and otherwise starts 13 units inside the
                        // slot's right edge. Vertically, it is raised by its overflow: a slot at y
                        // 900 with a 300-high info box on a 1080-high screen is raised 120, to
                        // 780.
                        if(!panels.get(0).isActive())
                            slot.drawTooltip((slot.getX() + ScreenScale.toScreenSize(315)) > ScreenScale.screenWidth ? (int)(slot.getX() - ScreenScale.toScreenSize(315)) : (int)(slot.getX() + slot.getWidth() - ScreenScale.toScreenSize(13)), (slot.getY() + ItemInfoRenderer.getItemInfoHeight(slot.getStack())) > ScreenScale.screenHeight ? (int)(slot.getY() - ((slot.getY() + ItemInfoRenderer.getItemInfoHeight(slot.getStack())) - (float)ScreenScale.screenHeight)) : (int) slot.getY());
                    }
                }
            }
        }

        // While a RouletteScreen overlay or a dialog is up, every widget of this screen is set
        // active on each frame, the same flag TopUpScreen sets on its parent's widgets while it is
        // open.
        if((overlay != null && (getOverlay() instanceof RouletteScreen)) || subScreen != null) {
            for(Widget widget : widgets) {
                widget.setActive(true);
            }
        }

        if(subScreen != null) {
            // Dims the panel before the dialog draws, so the dialog sits above everything drawn so
            // far.
            VectorDraw.fillRect(ScreenScale.toScreenX(266f) + 2, ScreenScale.toScreenY(58f) + 2, ScreenScale.toScreenX(1653f) - 2, ScreenScale.toScreenY(920f) - 2, ColorPalette.BLACK, 0.75f);
            subScreen.drawScreen(mouseX, mouseY, partialTicks);
        }

        // The active panel and overlay draw last, above the dialog, within the same vector frame.
        updateActivePanel(mouseX, mouseY, partialTicks);
        updateOverlay(mouseX, mouseY, partialTicks);

        VectorDraw.endFrame();
    }

    private void drawBalance() {
        WidgetRenderer.drawIconLabel(resources.loadTexture("./resources/assets/metro/textures/gui/icons/rub.png"), ScreenScale.toScreenX(288f), ScreenScale.toScreenY(80), ScreenScale.toScreenSize(197f), ScreenScale.toScreenSize(32f), ClientUtils.formatThousands(ShopData.balance) + " руб", ColorPalette.CHARCOAL, ColorPalette.ORANGE_ALT);
    }

    @Override
    public void onOpen() {
        // Dropping the dialog on open and on close keeps a stale one from reappearing on the next
        // visit.
        subScreen = null;
    }

    @Override
    public void onClose() {
        subScreen = null;
    }

    @Override
    public float getProgress() {
        return ScreenScale.aspectRatio16x9;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        // Assigning here replaces any dialog already shown rather than queueing the new one.
        this.subScreen = dialog;
    }
}
