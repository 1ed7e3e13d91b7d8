package unnamed;

/**
 * The in-game menu that Escape opens over the world: back to the game, the store, the case shop,
 * settings, or leave the server for the main menu. The shops' pages come from the server and are
 * shown over this menu. Leaving asks for confirmation first.
 */
public class GameMenuScreen extends MultiPanelScreen implements AnimatedScreen {
    private ConfirmDialog activeDialog;

    public GameMenuScreen() {
        this.closeOnEscape = true;
    }

    @Override
    public void refresh() {
        super.refresh();
        this.buildButtons();
        if (this.activeDialog != null) {
            this.activeDialog.refresh();
        }
    }

    /**
     * Positions come from a 1920x1080 layout; the ids are the ones matched in onButtonClicked.
     */
    private void buildButtons() {
        this.buttons.clear();
        float x = 760.0F;
        float y = 400.0F;
        float w = 400.0F;
        float h = 60.0F;
        String[] labels = {"ПРОДОЛЖИТЬ", "МАГАЗИН", "КЕЙСЫ", "НАСТРОЙКИ", "ВЫЙТИ В МЕНЮ"};
        // The ids are not in label order. onButtonClicked switches on them, and only id 3 gets the
        // red exit colours.
        int[] ids = {0, 1, 4, 2, 3};
        for (int i = 0; i < labels.length; ++i) {
            boolean exit = ids[i] == 3;
            // Each button is 60 tall with a 20 gap, so the fifth starts at 400 + 4*80 = 720 of
            // 1080.
            TextButton2 button = new TextButton2(ids[i], ScreenScale.toScreenX(x), ScreenScale.toScreenY(y + i * (h + 20.0F)), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), labels[i], exit ? ColorPalette.DARK_RED_FAINT_2 : ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, exit ? ColorPalette.DARK_RED : ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
            this.buttons.add(button);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The 60% black dims what super.drawScreen drew.
        VectorDraw.fillRect(0.0F, 0.0F, (float) ScreenScale.screenWidth, (float) ScreenScale.screenHeight, ColorPalette.BLACK, 0.6F);
        for (Widget widget : this.buttons) {
            ((TextButton2) widget).handleMouse(mouseX, mouseY);
        }

        this.updateActivePanel(mouseX, mouseY, partialTicks);
        this.updateOverlay(mouseX, mouseY, partialTicks);
        if (this.activeDialog != null) {
            // A further 75% black goes over the menu while a dialog is open.
            VectorDraw.fillRect(0.0F, 0.0F, (float) ScreenScale.screenWidth, (float) ScreenScale.screenHeight, ColorPalette.BLACK, 0.75F);
            this.activeDialog.drawScreen(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();
    }

    @Override
    public void onButtonClicked(Widget button) {
        super.onButtonClicked(button);
        switch (button.id) {
            case 0:
                this.game.displayScreen((Screen) null);
                break;
            case 1:
                // The store opens on its premium page, which the server sends (its tab's request).
                MetrocraftMod.instance.getNetworkHub().send(new OpenPremiumShopPacket());
                break;
            case 4:
                // The case shop's catalog, which the server sends, as a case page's way back asks it.
                MetrocraftMod.instance.getNetworkHub().send(new ExitPacket());
                break;
            case 2:
                this.setOverlay(new SettingsMenu2(this));
                break;
            case 3:
                this.onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ДЕЙСТВИЕ", "Подтвердите действие, чтобы выйти в главное меню", "Подтвердить", "Отмена", 0.0F, 0.0F, ColorPalette.ORANGE_FAINT_2));
                // refresh() reaches the dialog only when the screen refreshes, so a new dialog is
                // laid out here.
                this.activeDialog.refresh();
                break;
        }
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        // An open dialog takes every click, then the overlay; the buttons get clicks only when
        // neither is open.
        if (this.activeDialog != null) {
            this.activeDialog.mouseClicked(x, y, button);
        } else if (this.overlay != null) {
            this.overlay.mouseClicked(x, y, button);
        } else {
            super.mouseClicked(x, y, button);
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        // The world keeps running under the menu.
        return false;
    }

    /**
     * Leaving was confirmed: the main menu drops the server connection when it opens.
     */
    @Override
    public void onOpen() {
        this.activeDialog = null;
        this.game.displayScreen(new MainMenuScreen());
    }

    @Override
    public void onClose() {
        // The dialog was dismissed; dropping it gives clicks back to the menu.
        this.activeDialog = null;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        this.activeDialog = dialog;
    }
}
