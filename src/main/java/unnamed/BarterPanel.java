/*
 * Renders one barter offer as a card: the result item, the player's balance against the price, a
 * four-column grid of required ingredients, a quantity spinner and an exchange button. init must
 * run before drawing, because it builds the slots, sizes the card from the ingredient count and
 * creates the spinner. The spinner's value drives the price text, each slot's requirement and
 * whether the button is enabled. Clicking the button opens a confirmation dialog through the
 * owning tab screen. onOpen sends the purchase packet for the chosen count, and its reply shows an
 * error popup on failure, then requests a refresh and recomputes the spinner limit. Moving the
 * card goes through setOffsetX and setOffsetY, which shift everything relative to the coordinates
 * captured in init.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;

public class BarterPanel extends BaseScreen implements AnimatedScreen
{
    /**
     * Card width in screen units, scaled once from 270 design units, so getWidth returns it
     * already scaled while getHeight does not.
     */
    private final float width = ScreenScale.toScreenSize(270);
    private final CardItem offer;
    /**
     * Ingredient slots in offer order; they are rebuilt by every init and laid out afresh each
     * frame by drawIngredients.
     */
    private final ArrayList<IngredientSlot> slots = new ArrayList<>();
    private final MetroTabScreen screen;
    /**
     * Created in init, so it stays null until init has run, and drawing or offsetting before then
     * would throw.
     */
    private IngredientSlot resultSlot;

    /**
     * baseX and baseY hold the position captured at the end of init; the offset setters add to
     * these rather than to x and y, so repeated offsets replace each other instead of piling up.
     */
    private float x, y, baseY, baseX;
    private boolean hovered;
    /**
     * Extra height in design units taken by the ingredient block; it stays 0 when the offer has no
     * ingredients and is added to every vertical position below that block.
     */
    private float ingredientsHeight;
    private boolean showLeftArrow, showRightArrow;

    /**
     * Quantity selector despite its name: its value multiplies the price and the requirements, and
     * its maximum comes from getMaxCraftCount.
     */
    private ValueSpinner exchangeButton;

    public BarterPanel(CardItem offer, MetroTabScreen screen)
    {
        this.offer = offer;
        this.screen = screen;
    }

    @Override
    public void init()
    {
        super.init();

        // Удаляем все виджеты перед перестроением
        widgets.clear();
        // Clearing the slots as well keeps a second init from duplicating the ingredient grid.
        this.slots.clear();

        // Строим слоты ингредиентов
        buildSlots();

        float buttonX = this.x + ScreenScale.toScreenSize(10);
        // The spinner sits 143 design units plus ingredientsHeight below the top, so buildSlots
        // has to run first to set that height.
        float spinnerY = this.y + ScreenScale.toScreenSize(143 + ingredientsHeight);
        float spinnerWidth = 250f;
        float spinnerHeight = 30f;
        float buttonHeight = 42f;

        // Создаем ValueSpinner
        exchangeButton = new ValueSpinner()
            .setButtonColor(ColorPalette.WHITE_FAINT_LOW)
            .setTextColor(ColorPalette.WHITE_OPAQUE)
            .setTrackColor(ColorPalette.WHITE_FAINT_LOW)
            .setX(buttonX)
            .setY(spinnerY)
            .setWidth(ScreenScale.toScreenSize(spinnerWidth))
            .setHeight(ScreenScale.toScreenSize(spinnerHeight))
            .setMaxValue(getMaxCraftCount());

        exchangeButton.rebuildButtons();

        // Создаем кнопку обмена
        float btnY = spinnerY + ScreenScale.toScreenSize(spinnerHeight + 5);

        // Id 0 is what onClick matches, and as the only widget added it is also widgets.get(0) in
        // drawScreen.
        TextButton2 btn = new TextButton2(
            0,
            buttonX,
            btnY,
            ScreenScale.toScreenSize(spinnerWidth),
            ScreenScale.toScreenSize(buttonHeight),
            "Обменять",
            ColorPalette.WHITE_FAINT_ALT,
            ColorPalette.WHITE_FAINT_LOW,
            ColorPalette.WHITE_OPAQUE,
            ScreenScale.toScreenSize(10)
        );

        widgets.add(btn);

        // The base position is taken after the widgets are created at these coordinates, so
        // offsets are measured from the same origin.
        this.baseY = this.y;
        this.baseX = this.x;

        // Инициализируем слот результата
        this.resultSlot = new IngredientSlot(ScreenScale.toScreenSize(65), this.offer.getIngredient(), null, false);
        this.resultSlot.setX(this.x + ScreenScale.toScreenSize(15f));
        this.resultSlot.setY(this.y + ScreenScale.toScreenSize(15f));
    }

    @Override
    public void onClick(Widget button) {
        // Acts only for the exchange button, and only when the offer is found in one of the
        // screen's categories.
        if (button.id == 0 && this.findCategory() != null) {
            StringBuilder buf = new StringBuilder();
            buf.append("После подтверждения у вас будет изъято:\n\n");

            if (this.offer.getPrice() > 0) {
                // Totals are the unit amounts times the spinner value; for example, a price of
                // 1500 with value 3 lists 4500 before formatting.
                buf.append(ClientUtils.formatThousands(this.offer.getPrice() * this.exchangeButton.getValue())).append(" а.п.");
            }
            if (!this.slots.isEmpty()) {
                this.slots.forEach((slot) -> {
                    String display = ClientUtils.getDisplayName(slot.getIngredient().getItemStack());
                    // Each ingredient line shows its per-exchange stack size times the spinner
                    // value.
                    buf.append("\n").append(display).append(' ').append(slot.getIngredient().getItemStack().stackSize * this.exchangeButton.getValue()).append(" шт.");
                });
            }

            // An offer with no price and no ingredients opens no dialog, so the click has no
            // effect.
            if (this.offer.getPrice() > 0 || !this.slots.isEmpty()) {
                this.onEvent(new ConfirmDialog(this, "Подтвердите обмен", buf.toString(), "Подтвердить", "Отмена", 0.0F, 0.0F, ColorPalette.ORANGE_FAINT_2));
            }
        }
    }

    /**
     * Scans the screen's categories for the one whose recipe list holds this exact offer object,
     * compared by reference, and returns the first match or null.
     */
    public BarterCategory findCategory() {
        Iterator iter = this.screen.categories.iterator();

        while(iter.hasNext()) {
            BarterCategory category = (BarterCategory)iter.next();
            Iterator iter2 = category.getRecipes().iterator();

            while(iter2.hasNext()) {
                CardItem item = (CardItem)iter2.next();
                if (item == this.offer) {
                    return category;
                }
            }
        }

        return null;
    }

    private void buildSlots() {
        if (!this.offer.getIngredients().isEmpty()) {
            Iterator ingredientIter = this.offer.getIngredients().iterator();

            while(ingredientIter.hasNext()) {
                Ingredient ingredient = (Ingredient)ingredientIter.next();
                this.slots.add(new IngredientSlot(56.0F, ingredient, (ItemGrid2)null, true));
            }

            // The grid is four slots wide, taking ceil(count/4) rows of 62 units plus 27 for the
            // header; for example, 5 ingredients give 2 rows and 2*62+27 = 151.
            this.ingredientsHeight = (float)((int)Math.ceil((double)((float)this.offer.getIngredients().size() / 4.0F))) * 62.0F + 27.0F;
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The exchange button is usable only while at least one exchange is selected.
        this.widgets.get(0).enabled = this.exchangeButton.getValue() > 0;
        this.drawPanel(mouseX, mouseY);
        this.hovered = this.isMouseOver(mouseX, mouseY);
    }

    public void drawPanel(int mouseX, int mouseY) {
        // The card is 228 design units tall plus the ingredient block, the same sum that getHeight
        // and isMouseOver use.
        VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, ScreenScale.toScreenSize(228.0F + this.ingredientsHeight), ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT, 1.0F);
        this.drawResultSlot(mouseX, mouseY);
        this.drawPrice();
        if (!this.slots.isEmpty()) {
            this.drawIngredients(mouseX, mouseY);
        }

        // Separator line between the info area and the spinner, which moves down with the
        // ingredient block.
        VectorDraw.fillRectOpaque(this.x + ScreenScale.toScreenSize(10.0F), this.y + ScreenScale.toScreenSize(132.0F + this.ingredientsHeight), this.width - ScreenScale.toScreenSize(20.0F), 1.0F, ColorPalette.WHITE_FAINT_ALT);

        // Отрисовываем ValueSpinner
        this.exchangeButton.drawScreen(mouseX, mouseY, 0);

        Iterator widgetIter = this.widgets.iterator();

        while(widgetIter.hasNext()) {
            Widget widget = (Widget)widgetIter.next();
            widget.render(GameClient.getInstance(), mouseX, mouseY);
            // Widgets are blocked whenever the tab screen shows an overlay, dialog or dropdown.
            widget.setBlocked(this.screen.overlay != null || this.screen.dialog != null || this.screen.dropdown != null);
        }

        // The owner sets the side arrows through setShowLeftArrow and setShowRightArrow; they are
        // drawn 43 units from the top, just inside each edge.
        if (this.showLeftArrow) {
            VectorDraw.fillPolygon(this.x + ScreenScale.toScreenSize(1.0F), this.y + ScreenScale.toScreenSize(48.0F) - ScreenScale.toScreenSize(5.0F), 4, ScreenScale.toScreenSize(16.0F), ColorPalette.SILVER, 1.0F);
        }

        if (this.showRightArrow) {
            VectorDraw.fillPolygon(this.x + this.width - ScreenScale.toScreenSize(1.0F), this.y + ScreenScale.toScreenSize(48.0F) - ScreenScale.toScreenSize(5.0F), 4, ScreenScale.toScreenSize(16.0F), ColorPalette.SILVER, 1.0F);
        }

    }

    private void drawResultSlot(int mouseX, int mouseY) {
        // The frame and tint take their color from the result item's rarity.
        int color = ColorPalette.rarityColor(this.resultSlot.getStack().getItem());
        VectorDraw.fillAndStrokeRectAlpha(this.x + ScreenScale.toScreenSize(10), this.y + ScreenScale.toScreenSize(10), this.width - ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(75), 1.0F, color, color, 0.15F);
        this.resultSlot.drawSlot(mouseX, mouseY, false);
        // The slot's enabled flag is true while any overlay, dialog or dropdown is open, and
        // IngredientSlot skips its hover effect in that state.
        this.resultSlot.setEnabled(this.screen.overlay != null || this.screen.dialog != null || this.screen.dropdown != null);
        String name = ItemDisplay.getDisplayName(this.offer.getIngredient().getItemStack());
        // Stack sizes above 1 are appended to the name as " xN".
        if (this.offer.getIngredient().getItemStack().stackSize > 1) {
            name = name + " x" + this.offer.getIngredient().getItemStack().stackSize;
        }

        // The name is centered vertically on 57.5 units by subtracting half of its measured
        // wrapped height.
        float nameHeight = VectorDraw.measureTextBoxHeight("Bender", name, 170, 18);
        VectorDraw.drawTextBoxedOutlined("Bender", name, this.x + ScreenScale.toScreenSize(85), this.y + ScreenScale.toScreenSize(57.5F) - nameHeight / 2.0F, 170, 18, color, ColorPalette.BLACK, 2.0F);
    }

    private void drawPrice() {
        // Green when the balance covers one unit of the price, red otherwise; the total uses
        // max(1, value), so a spinner at zero still shows the unit price.
        int color = MetrocraftMod.instance.getPlayerData().getSelected() >= this.offer.getPrice() ? ColorPalette.LIME : ColorPalette.DARK_RED;
        String own = ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected());
        String price = ClientUtils.formatThousands(this.offer.getPrice() * Math.max(1, this.exchangeButton.getValue()));
        WidgetRenderer.drawIconLabel(ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/moneySmall.png").intValue(), this.x + ScreenScale.toScreenSize(10), this.y + ScreenScale.toScreenSize(90), this.width - ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(30), own + " / " + price + " а.п.", ColorPalette.toFaintColor(color), color);
    }

    private void drawIngredients(int mouseX, int mouseY) {
        VectorDraw.fillAndStrokeRect(this.x + ScreenScale.toScreenSize(10.0F), this.y + ScreenScale.toScreenSize(125f), this.width - ScreenScale.toScreenSize(20f), ScreenScale.toScreenSize(this.ingredientsHeight - 5.0F), ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_LOW, 1.0F);
        VectorDraw.fillRect(this.x + ScreenScale.toScreenSize(10.0F) + 2.0F, this.y + ScreenScale.toScreenSize(125f) + 2.0F, this.width - ScreenScale.toScreenSize(20.0F) - 4.0F, ScreenScale.toScreenSize(20.0F), ColorPalette.WHITE_OPAQUE, 0.1F);
        VectorDraw.drawTextOutlined("Bender", BarterRecipeHeader.RECIPE_HEADER.getKey(), this.x + ScreenScale.toScreenSize(15f), this.y + ScreenScale.toScreenSize(136f), 16.0F, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2.0F);
        int row = 0;
        int col = 0;
        Iterator slotIter = this.slots.iterator();

        while(slotIter.hasNext()) {
            IngredientSlot slot = (IngredientSlot)slotIter.next();
            slot.setWidth(ScreenScale.toScreenSize(56.0F));
            slot.setHeight(ScreenScale.toScreenSize(56.0F));
            // Slots are 56 units on a 61-unit pitch, four per row; for example, the sixth slot
            // (index 5) lands at column 1, row 1.
            slot.setX(this.x + ScreenScale.toScreenSize(15f) + (float)col * ScreenScale.toScreenSize(61.0F));
            slot.setY(this.y + ScreenScale.toScreenSize(150f) + (float)row * ScreenScale.toScreenSize(61.0F));
            // Each slot's requirement text scales with the selected count.
            slot.setMultiplier(this.exchangeButton.getValue());
            ++col;
            if (col % 4 == 0) {
                col = 0;
                ++row;
            }

            slot.drawSlot(mouseX, mouseY, true);
            slot.setEnabled(this.screen.overlay != null || this.screen.dialog != null || this.screen.dropdown != null);
        }

    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The spinner is not in widgets, so clicks here and drags in onMouseDrag are passed to it
        // explicitly before the base handling.
        this.exchangeButton.mouseClicked(mouseX, mouseY, button);
        super.mouseClicked(mouseX, mouseY, button);
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        // Hit test over the whole card that also updates hovered as a side effect.
        return this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + ScreenScale.toScreenSize(this.ingredientsHeight + 228.0F);
    }

    public boolean isHovered() {
        return this.hovered;
    }

    /**
     * Returns unscaled design units, unlike getWidth.
     */
    public float getHeight() {
        return 228.0F + this.ingredientsHeight;
    }

    public void setOffsetY(float offset) {
        this.y = this.baseY + offset;
        // Widgets and the spinner move by the same offset from their original positions, and the
        // result slot is placed again 15 units inside the new edge.
        this.widgets.forEach((widget) -> widget.y = widget.origY + offset);
        this.resultSlot.setY(this.y + ScreenScale.toScreenSize(15.0F));
        this.exchangeButton.setOffsetY(offset);
    }

    public void setOffsetX(float offset) {
        this.x = this.baseX + offset;
        this.widgets.forEach((widget) -> widget.x = widget.origX + offset);
        this.resultSlot.setX(this.x + ScreenScale.toScreenSize(15.0F));
        this.exchangeButton.setOffsetX(offset);
    }

    public ArrayList<IngredientSlot> getIngredients() {
        return this.slots;
    }

    public ItemSlot getResultSlot() {
        return this.resultSlot;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public CardItem getOffer() {
        return this.offer;
    }

    public void setShowLeftArrow(boolean showLeftArrow) {
        this.showLeftArrow = showLeftArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public float getWidth() {
        return this.width;
    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int button, long time) {
        this.exchangeButton.mouseDragged(mouseX, mouseY, button, time);
        super.onMouseDrag(mouseX, mouseY, button, time);
    }

    /**
     * Largest affordable count: floor(balance/price) when there is a price, then the minimum with
     * each slot's floor(held/needed). For example, a balance of 250, a price of 100 and an
     * ingredient needing 3 with 7 held give min(2, 2) = 2. With no price and no ingredients the
     * result stays Integer.MAX_VALUE.
     */
    public int getMaxCraftCount() {
        int min = Integer.MAX_VALUE;
        if (this.offer.getPrice() > 0) {
            min = MathHelper.floorToInt((float)MetrocraftMod.instance.getPlayerData().getSelected() / (float)this.offer.getPrice());
        }

        IngredientSlot slot;
        for(Iterator slotIter = this.slots.iterator(); slotIter.hasNext(); min = Math.min(min, slot.getMaxCraftable())) {
            slot = (IngredientSlot)slotIter.next();
        }

        return min;
    }

    @Override
    public void onOpen() {
        // Sends the item id, the category key, the spinner count narrowed to short and the tab
        // index narrowed to byte.
        ru.cazmusw.GameClient.getSession().getConnection().getChannel().send(new BarterPurchasePacket(this.offer.getIngredient().getItemId(), this.findCategory().getKey(), (short)this.exchangeButton.getValue(), (byte)this.screen.tabIndex).setCallback((response) -> {
            // Any message other than "success" (case-insensitive) is shown in an error popup,
            // translated under the "barter." prefix.
            if (!response.getString("message").equalsIgnoreCase("success")) {
                this.screen.onEnd(new MessageDialog(this.screen, Translations.translate("popup.errorHeader"), Translations.translate("barter." + response.getString("message")), Translations.translate("popup.ok"), 0.0F, 0.0F, ColorPalette.DARK_RED_FAINT_2));
            }

            // The refresh and the new spinner limit happen after both success and failure.
            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
            this.exchangeButton.setMaxValue(this.getMaxCraftCount());
        }));
        // The dialog is cleared straight after sending, without waiting for the reply.
        this.screen.onEvent((ConfirmDialog) null);
    }

    @Override
    public void onClose() {
        // Closing only clears the screen's dialog.
        this.screen.onEvent((ConfirmDialog) null);
    }

    @Override
    public float getProgress() {
        return 0.0F;
    }

    @Override
    public void onEvent(ConfirmDialog response)
    {
        // Forwards to the owning screen; onClick uses this path to show the confirmation.
        this.screen.onEvent(response);
    }

    public ValueSpinner getExchangeButton()
    {
        return exchangeButton;
    }
}
