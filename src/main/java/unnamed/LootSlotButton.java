/*
 * A TextButton2 that paints one loot slot from a Cooldown: its item, price, remaining time and
 * whether it has been bought. All state is fixed in the constructor, so a slot changes only when
 * the screen builds a new one. handleMouse draws the frame, the hover tint and the item icon, then
 * calls drawLabel, which shows either the price and timer or a bought notice. Purchased slots draw
 * in red and report no mouse-over.
 */
package unnamed;

public class LootSlotButton extends TextButton2 {
    private final String timeText;
    private final int price;
    private final String label2;
    private final ItemStack item;
    private final boolean purchased;
    private final boolean firstPair;

    /**
     * The cooldown supplies every value: getIndex becomes the price, getOwner the item and
     * isActive the purchased flag. The item's rarity picks the fill and hover colours. Indices 0
     * and 1 set firstPair, which is passed to getMillisUntilReset and also picks the bought text.
     * The duration is formatted once here, so the timer text does not tick until the slot is
     * rebuilt.
     */
    public LootSlotButton(int index,float x,float y,String label, Cooldown cooldown) {
        super(index, x, y, ScreenScale.toScreenSize(380), ScreenScale.toScreenSize(394), label, ColorPalette.rarityFaintColor(cooldown.getOwner().getItem()), ColorPalette.SLATE_DARK,ColorPalette.rarityColor(cooldown.getOwner().getItem()), ScreenScale.toScreenSize(25));
        this.label2=label;
        this.price=cooldown.getIndex();
        this.item=cooldown.getOwner();
        this.purchased=cooldown.isActive();
        this.firstPair=index == 0 || index == 1;
        this.timeText=ClientUtils.formatDuration(cooldown.getMillisUntilReset(firstPair));
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if(visible){
            updateHover(mouseX,mouseY);
            // A purchased slot swaps the border and hover colours for the red pair, so its hover
            // tint is red as well.
            VectorDraw.fillAndStrokeRectWithInsetCorners(this.x, this.y, this.width, this.height, this.fillColor,purchased?ColorPalette.RED_FAINT_2: this.borderColor,purchased?ColorPalette.RED_ALT: this.hoverColor, this.cornerRadius,this.alpha, 2);
            // The base tint at 5% alpha is always drawn. The next fill adds up to 10% more, scaled
            // by hoverProgress, so 0.5 adds 5%.
            VectorDraw.fillRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4,purchased?ColorPalette.RED_ALT: this.hoverColor,0.05f);
            VectorDraw.fillRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4,purchased?ColorPalette.RED_ALT: this.hoverColor,0.1f * this.hoverProgress);
            // The icon and the buy hint are drawn only for unpurchased slots.
            if(!purchased){
                VectorDraw.save();
                // The translate to the centre comes first so rotate and scale pivot on the middle
                // of the slot. At hoverProgress 1 the icon rotates by 4 and scales to 1.05. save
                // and restore keep this transform out of the label drawing.
                VectorDraw.translate(this.x + this.width / 2, this.y + this.height / 2);
                VectorDraw.rotate(4f * this.hoverProgress);
                VectorDraw.scale(1.0f + 0.05f * this.hoverProgress, 1.0f + 0.05f * this.hoverProgress);
                VectorDraw.drawImageCentered(this.game.getTextureCache().loadTexture(TexturePaths.getItemIcon(this.item)), 0, 0, ScreenScale.toScreenSize(128), ScreenScale.toScreenSize(128));
                VectorDraw.restore();
                WidgetRenderer.drawIconLabel(this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/LMB.png"), this.x + this.width - ScreenScale.toScreenSize(110), this.y + this.height - ScreenScale.toScreenSize(42), ScreenScale.toScreenSize(100), ScreenScale.toScreenSize(32), "Купить", ColorPalette.CHARCOAL,ColorPalette.SILVER);
            }
            drawLabel();
            if(!this.enabled){
                // Disabled slots get a 75% black cover drawn last, over the label.
                VectorDraw.fillRect(this.x,this.y,this.width,this.height,0,0.75f);
            }
        }
    }

    @Override
    public void drawLabel() {
        if(!purchased){
            VectorDraw.setTextAlignMiddleCenter();
            VectorDraw.drawTextBoxed("BenderBold", this.item.getDisplayName(), this.x + ScreenScale.toScreenSize(10), this.y + ScreenScale.toScreenSize(24), ScreenScale.toVirtualSize(this.width) - 20.0F, 32.0F, ColorPalette.WHITE_OPAQUE);
            VectorDraw.setTextAlignMiddleLeft();
            VectorDraw.drawText("BenderBold",price+" о.п",this.x + ScreenScale.toScreenSize(10), this.y + this.height - ScreenScale.toScreenSize(32), 48, ColorPalette.ORANGE_ALT);
            // The timer chip is 45 scaled units plus the measured text width at size 18, so the
            // chip fits its text.
            WidgetRenderer.drawIconLabel(this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/timer.png"), this.x + ScreenScale.toScreenSize(10), this.y + this.height - ScreenScale.toScreenSize(90), ScreenScale.toScreenSize(45) + VectorDraw.measureTextWidth("Bender",timeText,18), ScreenScale.toScreenSize(30), timeText, ColorPalette.SLATE_DARK, ColorPalette.ORANGE_ALT);
        }else{
            // firstPair slots say that only automatic renewal brings a new item, while the other
            // slots also mention refreshing the assortment.
            VectorDraw.drawTextBoxedAligned("Bender","Для получения нового предмета,\n"+ (firstPair?"нужно дождаться автоматического обновления":
                    "нужно обновить ассортимент или дождаться автоматического обновления"), this.x + ScreenScale.toScreenSize(20), this.y + ScreenScale.toScreenSize(48),
                    ScreenScale.toVirtualSize(this.width) - 40.0F, 20.0F, 10987431, GuiUtil.TextAlign.CENTERED);
            VectorDraw.drawTextBoxedAligned("BenderBold","ПРЕДМЕТ\nВЫКУПЛЕН", this.x + ScreenScale.toScreenSize(20), this.y + ScreenScale.toScreenSize(185),
                    ScreenScale.toVirtualSize(this.width) - 40.0F, 56.0F, ColorPalette.RED_ALT, GuiUtil.TextAlign.CENTERED);
            // On a bought slot the timer sits 40 units from the bottom instead of 90, since no
            // price line is drawn.
            WidgetRenderer.drawIconLabel(this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/timer.png"), this.x + ScreenScale.toScreenSize(10), this.y + this.height - ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(45) + VectorDraw.measureTextWidth("Bender",timeText,18), ScreenScale.toScreenSize(30), timeText, ColorPalette.SLATE_DARK, ColorPalette.ORANGE_ALT);
        }

    }

    public int getPrice(){
        return this.price;
    }

    public String getLabel(){
        return this.label2;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean isPurchased() {
        return purchased;
    }

    @Override
    public boolean isMouseOver(int mouseX, int mouseY) {
        // Purchased slots never count as hovered here, so hover effects that rely on this check
        // stay off for them.
        return super.isMouseOver(mouseX, mouseY) && !purchased;
    }
}
