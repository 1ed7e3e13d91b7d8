/*
 * Shows a short centred status line saying whether voice chat is on or off, for the duration given
 * to the constructor. Each update draws the line and adds 20 to the shared GameHud.clanRowOffset,
 * which moves anything that reads that offset later in the same frame. It has no mouse or key
 * dismissal because setPosition and reset are empty.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class VoiceChatWidget extends FadeAnimation {
    public VoiceChatWidget(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public void update(float mouseX, float mouseY) {
        super.update(mouseX, mouseY);
        // The offset grows by 20 on every call, so its value depends on how often update runs
        // before it is reset.
        GameHud.clanRowOffset += 20;
        String message = "Голосовой чат " + (GameClient.getInstance().gameSettings.enableVoiceChat ? ChatColor.GREEN + " Вкл." : ChatColor.RED + " Выкл.");
        // x is passed without scaling and centred, unlike the framed widgets, which convert their
        // coordinates.
        VectorDraw.drawTextOutlinedAligned("Bender", message, this.x, this.y + ScreenScale.toScreenSize(16), 18, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2, this.alpha, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public void setPosition(float mouseX, float mouseY) {
    }

    @Override
    public void reset() {
    }

    @Override
    public float getAlpha() {
        return 30.0f;
    }
}
