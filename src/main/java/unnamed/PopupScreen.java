/*
 * Screen that hosts one ConfirmDialog, set through onEvent, and dims the whole screen behind it
 * while it draws. Mouse clicks go only to the dialog. onOpen and onClose both clear the dialog and
 * close the screen, then run the onClose or the onCancel callback respectively, so both callbacks
 * must be set before either of them can fire.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PopupScreen extends BaseScreen implements AnimatedScreen {

    private ConfirmDialog popup;
    private Runnable onClose, onCancel;

    public PopupScreen(float scale) {
        super(scale);
    }

    public PopupScreen setOnClose(Runnable onClose) {
        this.onClose = onClose;
        return this;
    }

    public PopupScreen setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    @Override
    protected void renderSuper(int mouseX, int mouseY, float partialTicks) {
        super.renderSuper(mouseX, mouseY, partialTicks);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Clicks are ignored while there is no dialog.
        if(popup != null)
            popup.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onWidgetAction(Widget widget) {
    }

    @Override
    public void initGui() {
        super.initGui();
    }

    @Override
    public void setWorldAndResolution(GameClient game, int width, int height) {
        super.setWorldAndResolution(game, width, height);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();

        if(popup != null) {
            // A black overlay at 0.75 alpha covers the full screen area, starting from the scaled
            // origin.
            VectorDraw.fillRect(ScreenScale.toScreenSize(0f), ScreenScale.toScreenSize(0f),
                    ScreenScale.screenWidth, ScreenScale.screenHeight, ColorPalette.BLACK, 0.75f);
        }

        if(popup != null)
            popup.drawScreen(mouseX, mouseY, partialTicks);

        VectorDraw.endFrame();
    }

    @Override
    public void onOpen() {
        // popup is cleared first, so the onClose call caused by closing the screen returns at its
        // guard and does not run onCancel.
        popup = null;
        game.displayScreen((Screen)null);
        // onClose must have been set; a null callback throws here, after the screen has already
        // closed.
        this.onClose.run();
    }

    @Override
    public void onClose() {
        // Closing this screen calls it again (onGuiClosed), when the dialog has already been answered.
        if (popup == null) return;
        // popup is cleared before displayScreen, so the nested onClose call returns at the guard.
        popup = null;
        game.displayScreen((Screen)null);
        this.onCancel.run();
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public void onEvent(ConfirmDialog popup) {
        // Replaces any dialog already shown; passing null hides it and removes the dim overlay.
        this.popup = popup;
    }
}
