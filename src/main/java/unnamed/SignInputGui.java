package unnamed;

/**
 * A screen that shows the text sent for a block (a sign-like input at x, y, z), with the block's
 * position, until closed.
 */
public class SignInputGui extends Screen {

    public InventoryPlayer playerInventory;
    public World world;
    public int x;
    public int y;
    public int z;
    public String text;

    public SignInputGui(InventoryPlayer playerInventory, World world, int x, int y, int z, String text) {
        this.playerInventory = playerInventory;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        // A null text becomes "", so drawCenteredString never gets null.
        this.text = text == null ? "" : text;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // The text sits 10 above the centre and the position 6 below it.
        this.drawCenteredString(this.fontRenderer, this.text, this.width / 2, this.height / 2 - 10, 0xffffff);
        this.drawCenteredString(this.fontRenderer, this.x + ", " + this.y + ", " + this.z, this.width / 2, this.height / 2 + 6, 0xa0a0a0);
        // The base screen draws after the text, so whatever it draws lies on top.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
