/*
 * Lists the perk branches of the loaded skill tree as cards, each with a column of equipped-perk
 * slots under it, plus a close button and the experience total. refresh rebuilds the buttons and
 * slots from the controller's tree; render draws nothing but the frame bracket until that tree
 * exists. Clicking a card makes its branch the controller's current tree and opens it. Clicking a
 * slot opens a PerkTreeScreen overlay for that slot, and the slots lock while any overlay is open.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class PerksScreen extends MultiPanelScreen {

    /**
     * The close button's id equals the branch count (or Integer.MAX_VALUE before the tree loads), so
     * actionPerformed sends any id past the last branch to the close path.
     */
    public final SkillTreeController perkTree = ClientManagers.PERKS.getHandler();
    /**
     * All branches' slots in one flat list, each branch's slots kept together in branch order.
     */
    private final List<PerkSlot> perkSlots = new ArrayList<>();

    @Override
    public void refresh() {
        super.refresh();
        // Both lists are cleared first so refreshing twice does not duplicate buttons or slots.
        buttons.clear();
        perkSlots.clear();
        buttons.add(new IconButton(perkTree.getSkillTree() != null ? perkTree.getSkillTree().getBranches().size() : Integer.MAX_VALUE,ScreenScale.toScreenSize(30),
                ScreenScale.toScreenSize(30), ScreenScale.toScreenSize(225),
                ScreenScale.toScreenSize(41), "Закрыть", ColorPalette.DARK_RED_FAINT_2,
                ColorPalette.CHARCOAL, ColorPalette.DARK_RED,
                ScreenScale.toScreenSize(10), resources.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png")));
        if(perkTree.getSkillTree() != null) {
            for (BranchStateData branch : perkTree.getSkillTree().getBranches()) {
                // The branch's index sets both its button id and its column: branch 2 sits at x =
                // 310 + 2 × 450 = 1210.
                int i = perkTree.getSkillTree().getBranches().indexOf(branch);
                PerkButton button = (new PerkButton(i, ScreenScale.toScreenX(310 + i * 450),
                        ScreenScale.toScreenY(258), ScreenScale.toScreenSize(400),
                        ScreenScale.toScreenSize(500), Translations.translate(String.format("perks.%s.name", branch.getBranchData().getBranchId())),
                        Color.decode("#"+branch.getBranchData().getColorHex()).getRGB(),
                        ColorPalette.BLACK_SOFT, resources.loadTexture(TexturePaths.getPerkPath(branch.getBranchId()))));
                buttons.add(button);
                // Where this branch's slots begin in the flat list. With 3 slots in the first
                // branch, the second branch starts at 3.
                int offset = perkSlots.size();
                // Empty placeholders stacked upward from y 848, 80 units apart: slot 0 at 848,
                // slot 3 at 608.
                for (int j = 0; j < branch.getBranchData().getSlotCount(); j++) {
                    perkSlots.add(new PerkSlot(j, branch.getBranchData().getBranchId(),
                            ScreenScale.toScreenX(310 + i * 450),
                            ScreenScale.toScreenY(848-j*80), ScreenScale.toScreenSize(75),
                            ColorPalette.LIME_FAINT, ColorPalette.LIME, ScreenScale.toScreenSize(325), null));
                }
                for (EquippedPerkData equippedPerkData : branch.getSlotsPerks()) {
                    // The index is relative to where this branch's slots start in the list.
                    int id = offset + equippedPerkData.getBranchSlotIndex();
                    // Replaces the placeholder in place. An index at or past the branch's slot
                    // count would land in the next branch's range or throw
                    // IndexOutOfBoundsException.
                    perkSlots.set(id, new PerkSlot(id, branch.getBranchData().getBranchId(), ScreenScale.toScreenX(310 + i * 450),
                            ScreenScale.toScreenY(848-equippedPerkData.getBranchSlotIndex()*80), ScreenScale.toScreenSize(75),
                            ColorPalette.LIME_FAINT, ColorPalette.LIME, ScreenScale.toScreenSize(325), equippedPerkData.findPerk(perkTree.listTreeNodes())));
                }
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        // The frame is opened and closed even when there is no tree, so the begin and end calls
        // stay paired.
        VectorDraw.beginFrame();
        if(perkTree.getSkillTree() != null) {
            super.render(mouseX, mouseY, partialTick);
            drawBackground();
            WidgetRenderer.drawIconLabel(resources.loadTexture("./resources/assets/metro/textures/gui/icons/experience.png"),
                    ScreenScale.toScreenRight(1715), ScreenScale.toScreenSize(30), ScreenScale.toScreenSize(175), ScreenScale.toScreenSize(41),
                    ClientUtils.formatThousands(perkTree.getSkillTree().getExperience()), ColorPalette.CHARCOAL, ColorPalette.ORANGE_ALT);
            renderSuper(mouseX, mouseY, partialTick);
            if (!perkSlots.isEmpty()) {
                for (PerkSlot perkSlot : perkSlots) {
                    // Slots ignore the pointer while an overlay is on top.
                    perkSlot.setLocked(overlay != null);
                    perkSlot.render(mouseX, mouseY);
                }
            }
            buttons.forEach(b -> b.setHovered(overlay != null));
            updateOverlay(mouseX, mouseY, partialTick);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void actionPerformed(Widget guiEvent) {
        // With 3 branches, ids 0 to 2 open a tree and the close button's id 3 falls to the else
        // branch.
        if (perkTree.getSkillTree() != null && guiEvent.id <= perkTree.getSkillTree().getBranches().size() - 1) {
            perkTree.setTreeName(perkTree.getSkillTree().getBranches().get(guiEvent.id).getBranchId());
            perkTree.openPerkTree(game);
        } else {
            game.displayScreen(null);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Only the left button opens a slot, and only the first hovered slot in list order, since
        // the loop returns right after.
        if(mouseButton == 0) {
            for (PerkSlot perkSlot : perkSlots) {
                if(perkSlot.isHovered(mouseX, mouseY)){
                    Notifications.play(SoundEvent.BUTTON_CLICK);
                    setOverlay(new PerkTreeScreen(this, perkSlot.getId(), perkSlot.getBranchId()));
                    return;
                }
            }
        }
    }
}
