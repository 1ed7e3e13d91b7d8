/*
 * Shows a beacon's state as centred text only: a title, the number of pyramid levels, and the
 * names of the primary and secondary effects. Effect ids are turned into names through effectName,
 * which looks them up in the potion table.
 */
package unnamed;

/**
 * The screen of a beacon: how many levels its pyramid has and which effects it gives.
 */
public class BeaconGui extends Screen {

    public InventoryPlayer playerInventory;
    public BeaconTileEntity beacon;

    public BeaconGui(InventoryPlayer playerInventory, BeaconTileEntity beacon) {
        this.playerInventory = playerInventory;
        this.beacon = beacon;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // The rows start 30 pixels above the vertical centre, at y, y + 20, y + 32 and y + 44,
        // leaving a wider gap under the title.
        int y = this.height / 2 - 30;
        this.drawCenteredString(this.fontRenderer, Translations.translate("tile.beacon.name"), this.width / 2, y, 0xffffff);
        this.drawCenteredString(this.fontRenderer, Translations.translate("tile.beacon.levels") + " " + this.beacon.levels, this.width / 2, y + 20, 0xe0e0e0);
        this.drawCenteredString(this.fontRenderer, Translations.translate("tile.beacon.primary") + " " + effectName(this.beacon.primaryEffect), this.width / 2, y + 32, 0xe0e0e0);
        this.drawCenteredString(this.fontRenderer, Translations.translate("tile.beacon.secondary") + " " + effectName(this.beacon.secondaryEffect), this.width / 2, y + 44, 0xe0e0e0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The translated name of the effect with this id, "-" for none. */
    public static String effectName(int id) {
        // Id 0 or below, ids past the end of the potion table and empty slots all show "-" instead
        // of indexing out of range or dereferencing null.
        if (id <= 0 || id >= Potion.potions.length || Potion.potions[id] == null) {
            return "-";
        }
        return Translations.translate(Potion.potions[id].getName());
    }
}
