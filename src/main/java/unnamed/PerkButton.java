/*
 * Draws a branch card as a clickable button: a filled, bordered rectangle, an inset faint outline,
 * the branch icon, a centered label and a hover tint. handleMouse both refreshes hover state and
 * draws, so it has to run on every frame. A hidden button is still drawn but covered with a 75%
 * layer of the border color. Entering hover plays a sound once, and pressing plays the skill tree
 * opening sound.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PerkButton extends Button {

    public float scale;

    public float width;
    public float height;

    public int fillColor;
    public int borderColor;

    public String font;

    public int iconTexture;

    public PerkButton(int id, float x, float y, float width, float height, String title, int fillColor, int borderColor, int iconTexture) {
        super(id, x, y, width, height, title);
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.width = width;
        this.height = height;
        // Default label font; drawLabel draws it at size 48.
        font = "BenderBold";
        scale = 1.0f;
        this.iconTexture = iconTexture;
        setPressSound(SoundEvent.SKILL_TREE_OPEN_TREE);
    }

    /**
     * Hover changes only while the button is enabled and visible, so a hidden button keeps its
     * last hover state and never plays the hover sound.
     */
    public void updateHover(int mouseX, int mouseY) {
        if (enabled && visible) {
            final boolean hover = isMouseOver(mouseX, mouseY);
            if(hover && !hovered){
                Notifications.play(SoundEvent.BUTTON_HOVER);
            }
            hovered = hover;
        }
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        // A disabled button returns before any drawing, so it does not appear at all.
        if (!enabled) return;
        boolean hover = isMouseOver(mouseX, mouseY);
        updateHover(mouseX, mouseY);
        VectorDraw.fillAndStrokeRect(x, y, width, height, borderColor, fillColor, 2);
        // Inset by 6 units at the top left; width and height shrink by only 6, so the outline runs
        // past the right and bottom edges by 6.
        VectorDraw.strokeRect(x + 6, y + 6, width-6, height-6, (float) ColorPalette.toFaintColor(fillColor), 1);
        VectorDraw.drawImageAt(iconTexture, x + 2, y + 2, width-4, height-4);
        if (hover) {
            VectorDraw.fillRect(x, y, width, height, fillColor, 0.05f);
        }
        drawLabel();
        // Drawn after the label so the dimming layer covers the text too.
        if (!visible) {
            VectorDraw.fillRect(x, y, width, height, borderColor, 0.75f);
        }
    }
    @Override
    public void drawLabel() {
        int lblColor = fillColor;
        // A nonzero colorOverride overrides the fill color; zero means it was never set.
        if (colorOverride != 0) {
            lblColor = colorOverride;
        }
        VectorDraw.drawTextLine(font, displayString, x + width / 2, y + height / 2, 48, lblColor, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public boolean canClick(GameClient mc, int mouseX, int mouseY) {
        // Clicks need the button to be visible as well as enabled, so a dimmed hidden card cannot
        // be pressed.
        return visible && enabled && this.isMouseOver(mouseX, mouseY);
    }
}
