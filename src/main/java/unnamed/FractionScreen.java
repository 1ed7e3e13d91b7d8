/*
 * Shows the player's faction page: a card with the faction's art, a list panel with column
 * headers, rank and money bars, and bonus lines. It also has three buttons for leaving, opening
 * the information tab and travelling to the clan war. The faction is read once from the shared
 * ClanRegionData at construction; if it is null, only a not-a-member message is drawn and no
 * buttons exist. Leaving goes through a ConfirmDialog stored in popup, which is drawn over a
 * dimmed panel and takes clicks first; onOpen then sends the leave request and swaps the tab on
 * success.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

import java.util.ArrayList;
import java.util.List;
import ru.cazmusw.GameClient;

public class FractionScreen
        extends BaseScreen
        implements ActionHandler, AnimatedScreen {
    /**
     * Owner of the tab area. This screen replaces the shown tab by assigning its pendingTab and
     * calling initGui on the new screen.
     */
    public SocialPdaScreen screenManager;
    private final ClanRegionData fractionService;

    /**
     * Captured once in the constructor, so a later change to the service's config does not reach
     * this screen. The leave handler clears the config and replaces the whole tab instead.
     */
    private final Fraction fraction;
    /**
     * Set by onEnd and cleared by onBegin. While non-null it is drawn over a dimmed panel and
     * receives clicks when no popup is open.
     */
    private MessageDialog overlay;
    /**
     * Confirmation dialog held while it is open; it is set by onEvent and cleared by onOpen or
     * onClose.
     */
    private ConfirmDialog popup;

    public FractionScreen(SocialPdaScreen screenManager) {
        // The data source is fetched from a shared registry entry and cast, so that entry must
        // hold a ClanRegionData.
        this.fractionService = (ClanRegionData) ClientManagers.FRACTION.getHandler();

        this.screenManager = screenManager;
        fraction = fractionService.getConfig();
        // Asks for fresh clan data; the packet's callback runs refreshFractionList when it fires.
        GameClient.getInstance()
               .getConnection()
               .getChannel()
               .sendPacket(new GetClanDataPacket()
                               .setCallback(data -> refreshFractionList()));
    }

    @Override
    public void initGui() {
        super.initGui();
        buttons.clear();
        if (fraction != null) {
            // Button ids 0, 1 and 2 are what handleAction dispatches on: 0 starts leaving, 1 opens
            // the information tab, and 2 travels to the war.
            TextButton2 leaveFractionButton = new TextButton2(0,
                                                              ScreenScale.toScreenX(183),
                                                              ScreenScale.toScreenY(886),
                                                              ScreenScale.toScreenSize(368),
                                                              ScreenScale.toScreenSize(41),
                                                              "Покинуть фракцию",
                                                              ColorPalette.DARK_RED_FAINT_2,
                                                              ColorPalette.BLACK_SOFT,
                                                              ColorPalette.DARK_RED,
                                                              ScreenScale.toScreenSize(10),
                                                              2F,
                                                              "BenderBold",
                                                              18);
            buttons.add(leaveFractionButton);

            // Uses the shorter constructor, without the explicit border width, font and size that
            // the other two buttons pass.
            TextButton2 fractionInformationButton = new TextButton2(1,
                                                                    ScreenScale.toScreenX(1398),
                                                                    ScreenScale.toScreenY(886),
                                                                    ScreenScale.toScreenSize(350),
                                                                    ScreenScale.toScreenSize(51),
                                                                    "Информация о фракции",
                                                                    ColorPalette.WHITE_FAINT_ALT,
                                                                    ColorPalette.BLACK_SOFT,
                                                                    ColorPalette.WHITE_OPAQUE,
                                                                    ScreenScale.toScreenSize(10));
            buttons.add(fractionInformationButton);

            TextButton2 fractionAbilitiesButton = new TextButton2(2,
                                                                  ScreenScale.toScreenX(800),
                                                                  ScreenScale.toScreenY(886),
                                                                  ScreenScale.toScreenSize(368),
                                                                  ScreenScale.toScreenSize(41),
                                                                  "Противостояние",
                                                                  ColorPalette.LIME_FAINT,
                                                                  ColorPalette.BLACK_SOFT,
                                                                  ColorPalette.LIME,
                                                                  ScreenScale.toScreenSize(10),
                                                                  2F,
                                                                  "BenderBold",
                                                                  18);
            buttons.add(fractionAbilitiesButton);

            refreshFractionList();
        }

        // Nested dialogs lay out their own widgets again, so they stay aligned after this screen
        // is reinitialized.
        if (overlay != null) overlay.initGui();
        if (popup != null) popup.initGui();
    }

    protected void refreshFractionList() {
        float fractionListY = 259;
        if (fractionService.getPointsById() != null) {
            for (int i = 0; i < fractionService.getPointsById().size(); i++) {}
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The frame is opened before any drawing and closed by endFrame at the very end, so every
        // VectorDraw call in between, the dialogs included, belongs to one frame.
        VectorDraw.beginFrame();

        super.drawScreen(mouseX, mouseY, partialTicks);

        // Full background panel; every other rectangle is painted on top of it afterwards.
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(158),
                                  ScreenScale.toScreenY(174),
                                  ScreenScale.toScreenSize(1604),
                                  ScreenScale.toScreenSize(778),
                                  ColorPalette.BLACK_SOFT);

        if (fraction != null) {
            // Two bordered panels: the list area starting at x 571, and the statistics column at
            // 1398, which lines up with the information button placed beneath it at the same x and
            // the same width of 350.
            VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(571),
                                       ScreenScale.toScreenY(188),
                                       ScreenScale.toScreenSize(817),
                                       ScreenScale.toScreenSize(749),
                                       1F,
                                       ColorPalette.CHARCOAL,
                                       ColorPalette.WHITE_FAINT_ALT);
            VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(1398),
                                       ScreenScale.toScreenY(188),
                                       ScreenScale.toScreenSize(350),
                                       ScreenScale.toScreenSize(688),
                                       1F,
                                       ColorPalette.CHARCOAL,
                                       ColorPalette.WHITE_FAINT_ALT);

            // Header strips sit 2 units inside each bordered panel; for example, 1400 and 346 wide
            // sit inside 1398 and 350.
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1400),
                                      ScreenScale.toScreenY(190),
                                      ScreenScale.toScreenSize(346),
                                      ScreenScale.toScreenSize(35),
                                      ColorPalette.WHITE_FAINT_LOW);
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(573),
                                      ScreenScale.toScreenY(190),
                                      ScreenScale.toScreenSize(813),
                                      ScreenScale.toScreenSize(35),
                                      ColorPalette.WHITE_FAINT_LOW);

            // Titles are centered on their panels: 980 is near the list panel's middle (571 + 817
            // / 2 = 979.5), and 1573 is the statistics column's middle (1398 + 350 / 2).
            VectorDraw.drawTextLine("BenderBold",
                                    "Список баз",
                                    ScreenScale.toScreenX(980),
                                    ScreenScale.toScreenY(207),
                                    18F,
                                    16777215,
                                    TextAlign.CENTERED);
            VectorDraw.drawTextLine("BenderBold",
                                    "Личная статистика",
                                    ScreenScale.toScreenX(1573),
                                    ScreenScale.toScreenY(207),
                                    18F,
                                    16777215,
                                    TextAlign.CENTERED);

            // Column header cells are 250 wide with 2-unit gaps: 576 to 826, 828 to 1078, 1080 to
            // 1330, then a 52-wide cell from 1332 that ends at 1384 inside the panel. Each caption
            // is centered on its cell; for example, 576 + 125 gives about 700.
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(576),
                                      ScreenScale.toScreenY(230),
                                      ScreenScale.toScreenSize(250),
                                      ScreenScale.toScreenSize(26),
                                      ColorPalette.WHITE_FAINT_LOW);
            VectorDraw.drawTextLine("BenderBold",
                                    "Название",
                                    ScreenScale.toScreenX(700),
                                    ScreenScale.toScreenY(243),
                                    18F,
                                    16777215,
                                    TextAlign.CENTERED);
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(828),
                                      ScreenScale.toScreenY(230),
                                      ScreenScale.toScreenSize(250),
                                      ScreenScale.toScreenSize(26),
                                      ColorPalette.WHITE_FAINT_LOW);
            VectorDraw.drawTextLine("BenderBold",
                                    "Владелец",
                                    ScreenScale.toScreenX(952),
                                    ScreenScale.toScreenY(243),
                                    18F,
                                    16777215,
                                    TextAlign.CENTERED);
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1080),
                                      ScreenScale.toScreenY(230),
                                      ScreenScale.toScreenSize(250),
                                      ScreenScale.toScreenSize(26),
                                      ColorPalette.WHITE_FAINT_LOW);
            VectorDraw.drawTextLine("BenderBold",
                                    "Время начала",
                                    ScreenScale.toScreenX(1205),
                                    ScreenScale.toScreenY(243),
                                    18F,
                                    16777215,
                                    TextAlign.CENTERED);
            // This last narrow cell gets no caption.
            VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1332),
                                      ScreenScale.toScreenY(230),
                                      ScreenScale.toScreenSize(52),
                                      ScreenScale.toScreenSize(26),
                                      ColorPalette.WHITE_FAINT_LOW);

            // Drawn after the panels so they appear above them. The rank, money and bonus rows
            // stack downward at y 232, 310 and 388 in the statistics column.
            drawFractionInfo();
            drawRankBar();
            drawMoneyBar();
            drawBonusLines();

            // Called last in the member branch, so what it renders lands on top of the panels.
            super.renderSuper(mouseX, mouseY, partialTicks);
        } else {
            // Without a faction only this two-line message is drawn, and initGui created no
            // buttons.
            VectorDraw.drawTextLine("BenderBold",
                                    "Вы не состоите во фракции".toUpperCase(),
                                    ScreenScale.toScreenX(959),
                                    ScreenScale.toScreenY(512),
                                    54,
                                    16745010,
                                    TextAlign.CENTERED);
            VectorDraw.drawTextLine("Bender",
                                    "Получите задание на поиск рекрутёра в вкладке \"Список фракций\""
                                            .toUpperCase(),
                                    ScreenScale.toScreenX(959),
                                    ScreenScale.toScreenY(576),
                                    45,
                                    16777215,
                                    TextAlign.CENTERED);
        }

        // Each open dialog dims the panel area with 75% black before drawing itself. The popup is
        // drawn after the overlay, so it ends up on top.
        if (overlay != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(158),
                                ScreenScale.toScreenY(174),
                                ScreenScale.toScreenX(158 + 1604),
                                ScreenScale.toScreenY(952),
                                ColorPalette.BLACK,
                                0.75f);
            overlay.drawScreen(mouseX, mouseY, partialTicks);
        }
        if (popup != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(158),
                                ScreenScale.toScreenY(174),
                                ScreenScale.toScreenSize(1604),
                                ScreenScale.toScreenSize(778),
                                ColorPalette.BLACK,
                                0.75f);
            popup.drawScreen(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();
    }

    protected void drawFractionInfo() {
        // The background art is picked by faction type, and the type name is centered in a
        // 350-wide box over it.
        VectorDraw.drawImageAt(resources.loadTexture(TexturePaths.getFractionCardBackground(
                                       fraction.getType())),
                               ScreenScale.toScreenX(172),
                               ScreenScale.toScreenY(188),
                               ScreenScale.toScreenSize(390),
                               ScreenScale.toScreenSize(750));
        VectorDraw.drawTextBoxedAligned("BenderBold",
                                        fraction.getType().getUpperName(),
                                        ScreenScale.toScreenX(200),
                                        ScreenScale.toScreenY(560),
                                        350,
                                        72,
                                        16777215,
                                        TextAlign.CENTERED);
    }

    public void drawRankBar() {
        // getProgressMax returns -1 for any rank without a further step, FOREMAN included, and
        // that marks the top rank here.
        boolean maxRank = fraction.getProgressMax() == -1;

        // Rank row: background, then filler, then the icon and texts drawn over them in that
        // order.
        VectorDraw.drawImageAt(resources.loadTexture(
                                       "./resources/assets/metro/textures/gui/fractions/rankBG.png"),
                               ScreenScale.toScreenX(1402),
                               ScreenScale.toScreenY(232),
                               ScreenScale.toScreenSize(342),
                               ScreenScale.toScreenSize(75));
        // Filler width is 241 times the progress fraction. The float cast keeps 500 / 1000 from
        // truncating to 0, so half progress gives 241 × 0.5 = 120.5 before scaling, and the top
        // rank draws the full 241.
        VectorDraw.drawImageAt(resources.loadTexture(
                                       "./resources/assets/metro/textures/gui/fractions/progressBarFiller.png"),
                               ScreenScale.toScreenX(1490),
                               ScreenScale.toScreenY(273),
                               ScreenScale.toScreenSize(
                                       241
                                               * (maxRank
                                               ? 1
                                               : ((float) fraction.getProgress()
                                                       / fraction.getProgressMax()))),
                               ScreenScale.toScreenSize(10));

        VectorDraw.drawImageAt(resources.loadTexture(TexturePaths.getFractionIcon(
                                       fraction.getType())),
                               ScreenScale.toScreenX(1402),
                               ScreenScale.toScreenY(229),
                               ScreenScale.toScreenSize(75),
                               ScreenScale.toScreenSize(75));

        VectorDraw.drawText("Bender",
                            fraction.getRank().getName(),
                            ScreenScale.toScreenX(1485),
                            ScreenScale.toScreenY(255),
                            18,
                            16777215);
        // Reads progress/max, for example 500/1000, or -/- at the top rank.
        VectorDraw.drawTextLine("Bender",
                                (maxRank
                                        ? "-"
                                        : fraction.getProgress())
                                        + "/" + (maxRank
                                        ? "-"
                                        : fraction.getProgressMax()),
                                ScreenScale.toScreenX(1735),
                                ScreenScale.toScreenY(255),
                                16,
                                16777215,
                                TextAlign.RIGHT);
    }

    public void drawMoneyBar() {
        VectorDraw.drawImageAt(resources.loadTexture(
                                       "./resources/assets/metro/textures/gui/fractions/clanMoneyBG.png"),
                               ScreenScale.toScreenX(1402),
                               ScreenScale.toScreenY(310),
                               ScreenScale.toScreenSize(342),
                               ScreenScale.toScreenSize(75));
        // Same filler scheme against the fixed 2000 cap that Fraction.addMoneySpent stops at, so
        // 1000 spent fills 120.5 of 241.
        VectorDraw.drawImageAt(resources.loadTexture(
                                       "./resources/assets/metro/textures/gui/fractions/progressBarFiller.png"),
                               ScreenScale.toScreenX(1490),
                               ScreenScale.toScreenY(351),
                               ScreenScale.toScreenSize(241
                                            * ((float) fraction.getMoneySpent()
                                       / 2000)),
                               ScreenScale.toScreenSize(10));

        VectorDraw.drawImageAt(resources.loadTexture(
                                       "./resources/assets/metro/textures/gui/fractions/clanMoneyIcon.png"),
                               ScreenScale.toScreenX(1402),
                               ScreenScale.toScreenY(310),
                               ScreenScale.toScreenSize(75),
                               ScreenScale.toScreenSize(75));

        VectorDraw.drawText("Bender",
                            "Лимит ОП",
                            ScreenScale.toScreenX(1485),
                            ScreenScale.toScreenY(337),
                            18,
                            16777215);
        VectorDraw.drawTextLine("Bender",
                                fraction.getMoneySpent() + "/" + 2000,
                                ScreenScale.toScreenX(1735),
                                ScreenScale.toScreenY(337),
                                16,
                                16777215,
                                TextAlign.RIGHT);
    }

    public void drawBonusLines() {
        // Rebuilt on every frame, so the lines follow the current fraction values.
        List<String> bonuses = new ArrayList<>();
        // The points shown are the spendable balance, not the capped amount spent.
        bonuses.add("Очки пользы:" + ChatColor.GREEN + " " + fraction.getPoints());
        // Remaining updates are the rank limit minus those used; for example, a SERGEANT with
        // limit 10 and 3 used shows 7.
        bonuses.add("Обновлений ассортимента:"
                            + ChatColor.GREEN
                            + " "
                            + (fraction.getUpdateLimit()
                - fraction.getUpdates()));

        for (int i = 0; i < bonuses.size(); i++) {
            // Rows are 26 high and spaced 29 apart starting at 388, so the two lines sit at 388
            // and 417. The text is offset by 13, half a row.
            float yPos = ScreenScale.toScreenY(388 + i * 29);
            VectorDraw.drawImageAt(resources.loadTexture(
                                           "./resources/assets/metro/textures/gui/fractions/bonusLine.png"),
                                   ScreenScale.toScreenX(1402),
                                   yPos,
                                   ScreenScale.toScreenSize(342),
                                   ScreenScale.toScreenSize(26));
            VectorDraw.drawText("Bender",
                                bonuses.get(i),
                                ScreenScale.toScreenX(1408),
                                yPos + ScreenScale.toScreenSize(13),
                                20,
                                16777215);
        }
    }

    @Override
    public void handleAction(Widget button) {
        // Button 0 only opens the confirmation dialog; the leave request itself is sent later from
        // onOpen.
        if (button.id == 0) {
            onEvent(new ConfirmDialog(this,
                                      "Внимание!",
                                      "При повторном нажатии вы покините фракцию и некоторое время не сможете вернуться назад",
                                      Translations.translate("popup.apply"),
                                      Translations.translate("popup.cancel"),
                                      0,
                                      0,
                                      ColorPalette.ORANGE_ALT));
        }
        if (button.id == 1) {
            // Opens the information tab for this faction's type, passing this screen along, and
            // lays it out at once since it replaces the current tab.
            screenManager.pendingTab = new FractionJoinScreen(screenManager,
                                                              this,
                                                              fraction.getType(),
                                                              true);
            screenManager.pendingTab.initGui();
        }
        if (button.id == 2) {
            // Sends the travel request straight away, with no confirmation or callback.
            GameClient.getInstance()
                   .getConnection()
                   .getChannel()
                   .sendPacket(new TravelToClanWarPacket());
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouse) {
        // Clicks go to the popup first, then the overlay, and reach this screen's buttons only
        // when neither is open, so an open dialog blocks the buttons beneath it.
        if (popup != null) {
            popup.mouseClicked(mouseX, mouseY, mouse);
        } else if (overlay != null) {
            overlay.mouseClicked(mouseX, mouseY, mouse);
        } else super.mouseClicked(mouseX, mouseY, mouse);
    }

    @Override
    public void onBegin(Widget button) {
        overlay = null;
    }

    @Override
    public void onEnd(MessageDialog popup) {
        overlay = popup;
    }

    @Override
    public void onOpen() {
        // Sends the leave request. Only a reply with result 1 swaps the tab to FractionMenuScreen
        // and clears the shared config; any other result leaves everything as it was, apart from
        // the closed popup.
        GameClient.getInstance()
               .getConnection()
               .getChannel()
               .sendPacket(new ClanLeavePacket().setCallback(data -> {
                   if (data.getInt("result") == 1) {
                       screenManager.pendingTab = new FractionMenuScreen(
                               screenManager);
                       screenManager.pendingTab.initGui();
                       fractionService.setConfig(null);
                   }
               }));
        // The popup is dropped right away, before the callback runs, so the dialog closes even if
        // leaving fails.
        popup = null;
    }

    @Override
    public void onClose() {
        popup = null;
    }

    @Override
    public float getProgress() {
        return ScreenScale.aspectRatio16x9;
    }

    /**
     * Stores the dialog, so drawScreen and mouseClicked pick it up on the next frame and click.
     */
    @Override
    public void onEvent(ConfirmDialog popup) {
        this.popup = popup;
    }
}
