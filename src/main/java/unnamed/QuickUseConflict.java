/*
 * Fixed set of quick-use warning texts, each translated once when the enum initializes and
 * returned unchanged by getText.
 */
package unnamed;

public enum QuickUseConflict {
    FILTER_CONFLICT(Translations.translate("quickUse.filterConflict")),
    ARMOR_CONFLICT(Translations.translate("quickUse.armorConflict")),
    GAS_MASK_CONFLICT(Translations.translate("quickUse.gasMaskConflict")),
    SLOT_CONFLICT_HEADER(Translations.translate("quickUse.slotConflictHeader"));

    private final String text;
    QuickUseConflict(String text) {
        this.text = text;
    }
    public String getText() {return text;}
}
