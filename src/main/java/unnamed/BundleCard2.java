/*
 * Draws a large shop card for one item definition: a rarity-coloured frame, a centred icon that
 * tilts and grows as the hover progress rises, a buy hint, the title, the price and badges for
 * binding and item count. The constructor reads price, override price and binding from the item
 * once. handleMouse repaints everything each time it runs while visible, in the order frame, icon,
 * buy hint, drawLabel, drawDetails, then a dark veil when disabled. setOffsetY moves the card
 * relative to baseY, the y given at construction.
 */
package unnamed;

public class BundleCard2 extends TextButton2 {

    private final boolean personal;
    private final int iconId;
    private final int price;
    private final int oldPrice;
    private final ItemDefinition item;
    private final float baseY;
    /** Size of the icon against its full 256 units; smaller cards set a smaller one. */
    private float scale = 1.0F;

    /**
     * Colours come from the rarity of the item resolved against game.player, and the id passed up
     * is the item index, so the widget id equals that index.
     */
    public BundleCard2(float x, float y, float w, float h, ItemDefinition item, int iconId) {
        super(item.getIndex(), x, y, w, h, Translations.translate(item.resolveModel(game.player).getTranslationKey()),
                ColorPalette.rarityFaintColor(item.resolveModel(game.player).getItem()),
                ColorPalette.CHARCOAL,
                ColorPalette.rarityColor(item.resolveModel(game.player).getItem()),
                ScreenScale.toScreenSize(25F));
        this.item = item;
        this.iconId = iconId;
        this.baseY = y;
        this.originHeight = h;
        this.personal = item.isModelBound();
        // price holds the base width value and oldPrice the override width; an override above zero
        // switches drawLabel to its discounted layout.
        this.price = item.getBaseWidth();
        this.oldPrice = item.getOverrideWidth();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (visible) {
            updateHover(mouseX, mouseY);

            VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height, fillColor, borderColor, hoverColor, cornerRadius, alpha);

            // The faint inner fill sits one unit inside the frame; the next fill adds up to 10%
            // hover tint, e.g. 0.05 alpha at hoverProgress 0.5.
            VectorDraw.fillRect(x + 1, y + 1, width - 1, height - 1, hoverColor, 0.05F);

            VectorDraw.fillRect(x, y, width, height, hoverColor, 0.10F * hoverProgress);

            // The transform is saved and restored so the rotation and scale apply only to the
            // icon; translating to the card centre lets drawImageCentered use 0,0. At full hover
            // the icon is scaled by 1.05 and rotated by 4.
            VectorDraw.save();
            VectorDraw.translate(x + width / 2.0f,
                    y + height / 2.0f);
            VectorDraw.rotate(4F * hoverProgress);
            VectorDraw.scale(1 + 0.05f * hoverProgress, 1 + 0.05f * hoverProgress);
            // The icon side is 256 design units times scale, so a scale of 0.5 gives 128.
            VectorDraw.drawImageCentered(iconId, 0, 0, ScreenScale.toScreenSize(256F * scale), ScreenScale.toScreenSize(256F * scale));
            VectorDraw.restore();

            // The buy hint is anchored to the bottom-right corner, 110 units in from the right
            // edge and 42 up from the bottom.
            WidgetRenderer.drawIconLabel(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/LMB.png").intValue(), x + width - ScreenScale.toScreenSize(110), y + height - ScreenScale.toScreenSize(42), ScreenScale.toScreenSize(100), ScreenScale.toScreenSize(32),
                    "Купить",
                    ColorPalette.CHARCOAL,
                    ColorPalette.SILVER);

            drawLabel();

            drawDetails();

            // Drawn last so the 75% black veil covers every earlier layer of a disabled card.
            if (!enabled) {
                VectorDraw.fillRect(x, y, width, height, 0x000000, 0.75F);
            }
        }
    }

    @Override
    public void drawLabel() {
        // When oldPrice is above zero, the large figure shows oldPrice and the struck line shows
        // price; otherwise only price is drawn, at size 48 instead of 36.
        String oldPriceStr = oldPrice > 0 ? price + " руб." : (oldPrice) + " руб.";
        String priceStr = oldPrice > 0 ? oldPrice + " руб." : price + " руб.";

        VectorDraw.drawTextBoxed("BenderBold", displayString, x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(22), 320F, 24F, -1);

        // a discounted bundle shows the original price struck through above the current one
        if (oldPrice > 0) {
            VectorDraw.drawText("BenderBold", ChatColor.STRIKETHROUGH + oldPriceStr, x + ScreenScale.toScreenSize(10), y + height - ScreenScale.toScreenSize(56), 18f, ColorPalette.SILVER);
        }

        VectorDraw.drawText("BenderBold", priceStr, x + ScreenScale.toScreenSize(10), y + height - ScreenScale.toScreenSize(32), oldPrice > 0 ? 36F : 48F, 0xF18945);
    }

    protected void drawDetails() {
        int textColor = personal ? ColorPalette.ORANGE_ALT : ColorPalette.SILVER;
        int iconId = personal ? game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/personal.png") : game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/transferable.png");

        // The title is measured with the same box width 320 and size 24 used in drawLabel, so the
        // badge rows start below however many lines the title wraps to.
        float textHeight = VectorDraw.measureTextBoxHeight("BenderBold", displayString, 320F, 24F);

        WidgetRenderer.drawIconLabel(iconId, x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(15) + textHeight, ScreenScale.toScreenSize(170), ScreenScale.toScreenSize(30),
                personal ? "Персональный" : "Передаваемый",
                ColorPalette.CHARCOAL, textColor);

        // The count badge width grows with its text: 45 units for the icon and padding plus the
        // measured width of the count string.
        WidgetRenderer.drawIconLabel(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/items.png").intValue(), x + ScreenScale.toScreenSize(10), y + ScreenScale.toScreenSize(50) + textHeight,
                ScreenScale.toScreenSize(45) + VectorDraw.measureTextWidth("Bender", item.getHeight() + " шт.", 18F),
                ScreenScale.toScreenSize(30),
                item.getHeight() + " шт.",
                ColorPalette.CHARCOAL,
                ColorPalette.SILVER);
    }

    public String getName() {
        return displayString;
    }

    /**
     * Returns the base value, which is the struck-through figure when the override is above zero.
     */
    public int getPrice() {
        return price;
    }

    // moves the card vertically relative to its initial position
    @Override
    public void setOffsetY(float offset) {
        this.y = baseY + offset;
    }

    public ItemDefinition getItem() {
        return item;
    }
}
