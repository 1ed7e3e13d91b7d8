/*
 * Draws a plain background with a connecting message 50 pixels above the screen centre, and
 * exposes the network connection it was made with.
 */
package unnamed;

/**
 * Shown while the connection to the game server is being made.
 */
public class ConnectingScreen extends Screen {
    private final NetworkManager connection;

    public ConnectingScreen(NetworkManager connection) {
        this.connection = connection;
    }

    public NetworkManager getConnection() {
        return this.connection;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, "Подключение к серверу...", this.width / 2.0F, this.height / 2.0F - 50.0F, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
