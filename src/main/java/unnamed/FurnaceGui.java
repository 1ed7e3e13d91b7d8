/*
 * Draws the furnace screen: a centred title, the inventory label, and two progress bars. While the
 * furnace is burning, the bar sizes come from its scaled burn and cook progress.
 */
package unnamed;

public class FurnaceGui extends ContainerScreen
{
    public FurnaceGui(InventoryPlayer playerInventory, FurnaceBlockEntity furnace)
    {
        super(new FurnaceContainer(playerInventory, furnace));
        this.furnace = furnace;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY)
    {
        // A custom name is shown as is; otherwise the name is treated as a translation key.
        String title = furnace.hasCustomName() ? furnace.getName() : Translations.translate(furnace.getName());
        // Integer halving centres the title: a 40-pixel title sits at guiWidth / 2 - 20.
        fontRenderer.drawString(title, guiWidth / 2 - fontRenderer.getStringWidth(title) / 2, 6F, 0x404040);
        fontRenderer.drawString(Translations.translate("container.inventory"), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY)
    {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(furnaceTextures);
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
        if(furnace.isBurning())
        {
            int h = furnace.getBurnProgressScaled(13);
            // The flame grows upward from y = sy + 48: for h = 6 it starts at sy + 42 and copies 7
            // rows starting at source row 6 of the column at u = 176.
            drawTexturedRect(sx + 56, (sy + 36 + 12) - h, 176F, 12 - h, 14F, h + 1);
            h = furnace.getCookProgressScaled(24);
            // The arrow grows rightward, h + 1 pixels wide, taken from the texture at v = 14.
            drawTexturedRect(sx + 79, sy + 34, 176F, 14F, h + 1, 16F);
        }
    }

    public static ResourceLocation furnaceTextures = new ResourceLocation("textures/gui/container/furnace.png");
    public FurnaceBlockEntity furnace;
}
