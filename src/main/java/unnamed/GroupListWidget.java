/*
 * Lays out and drives a row of group member cards. refreshSlots builds one GroupSlotWidget per
 * member of the group manager's current clan info, pads the row with empty cards up to four, and
 * then positions and initialises each card. drawScreen paints a dark backdrop and then each card.
 * Mouse clicks and close events go to every card, and closing also calls clearClanWar on the
 * manager.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GroupListWidget extends BaseScreen {
    private final SocialPdaScreen owner;
    private final List<GroupSlotWidget> slots = new ArrayList<>();
    /**
     * Fetched once per widget and cast to ClanManager.
     */
    private final ClanManager groupManager = (ClanManager) ClientManagers.GROUP.getHandler();

    public GroupListWidget(SocialPdaScreen owner) {
        this.owner = owner;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.refreshSlots();
    }

    public void refreshSlots() {
        // The old cards are dropped, so each refresh rebuilds every widget from current data.
        this.slots.clear();

        if (this.groupManager.getClanInfo() != null) {
            for (GroupMemberData member : this.groupManager.getClanInfo().getMembers()) {
                this.slots.add(new GroupSlotWidget(member, GroupMemberStatus.resolveStatus(member)));
            }
        }
        // With three members, missing is 1 and one EMPTY card is added. With five members, missing
        // is -1 and the size check skips padding.
        int missing = 4 - this.slots.size();
        if (this.slots.size() < 4) {
            for (int i = 0; i < missing; i++) {
                this.slots.add(new GroupSlotWidget(null, GroupMemberStatus.EMPTY));
            }
        }
        for (int index = 0; index < this.slots.size(); index++) {
            GroupSlotWidget slot = this.slots.get(index);
            // Cards are 388 units wide on a 398-unit stride, leaving a 10-unit gap. Card 0 starts
            // at x=168, and card 3 starts at 168+1194=1362.
            slot.setX(ScreenScale.toScreenX(168 + 398 * index));
            slot.setY(ScreenScale.toScreenY(216.0f));
            slot.setWidth(ScreenScale.toScreenSize(388.0f));
            slot.setHeight(ScreenScale.toScreenSize(726.0f));
            // Must run after the bounds are set, because GroupSlotWidget.initGui places its
            // buttons from posX, posY and height.
            slot.initGui();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The backdrop starts 10 units left of and above the first card. It is 1604 units wide,
        // which spans four cards: 10 + 4*398 = 1602.
        VectorDraw.fillRectOpaque(
                ScreenScale.toScreenX(158.0f),
                ScreenScale.toScreenY(206.0f),
                ScreenScale.toScreenSize(1604.0f),
                ScreenScale.toScreenSize(746.0f),
                ColorPalette.BLACK_SOFT
        );
        for (GroupSlotWidget slot : this.slots) {
            slot.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (GroupSlotWidget slot : this.slots) {
            slot.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        this.groupManager.clearClanWar();
        for (GroupSlotWidget slot : this.slots) {
            slot.onGuiClosed();
        }
    }

    public SocialPdaScreen getOwner() {
        return this.owner;
    }
}
