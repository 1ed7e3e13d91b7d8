/*
 * Draws the horse container screen: titles for the horse and player inventories, the panel
 * background with optional chest and armour slot strips, and a small preview of the horse. The
 * preview turns toward the mouse through CraftingGui.drawEntityOnScreen. drawScreen stores the
 * mouse position before delegating, and drawBackground reads it back from the mouseX/mouseY
 * fields.
 */
package unnamed;

public class HorseInventoryGui extends ContainerScreen
{
    public HorseInventoryGui(Inventory playerInventory, Inventory horseInventory, EntityHorse horse)
    {
        super(new HorseContainer(playerInventory, horseInventory, horse));
        this.playerInventory = playerInventory;
        this.horseInventory = horseInventory;
        this.horse = horse;
        allowUserInput = false;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY)
    {
        // Each inventory name is drawn as is when custom and otherwise translated as a key; the
        // player label sits 94 pixels above the panel's bottom edge.
        fontRenderer.drawString(horseInventory.hasCustomName() ? horseInventory.getName() : Translations.translate(horseInventory.getName()), 8F, 6F, 0x404040);
        fontRenderer.drawString(playerInventory.hasCustomName() ? playerInventory.getName() : Translations.translate(playerInventory.getName()), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY)
    {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(horseTextures);
        // Centres the panel: e.g. width 400 and guiWidth 176 give sx = 112.
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
        // The chest slots and armour slot backgrounds are drawn from the texture rows below the
        // main panel, only when present.
        if(horse.hasChest())
            drawTexturedRect(sx + 79, sy + 17, 0.0F, guiHeight, 90F, 54F);
        if(horse.canWearArmor())
            drawTexturedRect(sx + 7, sy + 35, 0.0F, guiHeight + 54, 18F, 18F);
        // Scale 17 is smaller than the crafting preview's 30, and the horse anchors at sy + 60,
        // yet the mouse offsets are still measured from (sx + 51, sy + 25).
        CraftingGui.drawEntityOnScreen(sx + 51, sy + 60, 17, (float)(sx + 51) - this.mouseX, (float)((sy + 75) - 50) - this.mouseY, horse);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float z)
    {
        // Stored before super.drawScreen runs, so anything drawn inside that call reads this
        // frame's position.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.drawScreen(mouseX, mouseY, z);
    }

    public static ResourceLocation horseTextures = new ResourceLocation("textures/gui/container/horse.png");
    public Inventory playerInventory;
    public Inventory horseInventory;
    public EntityHorse horse;
    /**
     * Last mouse position seen by drawScreen.
     */
    public float mouseX;
    public float mouseY;
}
