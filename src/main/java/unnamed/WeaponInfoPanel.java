/*
 * Draws the tooltip used for MeleeItem stacks: a title bar, a box with binding state and weight,
 * and a damage row taken from the item as a ChargedWeapon. It overrides both renderInfo and
 * getContentHeight and keeps its own contentHeight field, because the parent's field is private.
 */
package unnamed;

public class WeaponInfoPanel extends ItemInfoPanel {

    /**
     * Separate from the parent's private field; only this class's getContentHeight reads it.
     */
    private float contentHeight;

    @Override
    public void renderInfo(int mouseX, int mouseY, ItemStack item) {

        // The item must be both a MeleeItem and a ChargedWeapon; otherwise the casts here and
        // below throw ClassCastException.
        MeleeItem gun = (MeleeItem) item.getItem();

        float startX = mouseX + ScreenScale.toScreenSize(15);
        float startY = mouseY;

        float width = 297f;

        VectorDraw.fillAndStrokeRect(startX, startY, ScreenScale.toScreenSize(300f), ScreenScale.toScreenSize(33), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

        ChargedWeapon gi = (ChargedWeapon) item.getItem();

        float damage = gi.getWeaponDamage();
        float heightOfLabels = 20f;

        String title = gun.getDisplayName(item);

        // Unlike the parent, only a null display name falls back to the plain name.
        if (title == null) title = gun.getName();

        float t = VectorDraw.measureTextWidth("Bender", title, heightOfLabels);
        float proportion = 1;

        // Same shrink rule as the parent: a title wider than 288 units is scaled by 300 divided by
        // its width.
        if (t + ScreenScale.toScreenSize(12) > ScreenScale.toScreenSize(300f)) {
            proportion = ScreenScale.toScreenSize(300f) / t;
        }

        VectorDraw.drawText("Bender", title, startX + ScreenScale.toScreenSize(5), startY + ScreenScale.toScreenSize(16), heightOfLabels * proportion, ColorPalette.rarityRawColor(item.getItem()));

        startY += ScreenScale.toScreenSize(32);

        float descSize = 16;

        VectorDraw.fillAndStrokeRect(startX, startY, ScreenScale.toScreenSize(300f), ScreenScale.toScreenSize(36), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

        // PERSONAL is checked first, so a personal item never shows the NOT_DROPPED label;
        // untagged items are shown as droppable.
        if (gi.getTags().contains(ItemBinding2.PERSONAL)) {
            VectorDraw.drawText("Bender", "Персональный", startX + ScreenScale.toScreenSize(5), startY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
            VectorDraw.drawTextLine("Bender", ItemBinding2.isBound(item) ? ItemBinding2.getOwnerName(item) : "при использ.", startX + ScreenScale.toScreenSize(width), startY + ScreenScale.toScreenSize(11), descSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);
        }else if (gi.getTags().contains(ItemBinding2.NOT_DROPPED)) {
            VectorDraw.drawText("Bender", "Невыпадающий", startX + ScreenScale.toScreenSize(5), startY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
        }else{
            VectorDraw.drawText("Bender", "Выпадающий", startX + ScreenScale.toScreenSize(5), startY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
        }

        VectorDraw.drawText("Bender", "Вес", startX + ScreenScale.toScreenSize(5), startY + ScreenScale.toScreenSize(26), descSize, 0xC0C0C0);
        // The scale value is joined to the string as is, without the one-decimal formatting or the
        // stack-size multiplication used by the parent.
        VectorDraw.drawTextLine("Bender", gi.getScale() + " кг", startX + ScreenScale.toScreenSize(width), startY + ScreenScale.toScreenSize(26), descSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);

        float textSize = 18f;

        float boxWidth = ScreenScale.toScreenSize(300);
        float boxHeight = ScreenScale.toScreenSize(26);
        // The damage row starts 34 units below the info box top, two units under the 36-unit box.
        float startY2 = (startY + ScreenScale.toScreenSize(34));

        VectorDraw.fillAndStrokeRect(startX, startY2, boxWidth, boxHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

        VectorDraw.drawText("Bender", "Урон: ", startX + ScreenScale.toScreenSize(4), startY2 + ScreenScale.toScreenSize(13), textSize, 0xC0C0C0);
        VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(damage), startX + ScreenScale.toScreenSize(width), startY2 + ScreenScale.toScreenSize(13), textSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);

        // With a screen scale of 1 this is 32 + 34 = 66, measured to the top of the damage row.
        contentHeight = startY2 - mouseY;

    }

    @Override
    public float getContentHeight() {
        return contentHeight;
    }

}
