/*
 * Shows a dimmed overlay with a player's name and four stacked buttons. refresh builds the buttons
 * with ids 0 to 3, and drawScreen draws them and passes the mouse to each. actionPerformed maps
 * the id to an action and closes the screen after each request, except the profile, which opens
 * another screen instead.
 */
package unnamed;

import ru.cazmusw.GameClient;

/**
 * What the player can do with another player he interacted with: open that player's profile in
 * the PDA, ask him to be friends, invite him to the squad, or offer him a trade.
 */
public class PlayerActionsScreen extends BaseScreen {
    private final String playerName;

    public PlayerActionsScreen(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Positions come from a 1920x1080 layout; the ids are the ones matched in actionPerformed.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Cleared first so that a repeated refresh does not add a second set of buttons.
        this.buttons.clear();
        String[] labels = {"ПРОФИЛЬ", "ДОБАВИТЬ В ДРУЗЬЯ", "ПРИГЛАСИТЬ В ОТРЯД", "ПРЕДЛОЖИТЬ ОБМЕН"};
        for (int i = 0; i < labels.length; ++i) {
            // Button i sits at layout y 460 + 60i, which puts the rows at 460, 520, 580 and 640,
            // each 45 tall with 15 between; x 760 with width 400 centers them on 960, the middle
            // of 1920.
            this.buttons.add(new TextButton2(i, ScreenScale.toScreenX(760.0F), ScreenScale.toScreenY(460.0F + i * 60.0F), ScreenScale.toScreenSize(400.0F), ScreenScale.toScreenSize(45.0F), labels[i], ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F)));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Drawn after super.drawScreen, this 60% black fill lies over what the base screen drew.
        VectorDraw.fillRect(0.0F, 0.0F, (float) ScreenScale.screenWidth, (float) ScreenScale.screenHeight, ColorPalette.BLACK, 0.6F);
        VectorDraw.drawTextAligned("BenderBold", this.playerName, ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(420.0F), 28.0F, ColorPalette.WHITE_OPAQUE, 1.0F, GuiUtil.TextAlign.CENTERED);
        // The cast holds because refresh adds only TextButton2 widgets.
        for (Widget widget : this.buttons) {
            ((TextButton2) widget).handleMouse(mouseX, mouseY);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void actionPerformed(Widget widget) {
        switch (widget.id) {
            case 0:
                this.game.displayScreen(new SocialPdaScreen(this.playerName));
                break;
            case 1:
                GameClient.getServices().getNetwork().getChannel().sendPacket(new FriendInvitePacket(this.playerName));
                this.close();
                break;
            case 2:
                GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupInvitePacket(this.playerName));
                this.close();
                break;
            case 3:
                TradesMod.INSTANCE.getTradeManager().requestTrade(this.playerName);
                this.close();
                break;
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
