/*
 * Draws one group card for a member and role, and offers the buttons that the role and the local
 * player allow. The constructor finds the member's player entity in the client world and builds a
 * preview model in a private FlatWorld. GroupListWidget then sets the bounds through the setters
 * and calls initGui, which places buttons relative to them. drawScreen paints the frame and
 * background, then a role-specific body. actionPerformed sends kick, dissolve, promote or leave
 * requests through the shared group manager, each with a callback that calls updateClanWar.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Objects;
import org.lwjgl.opengl.GL11;

public class GroupSlotWidget extends BaseScreen {
    /**
     * Shared by all cards and fetched once when the class initialises.
     */
    private static final ClanManager groupManager = (ClanManager) ClientManagers.GROUP.getHandler();
    private final GroupMemberData member;
    private final GroupMemberStatus role;
    /**
     * Null when the member is null or no player with that name is in the world. drawMemberInfo
     * then shows a zero bar and blank item names.
     */
    private PlayerEntity2 playerModel;
    /**
     * The preview entity lives in scene, and both are set to null if building the preview throws.
     */
    private EntityLiving entityModel;
    private World scene;
    /**
     * Bounds in screen pixels, zero until the owner's setters run.
     */
    private float posX;
    private float posY;
    private float width;
    private float height;

    public GroupSlotWidget(GroupMemberData memberData, GroupMemberStatus memberRole) {
        this.member = memberData;
        this.role = memberRole;

        if (memberData != null) {
            // Looked up once at construction, so a player who appears later is seen only when the
            // owner builds new cards.
            this.playerModel = GameClient.getInstance().world.getPlayerByName(memberData.getName());
        }

        this.scene = new FlatWorld();

        try {
            // The preview is built from the local session's profile and then registered with the
            // engine's render info for this scene.
            this.entityModel = new PreviewModel(this.scene, GameClient.getInstance().getSession().getProfile());
            Engine.instance.cacheRenderInfo(
                    this.scene,
                    GameClient.getInstance().getTextureManager(),
                    GameClient.getInstance().fontRenderer,
                    this.entityModel,
                    this.entityModel,
                    GameClient.getInstance().gameSettings,
                    0.0f
            );

        } catch (Throwable error) {
            // Any Throwable is printed, and scene and entityModel are left null, so the card is
            // still created.
            error.printStackTrace();
            this.scene = null;
            this.entityModel = null;
        }
    }

    @Override
    public void initGui() {
        // Clearing first lets initGui run again without stacking duplicate buttons.
        this.buttonList.clear();

        float buttonWidth = ScreenScale.toScreenSize(368.0f);
        float buttonHeight = ScreenScale.toScreenSize(40.0f);

        // Management buttons appear when there is no clan info or the local username equals the
        // leader name. Otherwise only the local player's own DEFAULT card gets a button.
        if (groupManager.getClanInfo() == null
                || groupManager.getClanInfo().getLeaderName().equals(GameClient.getInstance().session.getUsername())) {
            // EMPTY has no case, so padding cards get no buttons.
            switch (role) {
                case DEFAULT:
                    // Kick and set-leader share the bottom row. Each is 368/2 - 2 = 182 units
                    // wide. Kick starts at 10 and set-leader at 10+184+2 = 196, leaving a 4-unit
                    // gap. Both sit 10 units above the card's lower edge, at posY + height - 40 -
                    // 10.
                    TextButton2 kickButton = new TextButton2(
                            ClanButtonType.KICK_BUTTON.getButtonId(),
                            this.posX + ScreenScale.toScreenSize(10.0f),
                            this.posY + height - buttonHeight - ScreenScale.toScreenSize(10.0f),
                            buttonWidth / 2.0f - ScreenScale.toScreenSize(2.0f),
                            buttonHeight,
                            "Исключить",
                            ColorPalette.toFaintColor(ColorPalette.RED_ALT),
                            ColorPalette.CHARCOAL,
                            ColorPalette.RED_ALT,
                            ScreenScale.toScreenSize(10.0f)
                    );
                    this.buttonList.add(kickButton);

                    TextButton2 setLeaderButton = new TextButton2(
                            ClanButtonType.SET_LEADER_BUTTON.getButtonId(),
                            this.posX + ScreenScale.toScreenSize(10.0f) + buttonWidth / 2.0f + ScreenScale.toScreenSize(2.0f),
                            this.posY + this.height - buttonHeight - ScreenScale.toScreenSize(10.0f),
                            buttonWidth / 2.0f - ScreenScale.toScreenSize(2.0f),
                            buttonHeight,
                            "Передать лидерство",
                            ColorPalette.toFaintColor(ColorPalette.AMBER),
                            ColorPalette.CHARCOAL,
                            ColorPalette.AMBER,
                            ScreenScale.toScreenSize(10.0f)
                    );
                    this.buttonList.add(setLeaderButton);
                    break;
                case LEADER:
                    // The leader's own card offers only dissolve, across the full 368-unit width.
                    TextButton2 dissolveButton = new TextButton2(
                            ClanButtonType.DISSOLVE_BUTTON.getButtonId(),
                            this.posX + ScreenScale.toScreenSize(10.0f),
                            this.posY + height - buttonHeight - ScreenScale.toScreenSize(10.0f),
                            buttonWidth,
                            buttonHeight,
                            "Расформировать",
                            ColorPalette.toFaintColor(ColorPalette.RED_ALT),
                            ColorPalette.CHARCOAL,
                            ColorPalette.RED_ALT,
                            ScreenScale.toScreenSize(10.0f)
                    );
                    this.buttonList.add(dissolveButton);
                    break;
                case INVITED:
                case DISCONNECTED:
                    // Invited and disconnected members can only be kicked, using the same button
                    // id as the half-width kick.
                    TextButton2 kickOnlyButton = new TextButton2(
                            ClanButtonType.KICK_BUTTON.getButtonId(),
                            this.posX + ScreenScale.toScreenSize(10.0f),
                            this.posY + height - buttonHeight - ScreenScale.toScreenSize(10.0f),
                            buttonWidth,
                            buttonHeight,
                            "Исключить",
                            ColorPalette.toFaintColor(ColorPalette.RED_ALT),
                            ColorPalette.CHARCOAL,
                            ColorPalette.RED_ALT,
                            ScreenScale.toScreenSize(10.0f)
                    );
                    this.buttonList.add(kickOnlyButton);
                    break;
            }

        } else if (role == GroupMemberStatus.DEFAULT && member.getName().equals(GameClient.getInstance().session.getUsername())) {
            // For a non-leader viewer, a full-width leave button appears only on the card whose
            // member name equals the local username.
            TextButton2 leaveButton = new TextButton2(
                    ClanButtonType.LEAVE_BUTTON.getButtonId(),
                    this.posX + ScreenScale.toScreenSize(10.0f),
                    this.posY + height - buttonHeight - ScreenScale.toScreenSize(10.0f),
                    buttonWidth,
                    buttonHeight,
                    "Покинуть отряд",
                    ColorPalette.toFaintColor(ColorPalette.RED_ALT),
                    ColorPalette.CHARCOAL,
                    ColorPalette.RED_ALT,
                    ScreenScale.toScreenSize(10.0f)
            );
            this.buttonList.add(leaveButton);
        }
    }

    @Override
    public void actionPerformed(Widget widget) {
        // fromId maps the clicked widget's id back to a button type. An id with no match throws
        // NullPointerException here.
        ClanButtonType buttonType = ClanButtonType.fromId(widget.id);
        switch (Objects.requireNonNull(buttonType)) {
            case KICK_BUTTON:
                // Each request passes a callback that ignores its packet argument and calls
                // updateClanWar. The slot's member name is the target for kick and promote.
                groupManager.sendKickPacket(this.member.getName(), packet -> groupManager.updateClanWar());
                break;
            case DISSOLVE_BUTTON:
                groupManager.sendDissolvePacket(packet -> groupManager.updateClanWar());
                break;
            case SET_LEADER_BUTTON:
                groupManager.sendPromotePacket(this.member.getName(), packet -> groupManager.updateClanWar());
                break;
            case LEAVE_BUTTON:
                groupManager.sendLeavePacket(packet -> groupManager.updateClanWar());
                break;
        }
    }


    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The frame's stroke is a faint version of the role colour, so the border is tinted by
        // role under the shared background image.
        int statusColor = GroupMemberStatus.getStatusColor(role);
        VectorDraw.fillAndStrokeRect(
                this.posX,
                this.posY,
                this.width,
                this.height,
                ColorPalette.CHARCOAL,
                ColorPalette.toFaintColor(statusColor),
                1.0f
        );

        VectorDraw.drawImageAt(
                this.resources.loadTexture(
                        "./resources/assets/metro/textures/gui/pda/group/cardBg.png"
                ),
                this.posX,
                this.posY,
                this.width,
                this.height
        );

        // Every role except EMPTY draws the member panel, and leader, invited and disconnected add
        // a badge row under it.
        switch (role) {
            case DEFAULT:
                this.drawDefaultCard();
                break;
            case LEADER:
                this.drawLeaderCard();
                break;
            case INVITED:
                this.drawInvitedCard();
                break;
            case DISCONNECTED:
                this.drawDisconnectedCard();
                break;
            case EMPTY:
                this.drawEmptyCard();
                break;
        }

        // Runs after the body, so whatever it paints lands on top of the card contents.
        this.renderSuper(mouseX, mouseY, partialTicks);
    }

    private void drawMemberInfo() {
        // The bar fills only for DEFAULT and LEADER with a known player entity, as health over max
        // health. For example, 15 of 20 gives 0.75, and other cases stay at 0.
        float absXpLevel = 0.0f;
        int statusColor = ColorPalette.WHITE_OPAQUE;

        if (this.playerModel != null && (role == GroupMemberStatus.DEFAULT || role == GroupMemberStatus.LEADER)) {
            absXpLevel = this.playerModel.getHealth() / this.playerModel.getMaxHealth();
        }
        // The header border and tint follow the member's faction colour, and stay white when the
        // team is unknown.
        if (this.member != null && this.member.getTeam() != null) {
            statusColor = ColorPalette.factionColor(this.member.getTeam());
        }

        // The vector frame is ended before raw GL draws the 3D preview and begun again afterwards,
        // so the two kinds of drawing do not overlap in one frame.
        VectorDraw.endFrame();
        // The scissor test keeps the entity preview inside the card
        GL.glEnable(GL11.GL_SCISSOR_TEST);
        ClientUtils.glScissor(
                (int) this.posX,
                (int) this.posY,
                (int) this.width,
                (int) this.height
        );

        // Equipment slots 1 and 0 feed the two item-name labels. A missing player or item gives an
        // empty string.
        String topLeftText = (this.playerModel != null
                && this.playerModel.getEquipmentInSlot(1) != null)
                ? this.playerModel.getEquipmentInSlot(1).getItemName()
                : "";
        String bottomLeftText = (this.playerModel != null
                && this.playerModel.getEquipmentInSlot(0) != null)
                ? this.playerModel.getEquipmentInSlot(0).getItemName()
                : "";
        // Casts the preview entity to PlayerEntity2 and the engine's renderer for that class to
        // ModelRegistry. Either cast throws ClassCastException at runtime if the object has
        // another type.
        ButtonSkin buttonSkin = new ButtonSkin(
                (PlayerEntity2) this.entityModel,
                (ModelRegistry) Engine.instance.getRenderer(PlayerEntity2.class),
                topLeftText,
                bottomLeftText,
                "",
                "",
                ""
        );
        // The preview is centred horizontally and raised 60 units above the card's middle.
        InventoryRenderHelper.drawEntity(
                this.entityModel,
                this.posX + this.width / 2.0f,
                this.posY + this.height / 2.0f - ScreenScale.toScreenSize(60.0f),
                50.0f,
                ScreenScale.toScreenSize(300.0f),
                180.0f,
                1.0f,
                1.0f,
                1.0f,
                buttonSkin
        );
        // Scissoring is turned off before vector drawing resumes, so later drawing is not clipped
        // to this card.
        GL.glDisable(GL11.GL_SCISSOR_TEST);
        VectorDraw.beginFrame();
        // Covers the lower half of the card, from mid-height to the bottom edge, with charcoal
        // ramping from 0 at the top to 1 at the bottom.
        VectorDraw.fillGradientRect(
                this.posX + 1.0f,
                this.posY + this.height / 2.0f,
                this.width - 2.0f,
                this.height / 2.0f - 2.0f,
                this.posX,
                this.posY + this.height / 2.0f,
                this.posX,
                this.posY + this.height,
                ColorPalette.CHARCOAL,
                0.0f,
                ColorPalette.CHARCOAL,
                1.0f
        );
        // Header panel inset 10 units from the card corner, 74 units tall and the card width minus
        // 20.
        VectorDraw.fillAndStrokeRect(
                this.posX + ScreenScale.toScreenSize(10.0f),
                this.posY + ScreenScale.toScreenSize(10.0f),
                this.width - ScreenScale.toScreenSize(20.0f),
                ScreenScale.toScreenSize(74.0f),
                ColorPalette.CHARCOAL,
                ColorPalette.toFaintColor(statusColor),
                1.0f
        );
        VectorDraw.fillRect(
                this.posX + ScreenScale.toScreenSize(10.0f) + 1.0f,
                this.posY + ScreenScale.toScreenSize(10.0f) + 1.0f,
                this.width - ScreenScale.toScreenSize(20.0f) - 2.0f,
                ScreenScale.toScreenSize(74.0f) - 2.0f,
                statusColor,
                0.1f
        );
        // The square at the left of the header is the 74-unit header height less 4 pixels and
        // holds the faction icon.
        VectorDraw.fillRect(
                this.posX + ScreenScale.toScreenSize(10.0f) + 2.0f,
                this.posY + ScreenScale.toScreenSize(10.0f) + 2.0f,
                ScreenScale.toScreenSize(74.0f) - 4.0f,
                ScreenScale.toScreenSize(74.0f) - 4.0f,
                statusColor,
                0.1f
        );
        // The 56-unit icon is centred at 47 units, which is 10 + 74/2, the centre of the header
        // square.
        VectorDraw.drawImageCentered(
                this.resources.loadTexture(
                        TexturePaths.getFractionIcon(this.member.getTeam())
                ).intValue(),
                this.posX + ScreenScale.toScreenSize(47.0f),
                this.posY + ScreenScale.toScreenSize(47.0f),
                ScreenScale.toScreenSize(56.0f),
                ScreenScale.toScreenSize(56.0f)
        );

        String memberName = this.member.getName();
        // The local player's own card gets a grey suffix after the name.
        if (GameClient.getInstance().session.getUsername().equals(memberName)) {
            memberName += ChatColor.GRAY + " (вы)";
        }
        VectorDraw.drawText(
                "Bender",
                memberName,
                this.posX + ScreenScale.toScreenSize(92.0f),
                this.posY + ScreenScale.toScreenSize(32.0f),
                24.0f,
                ColorPalette.WHITE_OPAQUE
        );

        // The bar starts at 94 units and spans 276, ending at 370, which is 18 units short of a
        // 388-unit card.
        WidgetRenderer.drawProgressBar(
                this.posX + ScreenScale.toScreenSize(94.0f),
                this.posY + ScreenScale.toScreenSize(50.0f),
                ScreenScale.toScreenSize(276.0f),
                ScreenScale.toScreenSize(24.0f),
                absXpLevel
        );
    }

    private void drawLeaderCard() {
        this.drawMemberInfo();
        // The badge row sits 88 units down, just below the header's bottom at 10+74=84, and is 30
        // units tall.
        WidgetRenderer.drawIconLabel(
                this.resources.loadTexture(
                        "./resources/assets/metro/textures/gui/icons/crownSmall.png"
                ).intValue(),
                this.posX + ScreenScale.toScreenSize(10.0f),
                this.posY + ScreenScale.toScreenSize(88.0f),
                this.width - ScreenScale.toScreenSize(20.0f),
                ScreenScale.toScreenSize(30.0f),
                "Лидер",
                ColorPalette.UMBER,
                ColorPalette.AMBER
        );
    }

    private void drawInvitedCard() {
        this.drawMemberInfo();
        // Same badge geometry as the leader card, with its own icon, label and colour pair.
        WidgetRenderer.drawIconLabel(
                this.resources.loadTexture(
                        "./resources/assets/metro/textures/gui/icons/groupSmall.png"
                ).intValue(),
                this.posX + ScreenScale.toScreenSize(10.0f),
                this.posY + ScreenScale.toScreenSize(88.0f),
                this.width - ScreenScale.toScreenSize(20.0f),
                ScreenScale.toScreenSize(30.0f),
                "Приглашение отправлено",
                ColorPalette.MOSS,
                ColorPalette.LIME
        );
    }

    private void drawDisconnectedCard() {
        this.drawMemberInfo();
        // Same badge geometry again, with the disconnect icon and red colours.
        WidgetRenderer.drawIconLabel(
                this.resources.loadTexture(
                        "./resources/assets/metro/textures/gui/icons/disconnectSmall.png"
                ).intValue(),
                this.posX + ScreenScale.toScreenSize(10.0f),
                this.posY + ScreenScale.toScreenSize(88.0f),
                this.width - ScreenScale.toScreenSize(20.0f),
                ScreenScale.toScreenSize(30.0f),
                "Не в сети",
                ColorPalette.MAROON_DARK,
                ColorPalette.DARK_RED
        );
    }

    private void drawDefaultCard() {
        this.drawMemberInfo();
    }

    private void drawEmptyCard() {
        // Padding cards skip the member panel, so nothing here reads member, which is null for
        // them.
        VectorDraw.drawTextLineShadowed(
                "BenderBold",
                "Свободный слот",
                this.posX + this.width / 2.0f,
                this.posY + this.height / 2.0f,
                36.0f,
                ColorPalette.SILVER,
                ColorPalette.BLACK,
                2.0f,
                GuiUtil.TextAlign.CENTERED
        );
    }

    /**
     * The setters only store values. Call initGui afterwards, because button positions are
     * computed there from these fields.
     */
    public void setX(float posX) {
        this.posX = posX;
    }

    public void setY(float posY) {
        this.posY = posY;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
