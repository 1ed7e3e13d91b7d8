package unnamed;

/**
 * Texts are translated once when the enum loads, so a later language change does not update them.
 */
public enum QuickUseConflict {
    FILTER_CONFLICT(I18n.translate("quickUse.filterConflict")),
    ARMOR_CONFLICT(I18n.translate("quickUse.armorConflict")),
    GAS_MASK_CONFLICT(I18n.translate("quickUse.gasMaskConflict")),
    SLOT_CONFLICT_HEADER(I18n.translate("quickUse.slotConflictHeader"));

    private final String text;
    QuickUseConflict(String text) {
        this.text = text;
    }
    public String getText() {return text;}
}
