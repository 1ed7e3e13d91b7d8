package unnamed;

/**
 * The stock pause menu, opened with Escape in the world.
 */
public class IngameMenuScreen extends Screen {
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, "Меню игры", this.width / 2.0F, 40.0F, 0xFFFFFF);
        // Called last, so whatever the base screen draws lies over the background and title.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
