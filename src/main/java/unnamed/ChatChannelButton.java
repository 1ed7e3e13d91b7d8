/*
 * Draws one chat channel tab whose id encodes its channel as -1 - ordinal. When hovered, the tab
 * shows its normal texture faded by dimAmount unless it is the current channel or the pointer is
 * over it; in those cases it shows the hover texture. When not hovered, fadeTimer counts down and
 * the normal texture is drawn at half alpha. drawLabel centres the label text, with the font size
 * scaled to the tab's current width.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ChatChannelButton extends ButtonBase {
    public ChatChannelButton(int id, float x, float y, float width, float height, String label) {
        super(id, x, y, width, height, label);
    }

    @Override
    public void drawButton(int mouseX, int mouseY) {
        if (this.visible) {
            boolean isInactive = this.isMouseOver(mouseX, mouseY);
            if (this.hovered) {
                updateHover(mouseX, mouseY);

                // Recovers the channel from the id: id -1 gives ordinal 0 and id -3 gives ordinal
                // 2. A non-negative id would give a negative index and throw.
                if (ChatScope.values()[-1 - this.id] != ChatScreen.currentChannel && !isInactive) {
                    VectorDraw.drawImageAlpha(game.getTextureCache().loadTexture(this.texturePath), 
                            this.x, this.y, this.width, this.height, 1.0F - this.dimAmount);
                } else {
                    VectorDraw.drawImageAt(game.getTextureCache().loadTexture(this.hoverTexturePath), 
                            this.x, this.y, this.width, this.height);
                }
                this.drawLabel(game, 0, 0);
            } else {
                if (this.fadeTimer > 0) {
                    // The timer drops by 0.04 per unit of frame delta and is clamped so it never
                    // goes below zero.
                    this.fadeTimer -= (SmoothValues.getDelta() * 0.04F);
                    if (this.fadeTimer < 0) {
                        this.fadeTimer = 0;
                    }
                }
                VectorDraw.drawImageAlpha(game.getTextureCache().loadTexture(this.texturePath), 
                        this.x, this.y, this.width, this.height, 0.5F);
                this.drawLabel(game, 0, 0);
            }
        }
    }

    @Override
    public void drawLabel(GameClient game, int offsetX, int offsetY) {
        // A non-zero labelColor always wins. Otherwise a hovered tab uses the first default colour
        // and a tab that is not hovered uses the second.
        int color = 14737632;
        if (this.labelColor != 0) {
            color = this.labelColor;
        } else if (!this.hovered) {
            color = 10526880;
        }
        float verticalOffset = 0;
        // The text size follows the tab width relative to originWidth. For example, a tab drawn at
        // 61 of an original 122 gets 18 × 0.5 = 9-point text.
        float scale = this.width / this.originWidth;
        VectorDraw.drawTextLine("Bender", this.label, 
                this.x + this.width / 2.0F, this.y + this.height / 2.0F + offsetY - verticalOffset, 
                18.0F * scale, color, GuiUtil.TextAlign.CENTERED);
    }
}
