/*
 * Lists the factions that can be joined as region buttons and switches the shared PDA holder's
 * pendingTab when one is pressed. The header button opens the screen for the player's own faction.
 */
package unnamed;

public class FractionMenuScreen extends BaseScreen {
    public SocialPdaScreen screenHolder;

    public FractionMenuScreen(SocialPdaScreen screenHolder) {
        this.screenHolder = screenHolder;
    }

    @Override
    public void initButtons() {
        super.initButtons();
        // Clearing after the super call stops the buttons from doubling up when this method runs
        // again.
        this.buttons.clear();
        TextButton2 backButton = new TextButton2(100, ScreenScale.toScreenX(168.0f), ScreenScale.toScreenY(188.0f), ScreenScale.toScreenSize(1584.0f), ScreenScale.toScreenSize(40.0f), "Моя фракция", ColorPalette.WHITE_FAINT_ALT, ColorPalette.CHARCOAL, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f));
        buttons.add(backButton);
        RegionButton btn;
        // Three region buttons share one row at Y 238, spaced 453 design units apart.
        btn = new RegionButton(0, ScreenScale.toScreenX(300.0f), ScreenScale.toScreenY(238.0f), Faction.POLIS);
        buttons.add(btn);
        btn = new RegionButton(1, ScreenScale.toScreenX(753.0f), ScreenScale.toScreenY(238.0f), Faction.RED_LINE);
        buttons.add(btn);
        btn = new RegionButton(2, ScreenScale.toScreenX(1206.0f), ScreenScale.toScreenY(238.0f), Faction.REICH);
        buttons.add(btn);
    }

    @Override
    public void onEvent(Widget button) {
        if (button.id == 100) {
            // This target is prepared with initGui, whereas the join screen below only gets
            // initButtons.
            screenHolder.pendingTab = new FractionScreen(screenHolder);
            screenHolder.pendingTab.initGui();
        } else if (button instanceof RegionButton m) {
            // Ids 0 to 3 pass this check, though only 0 to 2 are created. Passing this screen as
            // the previous screen makes the join screen's back button return to this same menu
            // instance.
            if (m.id >= 0 && m.id < 4) {
                screenHolder.pendingTab = new FractionJoinScreen(screenHolder, this, m.getRegion());
                screenHolder.pendingTab.initButtons();
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The panel is filled before renderSuper so the buttons are drawn over it.
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(158.0f), ScreenScale.toScreenY(194.0f), ScreenScale.toScreenSize(1604.0f), ScreenScale.toScreenSize(758.0f), ColorPalette.CHARCOAL);
        renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.endFrame();
    }
}
