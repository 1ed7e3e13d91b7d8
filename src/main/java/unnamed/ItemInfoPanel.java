/*
 * Draws a hover tooltip for an item to the right of the cursor as stacked boxes: a title bar, then
 * for MetroItem stacks a box with binding state, total weight and an optional description, plus
 * two effect rows for consumables. renderInfo records how far the drawing extends below the
 * cursor, and getContentHeight returns the value from the latest call, so it only makes sense
 * after rendering.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ItemInfoPanel {

    public static final GameClient renderer = GameClient.getInstance();

    public float posX;
    public float posY;
    /**
     * Distance from the cursor y to the last drawY reached, set at the end of each renderInfo
     * call.
     */
    private float contentHeight;

    public void renderInfo(int mouseX, int mouseY, ItemStack item) {

        Item itemObj = item.getItem();

        // The tooltip begins 15 scaled units right of the cursor, with its top at cursor height.
        float startX = mouseX + ScreenScale.toScreenSize(15);
        float startY = mouseY;

        float width = 297f;

        VectorDraw.fillAndStrokeRect(startX, startY, ScreenScale.toScreenSize(300f), ScreenScale.toScreenSize(33), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

        float heightOfLabels = 20f;
        float drawY = startY;

        String title = item.getName();

        if (itemObj instanceof MetroItem weapon) title = weapon.getDisplayName(item);
        // The display name is dropped when it is null, empty or the literal text "null", and the
        // stack's own name is used instead.
        if (title == null || title.isEmpty() || title.equals("null")) title = item.getName();

        float baseWidth = VectorDraw.measureTextWidth("Bender", title, heightOfLabels);
        // A title is shrunk once it plus 12 units of padding would exceed the 300-unit box; for
        // example a 400-unit-wide title gives 300 / 400 = 0.75, so the font falls from 20 to 15.
        boolean overflow = baseWidth + ScreenScale.toScreenSize(12) > ScreenScale.toScreenSize(300f);

        float proportion = 1;

        if (overflow) {
            proportion = ScreenScale.toScreenSize(300f) / baseWidth;
        }

        VectorDraw.drawText("Bender", title, startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(16), heightOfLabels * proportion, ColorPalette.rarityRawColor(item.getItem()));

        drawY += ScreenScale.toScreenSize(32);

        if (itemObj instanceof MetroItem) {

            MetroItem item1 = (MetroItem) item.getItem();

            String description = ((MetroItem) itemObj).getDescription();
            float descSize = 16;
            float descHeight = 14;

            // A description needs a second line, so the info box grows from 22 + 14 to 22 + 28
            // units.
            if (description != null && !description.isEmpty()) descHeight = 28f;

            VectorDraw.fillAndStrokeRect(startX, drawY, ScreenScale.toScreenSize(300f), ScreenScale.toScreenSize(22) + ScreenScale.toScreenSize(descHeight), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

            // Personal items show their owner, or a placeholder before binding; other items show
            // whether they drop.
            if (item1.getTags().contains(ItemBinding2.PERSONAL)) {
                VectorDraw.drawText("Bender", "Персональный", startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
                VectorDraw.drawTextLine("Bender", ItemBinding2.isBound(item) ? ItemBinding2.getOwnerName(item) : "при использ.", startX + ScreenScale.toScreenSize(width), drawY + ScreenScale.toScreenSize(11), descSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);
            }else{
                if(ItemBinding2.isDroppable(item)){
                    VectorDraw.drawText("Bender", "Выпадающий", startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
                }else{
                    VectorDraw.drawText("Bender", "Невыпадающий", startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(11), descSize, 0xC0C0C0);
                }
            }

            // getScale is shown as weight per item and multiplied by stack size, so a scale of 0.5
            // with 3 items prints 1.5 кг.
            float weight = ((MetroItem) itemObj).getScale();

            VectorDraw.drawText("Bender", "Вес", startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(26), descSize, 0xC0C0C0);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(weight * item.stackSize) + " кг", startX + ScreenScale.toScreenSize(width), drawY + ScreenScale.toScreenSize(26), descSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);

            // Moves past the weight row so an optional description row and the consumable boxes
            // start lower.
            drawY += ScreenScale.toScreenSize(14);

            if (description != null && !description.isEmpty()) {
                VectorDraw.drawText("Bender", "Описание", startX + ScreenScale.toScreenSize(5), drawY + ScreenScale.toScreenSize(26), descSize, 0xC0C0C0);
                VectorDraw.drawTextLine("Bender", description, startX + ScreenScale.toScreenSize(width), drawY + ScreenScale.toScreenSize(26), descSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);
                drawY += ScreenScale.toScreenSize(14);
            }

            float boxWidth =  ScreenScale.toScreenSize(300);
            float boxHeight = ScreenScale.toScreenSize(26);
            float fontSize = 18;

            if(itemObj instanceof ConsumableItem item2) {

                float startY2 = (drawY + ScreenScale.toScreenSize(20));

                VectorDraw.fillAndStrokeRect(startX, startY2, boxWidth, boxHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

                VectorDraw.drawText("Bender", "Здоровье: ", startX + ScreenScale.toScreenSize(4), startY2 + ScreenScale.toScreenSize(13), fontSize, 0xC0C0C0);
                // Health is shown as getDamage() times 4 per second, coloured by whether getDamage
                // is positive; for example a value of 2 prints +8.
                VectorDraw.drawTextLine("Bender", "+" + (item2.getDamage() * 4) + " хп/сек", startX + ScreenScale.toScreenSize(width), startY2 + ScreenScale.toScreenSize(13), fontSize, item2.getDamage() > 0 ? ColorPalette.POSITIVE : ColorPalette.NEGATIVE, GuiUtil.TextAlign.RIGHT);

                // Each new row starts one unit higher than the previous box's bottom, so the two
                // boxes share a border line.
                startY2 += boxHeight - 1;

                VectorDraw.fillAndStrokeRect(startX, startY2, boxWidth, boxHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1);

                VectorDraw.drawText("Bender", "Время действия: ", startX + ScreenScale.toScreenSize(4), startY2 + ScreenScale.toScreenSize(13), fontSize, 0xC0C0C0);
                // Duration is getCount() divided by 4, for example 40 shows as 10 seconds.
                VectorDraw.drawTextLine("Bender", (item2.getCount() / 4) + " сек", startX + ScreenScale.toScreenSize(width), startY2 + ScreenScale.toScreenSize(13), fontSize, 0xFFFFFF, GuiUtil.TextAlign.RIGHT);

                drawY = startY2;
            }
        }

        // The height runs to the top of the last drawn row, not to its bottom.
        contentHeight = drawY - mouseY;
    }

    public float getContentHeight() {
        return contentHeight;
    }
}
