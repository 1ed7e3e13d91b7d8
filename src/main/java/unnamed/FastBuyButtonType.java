/*
 * Lists the fast-buy button kinds, each with a fixed numeric id, and fromId maps an id back to its
 * constant by a linear scan of values().
 */
package unnamed;

public enum FastBuyButtonType {
    // меню ценника
    MENU_SORT_BUTTON(0),
    MENU_CREATE_BUNDLE_BUTTON(1),
    MENU_ADD_NEW_BUNDLE_BUTTON(2),
    BUNDLE_BUY_BUTTON(10),
    BUNDLE_EDIT_BUTTON(11),
    BUNDLE_DELETE_BUTTON(12),

    BUNDLE_INCREASE_BUTTON(13),
    BUNDLE_DECREASE_BUTTON(14),

    // ценник торговца
    TRADER_SAVE_BUNDLE(20),
    TRADER_CREATE_BUNDLE(21),
    TRADER_EDIT_BUNDLE_NAME(22),
    TRADER_BACK(23);

    public final int id;

    public int getId() {
        return id;
    }

    /**
     * The ids have gaps (0–2, 10–14, 20–23), so an id such as 3 or 15 returns null, and callers
     * must handle that.
     */
    public static FastBuyButtonType fromId(int id) {
        for (FastBuyButtonType value : FastBuyButtonType.values()) {
            if (value.id == id)
                return value;
        }
        return null;
    }

    FastBuyButtonType(int id) {
        this.id = id;
    }
}
