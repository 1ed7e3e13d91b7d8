/*
 * Draws a compact horizontal shop card for one item: a fixed amber frame, a square icon well on
 * the left holding a 90-unit icon, and to its right the title, a personal or transferable badge
 * and the price. Values are read once in the constructor. handleMouse repaints frame, tint, icon,
 * label and badge in that order, adding a dark veil last when the card is disabled.
 */
package unnamed;

public class CompactBundleCard extends TextButton2 {

    private final boolean personal;
    private final BasicItem2 item;
    private final int iconId;
    private final int price;
    private final int oldPrice;

    public CompactBundleCard(float x, float y, float w, float h, BasicItem2 item, int iconId) {
        super(item.getIndex(), x, y, w, h, Translations.translate(item.resolveModel(game.player).getTranslationKey()),
                ColorPalette.AMBER_FAINT,
                ColorPalette.CHARCOAL,
                ColorPalette.AMBER,
                ScreenScale.toScreenSize(25F));
        this.item = item;
        this.iconId = iconId;
        this.personal = item.isModelBound();
        this.price = item.getBaseWidth();
        this.oldPrice = item.getOverrideWidth();
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (visible) {
            boolean hovered = isMouseOver(mouseX, mouseY);
            updateHover(mouseX, mouseY);

            VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height, fillColor, borderColor, hoverColor, cornerRadius, alpha);

            // The icon well is a square of side height - 4, inset 2 units from the top-left, so
            // its size follows the card height.
            VectorDraw.fillRect(x + 2, y + 2, height - 4, height - 4, hoverColor, 0.10F);

            // The full-card tint shows while hovered, or when the enabled check passes and the
            // card is not blocked; with a null check only hover applies.
            if (hovered || (enabledCheck != null && enabledCheck.test(this) && !blocked)) {
                VectorDraw.fillRect(x, y, width, height, hoverColor, 0.10F);
            }

            VectorDraw.drawImageAt(iconId, x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(5), ScreenScale.toScreenSize(90), ScreenScale.toScreenSize(90));

            drawLabel();

            drawDetails();

            if (!enabled) {
                VectorDraw.fillRect(x, y, width, height, 0x000000, 0.75F);
            }
        }
    }

    @Override
    public void drawLabel() {
        // When oldPrice is above zero, the large price shows oldPrice and the struck one shows
        // price, as in the large card.
        String oldPriceStr = oldPrice > 0 ? price + " руб." : (oldPrice) + " руб.";
        String priceStr = oldPrice > 0 ? oldPrice + " руб." : price + " руб.";

        // Measured at the same size 28 as the drawn price, so the struck figure starts 5 units
        // past its end.
        float priceWidth = VectorDraw.measureTextWidth("BenderBold", priceStr, 28F);

        VectorDraw.drawText("BenderBold", displayString, x + ScreenScale.toScreenSize(110), y + ScreenScale.toScreenSize(22), 24F, -1);

        // the struck-through original price is placed right after the current price
        if (oldPrice > 0) {
            VectorDraw.drawText("BenderBold", ChatColor.STRIKETHROUGH + oldPriceStr, x + ScreenScale.toScreenSize(115 + priceWidth), y + height - ScreenScale.toScreenSize(21), 18f, 0xA7A7A7);
        }

        VectorDraw.drawText("BenderBold", priceStr, x + ScreenScale.toScreenSize(110), y + height - ScreenScale.toScreenSize(23), 28f, 0xFFAA2A);
    }

    public void drawDetails() {
        int textColor = personal ? ColorPalette.ORANGE_ALT : ColorPalette.SILVER;

        // The badge behind the binding text uses the faint form of the text colour, at half alpha.
        VectorDraw.fillAndStrokeRectAlpha(x + ScreenScale.toScreenSize(110), y + ScreenScale.toScreenSize(36), ScreenScale.toScreenSize(122), ScreenScale.toScreenSize(22), 1F, ColorPalette.toFaintColor(textColor),
                ColorPalette.toFaintColor(textColor), 0.50F);

        VectorDraw.drawText("BenderBold", personal ? "Персональный" : "Передаваемый", x + ScreenScale.toScreenSize(115), y + ScreenScale.toScreenSize(47), 16F, textColor);
    }

    public String getName() {
        return displayString;
    }

    public int getPrice() {
        return price;
    }

    public BasicItem2 getItem() {
        return item;
    }
}
