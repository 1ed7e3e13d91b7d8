/*
 * Draws the trading screen: the panel texture centred on the screen, the merchant's name centred
 * along its top and the inventory label above the player's slots.
 */
package unnamed;

/**
 * The screen of a trade with a merchant: the trade slots above the player's inventory, under the merchant's name.
 */
public class MerchantGui extends ContainerScreen {

    public static ResourceLocation textures = new ResourceLocation("textures/gui/container/villager.png");

    public InventoryPlayer playerInventory;
    public IMerchant merchant;
    public String merchantName;

    public MerchantGui(InventoryPlayer playerInventory, IMerchant merchant, World world, String merchantName) {
        // The slots come from a BrewingContainer built from the player's inventory, the merchant
        // and the world.
        super(new BrewingContainer(playerInventory, merchant, world));
        this.playerInventory = playerInventory;
        this.merchant = merchant;
        this.merchantName = merchantName;
        this.allowUserInput = false;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        String title = this.merchantName;
        // Centres the title at half the panel width less half the text width: a panel 176 wide and
        // a name 60 wide put it at 58.
        fontRenderer.drawString(title, guiWidth / 2 - fontRenderer.getStringWidth(title) / 2, 6F, 0x404040);
        fontRenderer.drawString(Translations.translate("container.inventory"), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY) {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(textures);
        // Offsets that centre the panel on the screen; integer division rounds an odd difference
        // down.
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
    }
}
