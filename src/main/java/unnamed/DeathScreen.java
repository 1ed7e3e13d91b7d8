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

    public static void setGame(Entity entity) {
        bag = entity;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.buttons.clear();
        this.buttons.add(new TextButton2(0, ScreenScale.toScreenX(810.0F), ScreenScale.toScreenY(600.0F),
                ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(52.0F), "Возродиться",
                ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F)));
    }

    @Override
    public void actionPerformed(Widget widget) {
        if (widget.id == 0) {
            GameClient.player.respawn();
            this.gameContext.displayScreen(null);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
        this.drawCenteredString(this.fontRenderer, "Вы погибли!", this.width / 2.0F, this.height / 4.0F, 0xFFFFFF);
        if (bag != null) {
            this.drawCenteredString(this.fontRenderer, "Ваши вещи: " + (int) bag.posX + ", " + (int) bag.posY + ", " + (int) bag.posZ,
                    this.width / 2.0F, this.height / 4.0F + 20.0F, 0xAAAAAA);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
