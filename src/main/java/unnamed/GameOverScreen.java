/*
 * Fills the whole screen with a vertical gradient, draws the title centred a quarter of the way
 * down, then draws the base screen's contents on top.
 */
package unnamed;

/**
 * The stock screen shown when the player dies.
 */
public class GameOverScreen extends Screen {
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
        this.drawCenteredString(this.fontRenderer, "Вы погибли!", this.width / 2.0F, this.height / 4.0F, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
