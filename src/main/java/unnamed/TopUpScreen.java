/*
 * A top-up panel laid over a MultiPanelScreen. refresh sets the active flag on the parent's
 * widgets and overlay widgets, then builds the amount field and confirm button, and drawScreen
 * previews the balance after adding the typed amount. Confirming, or pressing key code 1, closes
 * the panel by deselecting it, clearing those flags and turning off keyboard repeat. Confirming
 * with an integer amount also requests a TopUpPacket. keyTyped, mouseClicked and onUpdate all use
 * amountField, which only exists after refresh has run.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class TopUpScreen extends FixedSizeWidget {
    private final float panelX = 266;
    private final float panelY = 58;

    private TextField amountField;

    public TopUpScreen(Screen parent) {
        // Sized to the whole parent so the panel covers the full screen area.
        super(parent, parent.width, parent.height);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Paired with enableRepeatEvents(false) on both closing paths.
        Keyboard.enableRepeatEvents(true);

        // Widget flags change only for a MultiPanelScreen parent, and the overlay loop is skipped
        // when no overlay exists.
        if(getParent() instanceof MultiPanelScreen) {
            for(Widget widget : ((MultiPanelScreen)getParent()).getComponents()) {
                widget.setActive(true);
            }
            if(((MultiPanelScreen)getParent()).getOverlay() != null)
                for(Widget widget : ((MultiPanelScreen)getParent()).getOverlay().getComponents()) {
                    widget.setActive(true);
                }
        }

        amountField = new TextField("Bender", ScreenScale.toScreenX(771f), ScreenScale.toScreenY(453f), ScreenScale.toScreenSize(275f), ScreenScale.toScreenSize(31f), ScreenScale.toScreenSize(1), 16777215, 20);
        amountField.setValidator(ClientUtils.plainIntegerFilter);
        amountField.setEditable(false);
        // Eight characters cap the value at 99,999,999, below Integer.MAX_VALUE, so parseInt does
        // not overflow on text that isInteger accepts.
        amountField.setMaxLength(8);
        amountField.setFocused(true);
        amountField.setVisible(false);
        Widget confirmButton;
        widgets.add(confirmButton = new TextButton2(0, ScreenScale.toScreenX(751f), ScreenScale.toScreenY(514f), ScreenScale.toScreenSize(420f), ScreenScale.toScreenSize(38f), "Пополнить", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10), 1f, "BenderBold", 20));
    }

    @Override
    public void actionPerformed(Widget widget) {
        if(widget.id == 0) {
            // The panel closes below even when the text is not an integer; only the request is
            // skipped.
            if(ClientUtils.isInteger(amountField.getText())) {
                int amount = Integer.parseInt(amountField.getText());
                // The reply is passed to ClientUtils.openBrowser on the main thread.
                MetrocraftMod.instance.getNetworkHub().request(new TopUpPacket(amount)).onMainThread(ClientUtils::openBrowser);
            }
            if(getParent() instanceof MultiPanelScreen) {
                ((MultiPanelScreen)getParent()).selectPanel(-1);
                for(Widget widget1 : ((MultiPanelScreen)getParent()).getComponents()) {
                    widget1.setActive(false);
                }
                if(((MultiPanelScreen)getParent()).getOverlay() != null)
                    for(Widget widget1 : ((MultiPanelScreen)getParent()).getOverlay().getComponents()) {
                        widget1.setActive(false);
                    }
                Keyboard.enableRepeatEvents(false);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // super draws first and the vector frame begins after it, which is the reverse of the
        // order used by the screens that host this panel.
        super.drawScreen(mouseX, mouseY, partialTicks);
        VectorDraw.beginFrame();

        String s = amountField.getText();
        int amount = 0;
        // Non-integer text, including an empty field, counts as 0, so the preview then shows the
        // current balance; a balance of 1500 with text 250 shows the formatted value of 1750.
        if(ClientUtils.isInteger(s)) amount = Integer.parseInt(s);

        // These locals shadow the fields and anchor the layout at design point (751, 426); the
        // backdrop starts at 751 - 482 = 269, 426 - 365 = 61 and spans 1384 by 859.
        float panelX = 751f;
        float panelY = 426f;
        {
            VectorDraw.fillRect(ScreenScale.toScreenX(panelX - 482f), ScreenScale.toScreenY(panelY-365f), ScreenScale.toScreenSize(1920f-536f), ScreenScale.toScreenSize(1080f-221f), ColorPalette.BLACK, 0.75f);

            {
                VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(panelY), ScreenScale.toScreenSize(420), ScreenScale.toScreenSize(86), 1, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(panelX + 10), ScreenScale.toScreenY(panelY + 26), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(32), 1, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.drawText("Bender", "Сумма к пополнению:", ScreenScale.toScreenX(panelX + 10), ScreenScale.toScreenY(panelY - 14 + 26), 18, ColorPalette.WHITE_OPAQUE);
            }
            VectorDraw.drawText("Bender", "Баланс после пополнения: " + ClientUtils.formatThousands(ShopData.balance + amount) + " руб.", ScreenScale.toScreenX(panelX + 10), ScreenScale.toScreenY(panelY - 14 + (26+32)), 18, ColorPalette.ORANGE_ALT);
        }

        renderSuper(mouseX, mouseY, partialTicks);

        amountField.render();

        VectorDraw.endFrame();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        amountField.keyTyped(typedChar, keyCode);
        // Key code 1 closes the panel the same way the confirm button does but sends nothing; the
        // key is still forwarded to the field first.
        if(keyCode == 1) {
            if(getParent() instanceof MultiPanelScreen) {
                ((MultiPanelScreen)getParent()).selectPanel(-1);
                for(Widget widget : ((MultiPanelScreen)getParent()).getComponents()) {
                    widget.setActive(false);
                }
                if(((MultiPanelScreen)getParent()).getOverlay() != null)
                    for(Widget widget : ((MultiPanelScreen)getParent()).getOverlay().getComponents()) {
                        widget.setActive(false);
                    }
                Keyboard.enableRepeatEvents(false);
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        // The field receives the click after the panel's own widgets.
        amountField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onUpdate() {
        amountField.update();
    }
}
