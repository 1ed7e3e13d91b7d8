/*
 * Holds the translated UI strings for the fast-buy screens. Each string is looked up once by key
 * through Translations.translate when the enum initialises, and getText returns that stored
 * string.
 */
package unnamed;

public enum FastBuyText {
    CREATE_NEW_BUNDLE_BUTTON(Translations.translate("fastBuy.createNewBundleButton")),
    NEW_BUNDLE_TITLE (Translations.translate("fastBuy.newBundleTitle")),
    POPUP_DELETE_INFO(Translations.translate("fastBuy.popup.deleteBundleInfo")),
    POPUP_TRADER_IS_NULL_INFO(Translations.translate("fastBuy.popup.traderIsNullInfo")),
    MENU_BUNDLE_LIST_IS_EMPTY(Translations.translate("fastBuy.menu.bundleListIsEmpty")),
    TRADER_SAVE_BUTTON(Translations.translate("fastBuy.trader.saveBundleButton"));
    private final String text;

    public String getText() {
        return text;
    }

    FastBuyText(String text1) {
        this.text = text1;
    }

}
