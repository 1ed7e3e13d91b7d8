package unnamed;

import ru.cazmusw.GameClient;

/**
 * The screen shown in place of the stock one when the local player dies: a title, where the bag
 * with the player's things lies when the server has told it, and a button that asks the server to
 * respawn the player.
 */
public class DeathScreen extends BaseScreen {
    /** The entity that keeps the dead player's things, set when the server reports it. */
    private static Entity bag;

    public DeathScreen() {
        super(ScreenScale.aspectRatio4x3);
    }

    /**
     * Static, so the value stays across screens and deaths until set again. Null hides the line.
     */
    public static void setGame(Entity entity) {
        bag = entity;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.buttons.clear();
        // Id 0 is what actionPerformed matches to respawn.
        this.buttons.add(new TextButton2(0, ScreenScale.toScreenX(810.0F), ScreenScale.toScreenY(600.0F),
                ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(52.0F), "Возродиться",
                ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F)));
    }

    @Override
    public void actionPerformed(Widget widget) {
        if (widget.id == 0) {
            GameClient.player.respawn();
            // The screen closes right after the respawn request.
            this.gameContext.displayScreen(null);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        VectorDraw.fillRect(0.0F, 0.0F, this.width, this.height, ColorPalette.DARK_RED, 0.4F);
        VectorDraw.drawTextLine("BenderBold", "Вы погибли!", ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(400.0F), 48.0F,
                ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
        if (bag != null) {
            // The int casts truncate toward zero, so -3.7 shows as -3.
            VectorDraw.drawTextLine("Bender", "Ваши вещи: " + (int) bag.posX + ", " + (int) bag.posY + ", " + (int) bag.posZ,
                    ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(480.0F), 24.0F, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
        }
        // Called inside the frame, after the overlay and text.
        this.renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.endFrame();
    }

    @Override
    public boolean doesGuiPauseGame() {
        // The game keeps running behind this screen.
        return false;
    }
}
