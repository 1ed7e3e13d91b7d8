/*
 * Shows the anvil screen for one block: the constructor builds an AnvilContainer from the player's
 * inventory, the block's coordinates and the inventory's player, then passes it to
 * ContainerScreen, while drawBackground paints the anvil texture centred on the screen and
 * drawForeground writes the translated titles.
 */
package unnamed;

/**
 * The screen of an anvil at a block: the two input slots and the result above the player's inventory.
 */
public class BlockCheckScreen extends ContainerScreen {

    public static ResourceLocation textures = new ResourceLocation("textures/gui/container/anvil.png");

    public InventoryPlayer playerInventory;

    public BlockCheckScreen(InventoryPlayer playerInventory, World world, int x, int y, int z) {
        super(new AnvilContainer(playerInventory, world, x, y, z, playerInventory.player));
        this.playerInventory = playerInventory;
        this.allowUserInput = false;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        String title = Translations.translate("container.repair");
        fontRenderer.drawString(title, guiWidth / 2 - fontRenderer.getStringWidth(title) / 2, 6F, 0x404040);
        fontRenderer.drawString(Translations.translate("container.inventory"), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY) {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(textures);
        // Centres the panel, so a screen 300 wide and a panel 200 wide give sx = (300 - 200) / 2 =
        // 50.
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
    }
}
