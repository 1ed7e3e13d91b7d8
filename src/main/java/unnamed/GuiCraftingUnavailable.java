package unnamed;

/**
 * The inventory screen of a player for whom crafting is not offered (creative mode): the player's
 * own container, drawn as the inventory without the crafting screen's player model. The crafting
 * screen hands over to it.
 */
public class GuiCraftingUnavailable extends ContainerScreen {

    public GuiCraftingUnavailable(PlayerEntity2 player) {
        super(player.normalMoveHelper);
        allowUserInput = true;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        // The label sits 94 units above the bottom edge of the screen.
        fontRenderer.drawString(Translations.translate("container.inventory"), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float partialTicks, int mouseX, int mouseY) {
        // The colour is reset to opaque white so that the background is not tinted by an earlier
        // colour.
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(inventoryTexture);
        drawTexturedRect(guiLeft, guiTop, 0.0F, 0.0F, guiWidth, guiHeight);
    }
}
