/*
 * Asks the player to confirm learning one perk. The confirm button (widget id 0) or Enter sends
 * the learn request through the perk controller and then calls the parent screen's onOpen. Any
 * other button, or Escape, calls the parent's onClose.
 */
package unnamed;

import java.util.ArrayList;

public class SkillLearnConfirmPopup extends ConfirmDialog {
    /**
     * Fetched from the PERKS manager when the popup is built; it must be a SkillTreeController or
     * the cast throws.
     */
    public final SkillTreeController tree = (SkillTreeController) ClientManagers.PERKS.getHandler();
    private final AnimatedScreen parentScreen;
    private final PerkData skillNode;
    private final ArrayList<ItemRequirementButton> buttons = new ArrayList<>();

    public SkillLearnConfirmPopup(AnimatedScreen parentScreen,
                                  String message,
                                  PerkData skillNode) {
        super(
            parentScreen,
            Translations.translate("perks.popup.confirmLearn"),
            message,
            "Подтвердить",
            "Отмена",
            0,
            0,
            ColorPalette.ORANGE_FAINT_2
        );
        this.parentScreen = parentScreen;
        this.skillNode = skillNode;
    }

    @Override
    public void onEvent(Widget widget) {
        // Any widget whose id is not 0 counts as cancel.
        if (widget.id == 0) {
            tree.learnSkill(skillNode);
            parentScreen.onOpen();
        } else {
            parentScreen.onClose();
        }
    }

    @Override
    public void keyTyped(char character, int keyCode) {
        // 28 = Enter, 1 = Escape
        if (keyCode == 28) {
            tree.learnSkill(skillNode);
            parentScreen.onOpen();
        } else if (keyCode == 1) {
            parentScreen.onClose();
        }
    }
}
