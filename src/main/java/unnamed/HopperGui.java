/*
 * Shows a hopper's slots and the player's inventory in one container screen, drawing the hopper
 * texture centred with both inventory names as captions.
 */
package unnamed;

/**
 * The screen of a hopper, in a block or on a minecart: its five slots in one row above the
 * player's inventory.
 */
public class HopperGui extends ContainerScreen {

    public static ResourceLocation hopperTextures = new ResourceLocation("textures/gui/container/hopper.png");

    public Inventory playerInventory;
    public IHopperInventory hopper;

    public HopperGui(Inventory playerInventory, IHopperInventory hopper) {
        super(new ChestGui.ChestContainer(playerInventory, hopper, 20));
        this.playerInventory = playerInventory;
        this.hopper = hopper;
        this.allowUserInput = false;
        // With a height of 133, the player-inventory caption at guiHeight - 96 + 2 lands at y 39.
        this.guiHeight = 133;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        // A custom name is shown verbatim; otherwise the name is used as a translation key.
        fontRenderer.drawString(hopper.hasCustomName() ? hopper.getName() : Translations.translate(hopper.getName()), 8F, 6F, 0x404040);
        fontRenderer.drawString(playerInventory.hasCustomName() ? playerInventory.getName() : Translations.translate(playerInventory.getName()), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY) {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(hopperTextures);
        // Centres the panel: (width - guiWidth) / 2 leaves equal margins on both sides.
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
    }
}
