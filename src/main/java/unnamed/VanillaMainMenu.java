package unnamed;

import ru.cazmusw.GameClient;

/**
 * The engine's own main menu: join the server or quit. The menu hooks replace it with the
 * game's main menu when it opens.
 */
public class VanillaMainMenu extends Screen {
    @Override
    public void initButtons() {
        // Ids 0 and 1 must match the ids that actionPerformed checks.
        this.buttons.add(new Widget(0, this.width / 2 - 100, this.height / 4 + 48, Translations.translate("menu.multiplayer")));
        this.buttons.add(new Widget(1, this.width / 2 - 100, this.height / 4 + 96, Translations.translate("menu.quit")));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void actionPerformed(Widget widget) {
        if (widget.id == 0) {
            // Joins the configured server address and passes this menu along.
            ConnectionManager.getInstance().connect(this, new ServerEntry("server", ServerConfig.getAddress()));
        } else if (widget.id == 1) {
            // The quit button shuts the client down.
            GameClient.getInstance().shutdown();
        }
    }

    /**
     * Left empty, so key presses do nothing on this screen, including the superclass's own
     * handling.
     */
    @Override
    public void keyTyped(char typedChar, int keyCode) {
    }
}
