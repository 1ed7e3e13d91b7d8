/*
 * Shows an item slot whose contents are a currency count: the base slot frame, then the count for
 * its stack in the trader's sell mode, with no quick-use index.
 */
package unnamed;

public class CurrencySlot extends ItemSlot2 {

    private final boolean showsBalance;
    private final Context2 currency;

    public CurrencySlot(float x, float y, float width, float height, ItemStack stack, ItemGrid2 inventory, Context2 currency, boolean showsBalance) {
        super(x, y, width, height, stack, inventory);
        this.currency = currency;
        this.showsBalance = showsBalance;
    }

    @Override
    public void drawSlot(int i, int j, boolean flag) {
        super.drawSlot(i, j, flag);
    }

    @Override
    public void drawContents() {
        drawBalance();
    }

    @Override
    public void drawQuickUseIndex() {
        // No op
    }

    public void drawBalance() {
        // Nothing is drawn without both a stack and a currency context, or when the count is zero
        // or less; otherwise the count and a fixed suffix sit 5 units from the left and 12 above
        // the bottom.
        if (stack != null && currency != null) {
            int count = currency.getCount(stack, TraderScreen.sellMode);

            if (count > 0) {
                VectorDraw.drawTextShadow("Bender", count + " \u0430.\u043f.",
                        x + ScreenScale.toScreenSize(5.0f), y + height - ScreenScale.toScreenSize(12.0f),
                        18, 0xffe663);
            }
        }
    }
}
