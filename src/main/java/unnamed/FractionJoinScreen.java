/*
 * Shows one faction's detail card and lets the player ask the server to join it. The constructor
 * reads membership from the shared faction handler, and initButtons uses that flag to decide
 * whether a join button appears. Pressing join stores a confirmation dialog. onOpen sends a join
 * packet and drops that dialog, and onClose drops it without sending. The packet's asynchronous
 * reply becomes a message dialog. While either dialog is stored in its field, it is drawn above
 * the card and receives every click.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class FractionJoinScreen extends BaseScreen implements AnimatedScreen, ActionHandler {
    /**
     * Hosting PDA screen; navigation works by replacing its pendingTab.
     */
    public SocialPdaScreen screenHolder;
    /**
     * Screen that the back button puts back into the holder.
     */
    public BaseScreen previousScreen;
    private final Faction fraction;
    private final ClanRegionData fractionData;
    /**
     * When true, initButtons leaves out the join button.
     */
    private boolean inFraction;
    /**
     * Each non-null popup acts as a modal layer for drawing and clicks.
     */
    private MessageDialog infoPopup;
    private ConfirmDialog confirmPopup;

    public FractionJoinScreen(SocialPdaScreen screenHolder, BaseScreen previousScreen, Faction fraction) {
        ClanRegionData clanRegionData = (ClanRegionData) ClientManagers.FRACTION.getHandler();
        this.fractionData = clanRegionData;
        this.screenHolder = screenHolder;
        this.fraction = fraction;
        this.previousScreen = previousScreen;
        // A non-null config on the handler counts as membership in some faction, whichever one it
        // is.
        this.inFraction = fractionData.getConfig() != null;
    }

    public FractionJoinScreen(SocialPdaScreen screenHolder, BaseScreen previousScreen, Faction fraction, boolean inFraction) {
        this(screenHolder, previousScreen, fraction);
        // Overrides the membership flag derived from the handler with the caller's value.
        this.inFraction = inFraction;
    }

    @Override
    public void initButtons() {
        super.initButtons();
        // Clearing after the super call means only this screen's buttons exist, and calling
        // initButtons again does not duplicate them.
        this.buttons.clear();
        TextButton2 backButton = new TextButton2(0, ScreenScale.toScreenX(573.0f), ScreenScale.toScreenY(887.0f), ScreenScale.toScreenSize(1175.0f), ScreenScale.toScreenSize(51.0f), "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0f));
        buttons.add(backButton);
        // Join is offered only to a player with no faction and only for a faction that is not
        // neutral; neutral ones get the closed banner instead.
        if (!this.inFraction && !fraction.isNeutral()) {
            TextButton2 joinButton = new TextButton2(1, ScreenScale.toScreenX(184.0f), ScreenScale.toScreenY(886.0f), ScreenScale.toScreenSize(368.0f), ScreenScale.toScreenSize(41.0f), "Вступить", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10.0f));
            buttons.add(joinButton);
        }
        // Open popups rebuild their own buttons whenever this screen rebuilds its buttons.
        if (infoPopup != null) {
            infoPopup.initButtons();
        }
        if (confirmPopup != null) {
            confirmPopup.initButtons();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/fractions/cardBG.png"), ScreenScale.toScreenX(158.0f), ScreenScale.toScreenY(174.0f), ScreenScale.toScreenSize(1604.0f), ScreenScale.toScreenSize(778.0f));
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/fractions/clanDescriptionWindows.png"), ScreenScale.toScreenX(572.0f), ScreenScale.toScreenY(188.0f), ScreenScale.toScreenSize(1175.0f), ScreenScale.toScreenSize(689.0f));
        // Neutral factions use the closed-card background rather than the normal card background.
        VectorDraw.drawImageAt(!fraction.isNeutral() ? resources.loadTexture(TexturePaths.getFractionCardBackground(fraction)) : resources.loadTexture(TexturePaths.getFractionCardCloseBackground(fraction)), ScreenScale.toScreenX(173.0f), ScreenScale.toScreenY(188.0f), ScreenScale.toScreenSize(390.0f), ScreenScale.toScreenSize(750.0f));
        if (fraction.isNeutral()) {
            // recruitment closed banner
            VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/fractions/closedBG.png"), ScreenScale.toScreenX(173.0f) + ScreenScale.toScreenSize(71.0f), ScreenScale.toScreenY(188.0f) + ScreenScale.toScreenSize(30.0f), ScreenScale.toScreenSize(248.0f), ScreenScale.toScreenSize(24.0f));
            VectorDraw.drawText("BenderBold", "НАБОР ЗАКРЫТ", ScreenScale.toScreenX(173.0f) + ScreenScale.toScreenSize(125.0f), ScreenScale.toScreenY(188.0f) + ScreenScale.toScreenSize(42.0f), 18.0f, 12599360);
        }
        drawInfoTexts();
        drawStations();
        // Buttons are rendered after the panels and texts so they sit on top of them.
        super.renderSuper(mouseX, mouseY, partialTicks);
        // Resets the GL color multiplier to opaque white so the popups are not drawn with a
        // leftover tint.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Popups are drawn last so they cover the card, and the confirmation is drawn above the
        // info popup.
        if (infoPopup != null) {
            infoPopup.drawScreen(mouseX, mouseY, partialTicks);
        }
        if (confirmPopup != null) {
            confirmPopup.drawScreen(mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }

    protected void drawInfoTexts() {
        // fraction name
        VectorDraw.drawTextBoxedAligned("BenderBold", fraction.getUpperName(), ScreenScale.toScreenX(173.0f) + ScreenScale.toScreenSize(45.0f), ScreenScale.toScreenY(565.0f), 300.0F, 72.0F, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);
        // section headings
        VectorDraw.drawTextLine("BenderBold", "Недоступен проход на станции", ScreenScale.toScreenX(750.0f), ScreenScale.toScreenY(207.0f), 18.0F, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);
        VectorDraw.drawTextLine("BenderBold", "Описание фракции", ScreenScale.toScreenX(1350.0f), ScreenScale.toScreenY(207.0f), 18.0F, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);
        // The description and the faction's station list share one text block, separated by blank
        // lines.
        VectorDraw.drawTextBoxed("Bender", Faction.getDescription(fraction) + "\n\n\n" + "Станции фракции: \n" + Faction.getStations(fraction), ScreenScale.toScreenX(938.0f), ScreenScale.toScreenY(248.0f), 800.0F, 24.0F, 0xFFFFFF);

    }

    public void drawStations() {
        int i = 0;
        for (Faction station : Faction.getAllies(fraction)) {
            // Each ally card sits 201 design units below the previous one, starting at Y 232; with
            // the post-increment, the third ally (i = 2) lands at 232 + 402 = 634.
            this.drawStationCard(ScreenScale.toScreenX(577.0f), ScreenScale.toScreenY(232.0f + 201.0f * i++), station);
        }

    }

    protected void drawStationCard(float x, float y, Faction fraction) {
        VectorDraw.drawImageAt(resources.loadTexture(
                TexturePaths.getFractionSmallIcon(fraction) ),
                x, y, ScreenScale.toScreenSize(340.0f), ScreenScale.toScreenSize(190.0f));
        // The name is placed at the card's x plus 90 design units (−80 + 170) and at y plus 95,
        // which is half the card's 190-unit height.
        VectorDraw.drawTextBoxedAligned("BenderBold", fraction.getUpperName(), (x - ScreenScale.toScreenSize(80.0f)) + ScreenScale.toScreenSize(170.0f), y + ScreenScale.toScreenSize(95.0f), 160.0F, 32.0F, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public void onEvent(Widget cr) {
        if (cr.id == 0) {
            // The back button restores the earlier screen instance and rebuilds its buttons so it
            // is ready to draw again.
            screenHolder.pendingTab = previousScreen;
            screenHolder.pendingTab.initButtons();
        }
        if (cr.id == 1) {
            // Resolves to the ConfirmDialog overload, which only stores the dialog; no request is
            // sent at this point.
            onEvent(new ConfirmDialog(this, "Внимание!", "Подтвердите, что вы хотите начать выполнение задания на вступление во фракцию", Translations.translate("popup.apply"), Translations.translate("popup.cancel"), 0.0f, 0.0f, ColorPalette.ORANGE_ALT));
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The confirmation takes precedence over the info popup, and each branch returns so the
        // click never reaches the buttons underneath.
        if (confirmPopup != null) {
            confirmPopup.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        if (infoPopup != null) {
            infoPopup.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onBegin(Widget cr) {
        // Clearing the info popup gives clicks back to the screen's own buttons.
        infoPopup = null;
    }

    @Override
    public void onEnd(MessageDialog messageDialog) {
        this.infoPopup = messageDialog;
    }

    @Override
    public void onOpen() {
        // The callback runs whenever the server reply arrives, which can be after confirmPopup has
        // already been cleared below.
        GameClient.getConnection().getSession().getSender().send(new ClanJoinPacket(fraction).setCallback(response -> {
            // A reply without a "result" key gets the generic error popup.
            if (!response.hasKey("result")) {
                onEnd(new MessageDialog(this, "Произошла ошибка!", "Произошла ошибка при попытке вступления во фракцию", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
                return;
            }
            // The integer is used as an ordinal into FractionJoinResult, so its meaning depends on
            // the enum's declaration order.
            FractionJoinResult result = FractionJoinResult.values()[response.getInt("result")];
            if (result == FractionJoinResult.JOINED) {
                onEnd(new MessageDialog(this, "Успешно!", "Вы успешно вступили во фракцию", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.LIME));
            } else if (result == FractionJoinResult.NEED_TO_PASS_FRACTION_QUEST) {
                onEnd(new MessageDialog(this, "Успешно!", "Вы получили задание на поиск рекрутёра фракции, перейдите в вкладу \"Задания\" для информации о дальнейших действиях", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.LIME));
            } else if (result == FractionJoinResult.FRACTION_QUEST_IN_PROGRESS) {
                onEnd(new MessageDialog(this, "Упс", "Вы не можете начать вступление во фракцию уже имея задание на вступление", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
            } else if (result == FractionJoinResult.NEED_TO_PASS_MAIN_STORY_QUEST) {
                onEnd(new MessageDialog(this, "Упс", "Вам не хватает репутации в метро для вступления во фракцию. Рекомендуем пройти сюжетную линию", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
            } else if (result == FractionJoinResult.TIMEOUT_BEFORE_JOINING_NEW_FRACTION) {
                onEnd(new MessageDialog(this, "Упс", "Вы не можете войти во фракцию если покинули ее в течении дня", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
            } else if (result == FractionJoinResult.FRACTION_CLOSED) {
                onEnd(new MessageDialog(this, "Упс", "Вы не можете войти во фракцию так как набор в нее закрыт", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
            } else {
                onEnd(new MessageDialog(this, "Произошла ошибка!", "Произошла ошибка при попытке вступления во фракцию", Translations.translate("popup.ok"), 0.0f, 0.0f, ColorPalette.DARK_RED));
            }
        }));
        // The confirmation closes right after sending, without waiting for the reply; the outcome
        // appears later as the info popup.
        confirmPopup = null;
    }

    @Override
    public void onClose() {
        // Dismisses the confirmation without sending anything to the server.
        confirmPopup = null;
    }

    @Override
    public float getProgress() {
        return ScreenScale.aspectRatio16x9;
    }

    @Override
    public void onEvent(ConfirmDialog confirmDialog) {
        // Storing the dialog makes it modal for both drawing and mouse clicks.
        this.confirmPopup = confirmDialog;
    }

}
