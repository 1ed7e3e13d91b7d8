/*
 * Shows the perks of one branch in three columns by perk type, with a back button, and forwards
 * mouse and wheel events to every column. refresh fetches the branch's nodes from the shared
 * controller, fills each perk's item slots and rebuilds the columns, each holding only owned perks
 * of type 0, 1 or 2. render dims the screen, draws the columns, then a tooltip for each hovered
 * slot, all inside one vector frame. The back button and Escape both reopen the perk tree when the
 * parent is an OutpostMapScreen and the skill tree otherwise.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PerkTreeScreen extends MultiPanelScreen {
    public final SkillTreeController perks = (SkillTreeController) ClientManagers.PERKS.getHandler();

    public int branchIndex;
    public String branchId;
    public List<PerkData> perkList;
    public List<PerkColumn> columns = new ArrayList<>();

    public PerkTreeScreen(Screen parent, int branchIndex, String branchId) {
        super(parent);

        this.branchIndex = branchIndex;
        this.branchId = branchId;
    }

    @Override
    public void refresh() {
        super.refresh();

        // Both lists are cleared first so repeated refreshes don't stack buttons or columns.
        buttons.clear();
        columns.clear();

        perkList = perks.getNodesFor(branchId);

        // Id 0 is the value onEvent checks to go back.
        TextButton2 backButton = new TextButton2(0, ScreenScale.toScreenX(747), ScreenScale.toScreenY(780), ScreenScale.toScreenSize(425), ScreenScale.toScreenSize(42), "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        buttons.add(backButton);
        for (PerkData perk : perkList) {
            // The tooltip's requirements box lays out these item slots through getItemSlots.
            perk.fillItemSlots();
        }

        buildColumns();
    }

    @Override
    public void onEvent(Widget widget) {
        super.onEvent(widget);

        if (widget.id == 0) {
            if (getParent() instanceof OutpostMapScreen) {
                perks.openPerkTree(GameClient.getInstance());
            } else {
                perks.openSkillTree(GameClient.getInstance());
            }
        }
    }

    public void buildColumns() {
        // Perks that are not owned, or whose type is not 0, 1 or 2, appear in no column. Column
        // left edges sit at 312, 747 and 1182 layout units, 435 apart, each column 425 wide.
        columns.add(new PerkColumn(this, perkList.stream().filter(perkData -> perkData.getPerkType() == 0 && perkData.isOwned()).collect(Collectors.toList()), 312, 310, "Обычные навыки", ColorPalette.ORANGE_ALT, branchIndex));
        columns.add(new PerkColumn(this, perkList.stream().filter(perkData -> perkData.getPerkType() == 1 && perkData.isOwned()).collect(Collectors.toList()), 747, 310, "Переходные навыки", ColorPalette.WHITE_OPAQUE, branchIndex));
        columns.add(new PerkColumn(this, perkList.stream().filter(perkData -> perkData.getPerkType() == 2 && perkData.isOwned()).collect(Collectors.toList()), 1182, 310, "Мастер навыки", ColorPalette.AMBER, branchIndex));

        for (PerkColumn column : columns) {
            // Each column must be refreshed to build its slots and heights before its first
            // render.
            column.refresh();
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.render(mouseX, mouseY, partialTicks);
        // Dims everything the base screen drew before the columns go on top.
        VectorDraw.fillRect(ScreenScale.toScreenSize(0), ScreenScale.toScreenSize(0), game.displayWidth, game.displayHeight, ColorPalette.BLACK, 0.75f);
        for (PerkColumn column : columns) {
            column.render(mouseX, mouseY, partialTicks);
        }
        // Tooltips come after every column, so none covers them, and after each column has reset
        // its scissor.
        for (PerkColumn column : columns) {
            for (PerkListSlot slot : column.slots) {
                if (slot.isHovered(mouseX, mouseY)) {
                    PerkTooltip.showTooltip(mouseX, mouseY, slot.perk);
                }
            }
        }
        renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.endFrame();
    }

    // Escape returns to the tree this screen was opened from
    @Override
    public void keyTyped(char c, int i) {
        // Other keys are neither handled nor passed to the base screen.
        if (i == 1) {
            if (getParent() instanceof OutpostMapScreen) {
                perks.openPerkTree(GameClient.getInstance());
            } else {
                perks.openSkillTree(GameClient.getInstance());
            }
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        if (columns.isEmpty()) {
            return;
        }
        for (PerkColumn column : columns) {
            column.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        if (columns.isEmpty()) {
            return;
        }
        for (PerkColumn column : columns) {
            column.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        if (columns.isEmpty()) {
            return;
        }
        // Every column gets every click and tests it against its own clip area and thumb.
        for (PerkColumn column : columns) {
            column.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void onClose2() {
        super.onClose2();
        if (columns.isEmpty()) {
            return;
        }
        for (PerkColumn column : columns) {
            // Each column reads the current wheel event itself and acts only if the cursor is over
            // its own area.
            column.onClose2();
        }
    }

    public int getBranchIndex() {
        return branchIndex;
    }
}
