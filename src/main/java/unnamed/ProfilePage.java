/*
 * Shows one player's profile inside the PDA: faction icon and name, online status, registration
 * and last-visit dates, a preview model and a description box. The setters fill the data and must
 * run before initGui and drawScreen, which read those fields directly. initGui builds the widgets,
 * choosing an edit/save button when playerName equals the local player's display name and friend,
 * block and message buttons otherwise. actionPerformed turns those button ids into network
 * packets, a dialog or a screen change, and text submitted in the search field goes to the PDA's
 * openProfile.
 */
package unnamed;

import org.lwjglx.input.Keyboard;
import ru.cazmusw.GameClient;

public class ProfilePage extends BaseScreen implements TextSubmitListener {
    private final SocialPdaScreen pda;
    public InputField searchField;
    private DescriptionBox descriptionBox;
    private Faction player;
    /**
     * Name of the profile being shown; compared with the local player's display name to decide
     * which buttons initGui builds, and used as the target of the friend packets and the chat
     * prefix.
     */
    private String playerName;
    private String registrationDate;
    private String lastVisit;
    /**
     * Read without a null check in drawScreen; OFFLINE also moves the info rows up and adds the
     * last-visit row.
     */
    private OnlineStatus status;
    /**
     * Copied into the description box on each initGui; saving from the box sends its text to the
     * server but does not write it back into this field.
     */
    private String description;
    private String modelName;
    /**
     * Null until loadPlayerModel succeeds, and set back to null when it fails; drawPlayerModel
     * skips drawing while it is null.
     */
    private PreviewModel playerModel;

    public ProfilePage(float scaledWidth, SocialPdaScreen pda) {
        super(scaledWidth);
        this.pda = pda;
    }

    @Override
    public void initGui() {
        // Switched on here and off in onClosed, so held keys produce repeated key events for the
        // text widgets only while this page is open.
        Keyboard.enableRepeatEvents(true);
        super.initGui();
        // Cleared first so calling initGui again does not add a second copy of each button.
        buttons.clear();
        float descriptionX = ScreenScale.toScreenX(655.0F);
        float descriptionY = ScreenScale.toScreenY(490.0F);
        // A new box is built on each call, so it starts disabled again and takes its text from the
        // description field, not from anything typed into an earlier box.
        descriptionBox = new DescriptionBox(descriptionX, descriptionY, ScreenScale.toScreenSize(1100.0F), ScreenScale.toScreenSize(395.0F), ScreenScale.toScreenSize(1.2F));
        descriptionBox.setWrapping(false);
        descriptionBox.setText(description);
        // Id 1 is the edit/save toggle, shown only on the local player's own profile; the two name
        // checks are exact opposites, so a page gets either this button or the three at ids 2 to
        // 4.
        if (gameContext.player.getDisplayNameCached().equals(playerName)) {
            float btnWidth = 1100.0F;
            float btnHeight = 55.0F;
            float btnX = ScreenScale.toScreenX(655.0F);
            float btnY = ScreenScale.toScreenY(890.0F);
            TextButton2 editButton = new TextButton2(1, btnX, btnY,
                    ScreenScale.toScreenSize(btnWidth), ScreenScale.toScreenSize(btnHeight),
                    "Редактировать", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
            buttons.add(editButton);
        }

        if (!gameContext.player.getDisplayNameCached().equals(playerName)) {
            // The label is fixed here from the friend list at build time; actionPerformed checks
            // the list again itself instead of reading this text.
            String buttonText = ((FriendListManager) ClientManagers.FRIEND.getHandler()).hasFriendEntry(playerName) ? "Удалить из друзей" : "Добавить в друзья";
            float btnWidth = 359.0F;
            float btnHeight = 41.0F;
            float btnX = ScreenScale.toScreenX(1392.0F);
            float btnY = ScreenScale.toScreenY(274.0F);
            TextButton2 friendButton = new TextButton2(2, btnX, btnY,
                    ScreenScale.toScreenSize(btnWidth), ScreenScale.toScreenSize(btnHeight),
                    buttonText, ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
            buttons.add(friendButton);
            // Buttons stack downward: each next one starts 5 scaled units below the previous, with
            // btnHeight scaled the same way as the button itself.
            btnY += ScreenScale.toScreenSize(5.0F + btnHeight);
            btnX = ScreenScale.toScreenX(1392.0F);
            TextButton2 blockButton = new TextButton2(3, btnX, btnY,
                    ScreenScale.toScreenSize(btnWidth), ScreenScale.toScreenSize(btnHeight),
                    "Заблокировать", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
            buttons.add(blockButton);
            // Same step again, so the message button sits two steps of toScreenSize(46) below the
            // friend button.
            btnY += ScreenScale.toScreenSize(5.0F + btnHeight);
            btnX = ScreenScale.toScreenX(1392.0F);
            TextButton2 messageButton = new TextButton2(4, btnX, btnY,
                    ScreenScale.toScreenSize(btnWidth), ScreenScale.toScreenSize(btnHeight),
                    "Написать сообщение", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
            buttons.add(messageButton);
        }

        // Recreated on every initGui with this page as its TextSubmitListener, so submitted text
        // reaches onSubmit.
        searchField = new InputField(ScreenScale.toScreenX(1388.0F),
                ScreenScale.toScreenY(215.0F),
                ScreenScale.toScreenSize(235.0F),
                ScreenScale.toScreenSize(37.0F),
                ScreenScale.toScreenSize(1.2F),
                "Поиск", this
                );
    }

    @Override
    public void actionPerformed(Widget cr) {
        // Id 1 switches on its own label: the first click enables the box, which starts disabled,
        // and relabels it "Сохранить"; a click while so labelled sends the box text in a
        // DescriptionPayload, disables the box and restores "Редактировать".
        if (cr.id == 1) {
            if (cr.displayString.equals("Сохранить")) {
                MetrocraftMod.instance.getNetworkHub().send(new DescriptionPayload(descriptionBox.getDescription()));
                descriptionBox.setEnabled(false);
                cr.displayString = "Редактировать";
            } else {
                descriptionBox.setEnabled(true);
                cr.displayString = "Сохранить";
            }
        } else if (cr.id == 2) {
            // Friendship is checked again at click time, and in both branches a FriendListPacket
            // follows the remove or invite packet.
            if (((FriendListManager) ClientManagers.FRIEND.getHandler()).hasFriendEntry(playerName)) {
                GameClient.getServices().getNetwork().getChannel().sendPacket(new FriendRemovePacket(playerName));
                GameClient.getServices().getNetwork().getChannel().sendPacket(new FriendListPacket());
            } else {
                GameClient.getServices().getNetwork().getChannel().sendPacket(new FriendInvitePacket(playerName));
                GameClient.getServices().getNetwork().getChannel().sendPacket(new FriendListPacket());
            }
        } else if (cr.id == 3) {
            // Id 3 sends nothing over the network; it only hands a MessageDialog to the PDA
            // through onEnd.
            pda.onEnd(new MessageDialog(pda, "ВНИМАНИЕ", "Произошла ошибка", "Ок", 0.0F, 0.0F, ColorPalette.DARK_RED_FAINT_2));

        } else if (cr.id == 4) {
            // Closes the current screen first, then opens a Scene whose text is "@" plus the
            // viewed name and a space, e.g. "@Name " for playerName "Name".
            gameContext.displayScreen((Screen) null);
            gameContext.displayScreen(new Scene("@"+getPlayerName()+" "));
        }

    }

    @Override
    public void onSubmit(String text) {
        // Submitted search text goes straight to openProfile as the name to show; no trimming or
        // empty check happens here.
        pda.openProfile(text);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Background panels and the faction icon go in a first vector frame, which is closed
        // before the model is drawn; a second frame is opened afterwards for all text.
        VectorDraw.beginFrame();
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/profile/player_window.png"), ScreenScale.toScreenX(165.0F), ScreenScale.toScreenY(212.0F), ScreenScale.toScreenSize(450.0F), ScreenScale.toScreenSize(733.0F));
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/profile/information.png"), ScreenScale.toScreenX(655.0F), ScreenScale.toScreenY(212.0F), ScreenScale.toScreenSize(719.0F), ScreenScale.toScreenSize(200.0F));
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/profile/descriptions.png"), ScreenScale.toScreenX(655.0F), ScreenScale.toScreenY(457.0F), ScreenScale.toScreenSize(1100.0F), ScreenScale.toScreenSize(428.0F));
        // player must be set before the first draw, since its icon path is looked up here without
        // a null check.
        VectorDraw.drawImageAt(resources.loadTexture(TexturePaths.getFractionIcon(player)), ScreenScale.toScreenX(666.0F), ScreenScale.toScreenY(225.0F), ScreenScale.toScreenSize(173.0F), ScreenScale.toScreenSize(173.0F));
        // The vertical divider at x 635 is stroked with anti-aliasing off, then anti-aliasing is
        // switched back on so the rest of the frame is unaffected.
        VectorDraw.disableAntiAlias();
        VectorDraw.strokeLine(ScreenScale.toScreenX(635.0F), ScreenScale.toScreenY(185.0F), ScreenScale.toScreenX(635.0F), ScreenScale.toScreenY(945.0F), 1.0F, ColorPalette.ORANGE_ALT, 0.25F);
        VectorDraw.enableAntiAlias();
        VectorDraw.endFrame();
        // The size passed is toScreenSize(168.75) multiplied by 1.75 after scaling, and the
        // position is centred through scaledCenterLeft and scaledCenterTop at 390 and 436.
        drawPlayerModel(ScreenScale.scaledCenterLeft(390.0F, 0.0F), ScreenScale.scaledCenterTop(436.0F, 0.0F), ScreenScale.toScreenSize(168.75F) * 1.75F);
        VectorDraw.beginFrame();
        float textX = 872.0F;
        float textY = 240.0F;
        VectorDraw.drawText("Bender", playerName, ScreenScale.toScreenX(textX), ScreenScale.toScreenY(textY), 36.0F, 16777215);
        String labelText = "Статус: ";
        // Info rows are 22 units apart, starting 105 below the name; offline moves the start up
        // one row so the extra last-visit row fits: online rows sit at 345, 367, 389, offline rows
        // at 323, 345, 367, 389.
        float currentY = textY + 105.0F;
        if (status == OnlineStatus.OFFLINE) {
            currentY = currentY - 22.0F;
        }

        VectorDraw.drawText("Bender", labelText, ScreenScale.toScreenX(textX), ScreenScale.toScreenY(currentY), 20.0F, 16777215);
        // Each value is drawn right after its label by adding the label's measured width at the
        // same size 20; status shows as its enum name lower-cased, in one color for ONLINE and
        // another for any other status.
        VectorDraw.drawText("Bender", status.toString().toLowerCase(), ScreenScale.toScreenX(textX) + VectorDraw.measureTextWidth("Bender", labelText, 20.0F), ScreenScale.toScreenY(currentY), 20.0F, status == OnlineStatus.ONLINE ? 8716153 : 16729670);
        currentY = currentY + 22.0F;
        labelText = "Фракция: ";
        VectorDraw.drawText("Bender", labelText, ScreenScale.toScreenX(textX), ScreenScale.toScreenY(currentY), 20.0F, 16777215);
        VectorDraw.drawText("Bender", player.getName().toLowerCase(), ScreenScale.toScreenX(textX) + VectorDraw.measureTextWidth("Bender", labelText, 20.0F), ScreenScale.toScreenY(currentY), 20.0F, 8716153);
        currentY = currentY + 22.0F;
        labelText = "Дата регистрации: ";
        VectorDraw.drawText("Bender", labelText, ScreenScale.toScreenX(textX), ScreenScale.toScreenY(currentY), 20.0F, 16777215);
        VectorDraw.drawText("Bender", registrationDate.toLowerCase(), ScreenScale.toScreenX(textX) + VectorDraw.measureTextWidth("Bender", labelText, 20.0F), ScreenScale.toScreenY(currentY), 20.0F, 8716153);
        currentY = currentY + 22.0F;
        // lastVisit is read only here, so it may stay null for profiles that are not OFFLINE.
        if (status == OnlineStatus.OFFLINE) {
            labelText = "Последний заход: ";
            VectorDraw.drawText("Bender", labelText, ScreenScale.toScreenX(textX), ScreenScale.toScreenY(currentY), 20.0F, 16777215);
            VectorDraw.drawText("Bender", lastVisit.toLowerCase(), ScreenScale.toScreenX(textX) + VectorDraw.measureTextWidth("Bender", labelText, 20.0F), ScreenScale.toScreenY(currentY), 20.0F, 8716153);
        }

        VectorDraw.drawText("Bender", "Описание профиля:", ScreenScale.toScreenX(660.0F), ScreenScale.toScreenY(470.0F), 22.0F, 16777215);
        // Base widgets are drawn after the info text and inside the second frame, followed by the
        // search field and description box through updateHover.
        renderSuper(mouseX, mouseY, partialTicks);
        updateHover(mouseX, mouseY);
        VectorDraw.endFrame();
    }

    /**
     * Draws the search field text and the description lines for the given mouse position; both
     * widgets exist only after initGui has run.
     */
    public void updateHover(int mouseX, int mouseY) {
        searchField.renderText(mouseX, mouseY);
        descriptionBox.renderLines(mouseX, mouseY);
    }

    /**
     * Builds a new ButtonSkin around the cached model and modelName on every call, using the
     * renderer registered for PlayerEntity2.
     */
    private void drawPlayerModel(float x, float y, float size) {
        if (playerModel != null) {
            InventoryRenderHelper.drawEntity(playerModel, x, y, 50.0F, size, 180.0F, 1.0F, 1.0F, 1.0F, new ButtonSkin(playerModel, (ModelRegistry) Engine.instance.getRenderer(PlayerEntity2.class), modelName, "", "", "", ""));
        }

    }

    @Override
    public void updateScreen() {
        // Both widgets are reset on each screen update, which also needs initGui to have created
        // them.
        descriptionBox.reset();
        searchField.reset();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Clicks go to the base screen first, then to the search field and the description box.
        super.mouseClicked(mouseX, mouseY, button);
        searchField.mouseClicked(mouseX, mouseY, button);
        descriptionBox.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void keyTyped(char charTyped, int keyCode) {
        // Every key goes to the base screen first, then to both the description box and the search
        // field.
        super.keyTyped(charTyped, keyCode);
        descriptionBox.keyTyped(charTyped, keyCode);
        searchField.keyTyped(charTyped, keyCode);
    }

    public SocialPdaScreen getPda() {
        return pda;
    }

    public DescriptionBox getDescriptionBox() {
        return descriptionBox;
    }

    public void setDescriptionBox(DescriptionBox descriptionBox) {
        this.descriptionBox = descriptionBox;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    @Override
    public boolean doesGuiPauseGame() {
        return super.doesGuiPauseGame();
    }

    @Override
    public void resize(int mouseX, int mouseY, int width, int height, int scaledScreenWidth, int scaledScreenHeight) {
        super.resize(mouseX, mouseY, width, height, scaledScreenWidth, scaledScreenHeight);
    }

    @Override
    public void onClosed() {
        Keyboard.enableRepeatEvents(false);
        super.onClosed();
    }

    @Override
    public void attach(GameClient mc, int mouseX, int mouseY) {
        super.attach(mc, mouseX, mouseY);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds the preview from the current session's profile in a throwaway FlatWorld and caches
     * its render info; any Throwable, errors included, is printed and leaves playerModel null so
     * drawing is skipped.
     */
    public void loadPlayerModel() {
        FlatWorld world = new FlatWorld();

        try {
            this.playerModel = new PreviewModel(world, GameClient.getSession().getProfile());
            Engine.instance.cacheRenderInfo(world, GameClient.getInstance().getTextureManager(), GameClient.getInstance().fontRenderer, this.playerModel, this.playerModel, GameClient.getInstance().gameSettings, 0.0F);
        } catch (Throwable e) {
            e.printStackTrace();
            this.playerModel = null;
        }

    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
    }

    public void setStatus(OnlineStatus status) {
        this.status = status;
    }

    public void setPlayer(Faction player) {
        this.player = player;
    }
}
