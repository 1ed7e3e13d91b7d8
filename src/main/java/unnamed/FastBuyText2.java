/*
 * Holds the fast-buy UI strings. Each constant translates its key once, when the enum class is
 * initialized, and getText returns that stored string from then on.
 */
package unnamed;

public enum FastBuyText2 {
    // MENU
    CREATE_NEW_BUNDLE_BUTTON(Translations.translate("fastBuy.createNewBundleButton")),
    NEW_BUNDLE_TITLE(Translations.translate("fastBuy.newBundleTitle")),

    // POPUP
    POPUP_DELETE_INFO(Translations.translate("fastBuy.popup.deleteBundleInfo")),
    POPUP_TRADER_IS_NULL_INFO(Translations.translate("fastBuy.popup.traderIsNullInfo")),

    MENU_BUNDLE_LIST_IS_EMPTY(Translations.translate("fastBuy.menu.bundleListIsEmpty")),

    // TRADER SLOT
    TRADER_SAVE_BUTTON(Translations.translate("fastBuy.trader.saveBundleButton"));

    private final String text;
    public String getText() {
        return text;
    }

    FastBuyText2(String text) {
        this.text = text;
    }
}
