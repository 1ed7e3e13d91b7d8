/*
 * Selects a tooltip panel by the item's class and draws it, and answers later height queries from
 * the same panel. Each panel kind is a single shared static instance, so getItemInfoHeight returns
 * the height that panel recorded on its latest render, and renderItem should be called first for
 * the same item.
 */
package unnamed;

public class ItemInfoRenderer {

    private static final ItemInfoPanel defaultPanel = new ItemInfoPanel();

    private static final WeaponTooltip meleePanel = new WeaponTooltip();
    private static final ItemInfoTooltip throwablePanel = new ItemInfoTooltip();
    private static final WeaponInfoPanel weaponPanel = new WeaponInfoPanel();
    private static final ItemTooltip vehiclePanel = new ItemTooltip();
    private static final WeaponModTooltip attachmentPanel = new WeaponModTooltip();

    public static void renderItem(int mouseX, int mouseY, ItemStack item) {

        Item itemObj = item.getItem();

        GL.glPushMatrix();
        GL.glTranslatef(0, 0, 10.0F);

        // The instanceof checks run in order and the first match wins; getItemInfoHeight uses the
        // same order so that both methods always pick the same panel.
        if (itemObj instanceof GunItem) {
            meleePanel.renderInfo(mouseX, mouseY, item);
        }else if (itemObj instanceof ArmorItem3) {
            throwablePanel.renderInfo(mouseX, mouseY, item);
        }else if (itemObj instanceof MeleeItem) {
            weaponPanel.renderInfo(mouseX, mouseY, item);
        }else if (itemObj instanceof AttachmentItem) {
            attachmentPanel.renderInfo(mouseX, mouseY, item);
        }else if (itemObj instanceof FuelItem) {
            // Fuel items use a panel whose methods are render and getHeight rather than renderInfo
            // and getContentHeight.
            vehiclePanel.render(mouseX, mouseY, item);
        }else{
            defaultPanel.renderInfo(mouseX, mouseY, item);
        }

        GL.glPopMatrix();
    }

    public static float getItemInfoHeight(ItemStack item) {

        Item itemObj = item.getItem();

        if (itemObj instanceof GunItem) {
            return meleePanel.getContentHeight();
        }else if (itemObj instanceof ArmorItem3) {
            return throwablePanel.getContentHeight();
        }else if (itemObj instanceof MeleeItem) {
            return weaponPanel.getContentHeight();
        }else if (itemObj instanceof AttachmentItem) {
            return attachmentPanel.getContentHeight();
        }else if (itemObj instanceof FuelItem) {
            return vehiclePanel.getHeight();
        }else{
            // Any item that matches none of the listed classes uses the generic ItemInfoPanel
            // height.
            return  defaultPanel.getContentHeight();
        }
    }
}
