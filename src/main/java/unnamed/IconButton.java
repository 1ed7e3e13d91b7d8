/*
 * A TextButton2 that draws a square icon area at its left end and centres its label in the space
 * to the right of it. Drawing follows the same order as the parent: body, hover tint, label, then
 * the disabled overlay.
 */
package unnamed;

public class IconButton extends TextButton2 {

    int iconTexture;

    public IconButton(int id, float x, float y, float width, float height,
                      String text, int borderColor, int fillColor,
                      int hoverColor, float cornerRadius, int icon) {

        super(id, x, y, width, height, text, borderColor, fillColor, hoverColor, cornerRadius);
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        this.hoverColor = hoverColor;
        this.cornerRadius = cornerRadius;

        this.width = width;
        this.height = height;
        // Set to the same fixed "Bender" value as the base constructor, whatever text was passed
        // in.
        this.label = "Bender";
        this.textSize = 18f;
        this.alpha = 1f;

        this.iconTexture = icon;
    }

    @Override
    public void handleMouse(int mx, int my) {
        if (!visible) return;

        updateHover(mx, my);

        VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height,
            fillColor, borderColor, hoverColor, cornerRadius, alpha);

        // The icon area is a square of side height, inset by 2. The image is inset 15% on each
        // side, so a height of 40 gives a 28-wide image at offset 6.
        VectorDraw.fillRect(x + 2, y + 2, height - 4, height - 4, borderColor, 0.15f);
        VectorDraw.drawImageAt(iconTexture, x + height * 0.15f, y + height * 0.15f, height - height * 0.3f, height - height * 0.3f);

        if (this.enabled) {
            if (this.enabledCheck != null && this.enabledCheck.test(this)) {
                VectorDraw.fillRect(x, y, width, height, hoverColor, 0.1f);
            } else {
                VectorDraw.fillRect(x, y, width, height, hoverColor, 0.1f * hoverProgress);
            }
        }

        drawLabel();

        if (!this.enabled) {
            VectorDraw.fillRect(x, y, width, height, 0, 0.75f);
        }
    }

    @Override
    public void drawLabel() {
        int color = hoverColor;
        if (textColor != 0) color = textColor;
        // The centre is the midpoint of the area right of the icon. For example, x=0, width=200
        // and height=40 give 119.
        VectorDraw.drawTextLine(label, displayString, x + (width + height - 2f) / 2f, y + height / 2f, textSize,
            color, GuiUtil.TextAlign.CENTERED);
    }
}
