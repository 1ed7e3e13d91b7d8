package unnamed;

/**
 * The screen of an enchanting table; the enchanting is done by the server, so it shows the table
 * and its hint until closed.
 */
public class EnchantmentGui extends Screen {

    public InventoryPlayer playerInventory;
    public EnchantmentTable table;

    public EnchantmentGui(InventoryPlayer playerInventory, EnchantmentTable table) {
        this.playerInventory = playerInventory;
        this.table = table;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first, so the title and widgets sit on top of it.
        this.drawDefaultBackground();
        // The title is centered 10 pixels above the middle of the screen.
        this.drawCenteredString(this.fontRenderer, Translations.translate("container.enchant"), this.width / 2, this.height / 2 - 10, 0xffffff);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
