package unnamed;

import ru.cazmusw.GameClient;

/**
 * A button that draws itself through drawButton and fades out once the pointer has left it.
 */
public class ButtonBase extends Button {
    public String label;
    public int labelColor;
    /** 1 while the pointer is over the button, then falls back to 0. */
    public float fadeTimer;
    /** How much an inactive button is faded, from 0 (opaque) to 0.5. */
    public float dimAmount;

    public ButtonBase(int id, float x, float y, float width, float height, String label) {
        super(id, x, y, width, height, label);
        this.label = label;
    }

    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY) {
        // hovered is worked out again on every draw from the pointer position, before the inner
        // drawButton runs.
        this.hovered = this.isMouseOver(mouseX, mouseY);
        this.drawButton(mouseX, mouseY);
    }

    public void drawButton(int mouseX, int mouseY) {
        this.handleMouse(mouseX, mouseY);
    }

    public void updateHover(int mouseX, int mouseY) {
        boolean over = this.isMouseOver(mouseX, mouseY);
        this.animateHover(over);
        if (over) {
            this.fadeTimer = 1.0F;
        }
        // With hoverAnimation at 1 the dim is 0 (opaque), at 0 it is 0.5, and at 0.4 it is 0.5 *
        // 0.6 = 0.3.
        this.dimAmount = 0.5F * (1.0F - this.hoverAnimation);
    }

    public void drawLabel(GameClient game, int offsetX, int offsetY) {
        // A labelColor of 0 counts as unset and gives white, so pure black cannot be chosen
        // through this field.
        int color = this.labelColor != 0 ? this.labelColor : 0xFFFFFF;
        // The text is centred on the button's middle, moved by the offsets; x 10, width 100 and
        // offsetX 2 give 62.
        VectorDraw.drawTextLine("Bender", this.label, this.x + this.width / 2.0F + offsetX,
                this.y + this.height / 2.0F + offsetY, this.fontSize, color, GuiUtil.TextAlign.CENTERED);
    }
}
