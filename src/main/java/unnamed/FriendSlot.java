/*
 * Draws one row of the friends list each frame: a background texture, a faint highlight when
 * hovered, and then text columns. The columns are a numbered name, a fixed relation label, the
 * friendship or request state and a presence status. The hover highlight only shows while the
 * owning screen has no context menu open. Presence is worked out on every draw, first from the
 * client's online check and then from the clan handler's current member list. All sizes and
 * offsets are design units converted through ScreenScale, and the row is 1560 by 62 of them.
 */
package unnamed;

public class FriendSlot extends Button {

    private final PlayerEntry friend;
    private final FriendsScreen friendData;
    /**
     * Cast once when the row is built; drawLabel reads this handler's clan info on every draw, so
     * membership changes appear without rebuilding the row.
     */
    ClanManager socialService = (ClanManager) ClientManagers.GROUP.getHandler();

    public FriendSlot(FriendsScreen friendData, int id, float x, float y, PlayerEntry friend) {
        super(id, x, y, ScreenScale.toScreenSize(1560F), ScreenScale.toScreenSize(62F), "");
        this.friendData = friendData;
        this.friend = friend;

        this.setTexturePath("./resources/assets/metro/textures/gui/pda/community/frientSlot.png");
        this.setHoverTexturePath("./resources/assets/metro/textures/gui/pda/community/frientSlotHover.png");
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.active) {
            // Hover is cleared while the screen's context menu exists, so the row under an open
            // menu does not light up.
            boolean hovered = this.isMouseOver(mouseX, mouseY) && friendData.contextMenu == null;
            if (this.visible) {
                VectorDraw.drawImageAt(this.game.getTextureCache().loadTexture(this.texturePath), this.x, this.y, this.width, this.height);
                if (hovered) {
                    VectorDraw.fillRectOpaque(this.x, this.y, this.width, this.height, ColorPalette.WHITE_FAINT_LOW);
                }
                drawLabel();
            }
        }
    }

    @Override
    public void drawLabel() {
        // Fetched on each draw. When it is null the "in squad" label can never be chosen, and
        // online players fall through to plain online.
        GroupInfoBuilder clanInfo = socialService.getClanInfo();
        // The button id is used as the row number, so id 3 draws "3. " followed by the name. Every
        // text line sits at y + 31 design units in size 18.
        VectorDraw.drawText("Bender", id + ". " + friend.getName(), this.x + ScreenScale.toScreenSize(5F), this.y + ScreenScale.toScreenSize(31F), 18, 16777215);
        VectorDraw.drawText("Bender", "Нейтрал", this.x + ScreenScale.toScreenSize(1330F), this.y + ScreenScale.toScreenSize(31F), 18, 16777215);
        if (friend.isFriend()) {
            VectorDraw.drawText("Bender", "В друзьях", this.x + ScreenScale.toScreenSize(513F), this.y + ScreenScale.toScreenSize(31F), 18, 16777215);
            // The offline check runs before the clan check, so an offline clan member is shown as
            // offline rather than in the squad.
            if (!ClientUtils.isPlayerOnline(friend.getName())) {
                VectorDraw.drawText("Bender", "Не в сети", this.x + ScreenScale.toScreenSize(919F), this.y + ScreenScale.toScreenSize(31F), 18, 16729670);
            } else if (clanInfo != null && clanInfo.getMembers().stream().anyMatch(member -> member.getName().equals(friend.getName()))) {
                VectorDraw.drawText("Bender", "В отряде", this.x + ScreenScale.toScreenSize(924F), this.y + ScreenScale.toScreenSize(31F), 18, 5111625);
            } else {
                VectorDraw.drawText("Bender", "В сети", this.x + ScreenScale.toScreenSize(927F), this.y + ScreenScale.toScreenSize(31F), 18, 5111625);
            }
        } else {
            // A non-friend entry is a pending request, and isIncoming picks the incoming or
            // outgoing label, each with its own x position.
            if (friend.isIncoming()) {
                VectorDraw.drawText("Bender", "Входящий запрос", this.x + ScreenScale.toScreenSize(482F), this.y + ScreenScale.toScreenSize(31F), 18, 7895160);
            } else {
                VectorDraw.drawText("Bender", "Исходящий запрос", this.x + ScreenScale.toScreenSize(475F), this.y + ScreenScale.toScreenSize(31F), 18, 7895160);
            }
            // Uses the same three-way presence order as the friend branch: offline, then in squad,
            // then online.
            if (!ClientUtils.isPlayerOnline(friend.getName())) {
                VectorDraw.drawText("Bender", "Не в сети", this.x + ScreenScale.toScreenSize(919F), this.y + ScreenScale.toScreenSize(31F), 18, 16729670);
            } else if (clanInfo != null && clanInfo.getMembers().stream().anyMatch(member -> member.getName().equals(friend.getName()))) {
                VectorDraw.drawText("Bender", "В отряде", this.x + ScreenScale.toScreenSize(924F), this.y + ScreenScale.toScreenSize(31F), 18, 5111625);
            } else {
                VectorDraw.drawText("Bender", "В сети", this.x + ScreenScale.toScreenSize(927F), this.y + ScreenScale.toScreenSize(31F), 18, 5111625);

            }
        }
    }

    /**
     * Returns the entry this row was constructed with; the row never replaces it.
     */
    public PlayerEntry getFriend() {
        return this.friend;
    }
}
