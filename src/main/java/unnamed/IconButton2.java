/*
 * Draws a 20 by 20 unlabelled button from the shared widget texture sheet, using one square when
 * idle and the square directly below it while the mouse is over it.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class IconButton2 extends Widget {
    public IconButton2(int widgetId, int x, int y) {
        // The size is fixed at 20 by 20 and the label is empty, so only the position comes from
        // the caller.
        super(widgetId, (float)x, (float)y, 20.0F, 20.0F, "");
    }

    @Override
    public void drawButton(GameClient mc, int mouseX, int mouseY) {
        if(this.visible) {
            TextureManager.bindUnit0(Widget.buttonTexture);
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The hover test is kept in a local variable, so the inherited hovered field is not
            // updated by this override.
            boolean mouseOver = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            // With a height of 20, an idle button reads texture row 106 and a hovered one reads
            // row 126.
            int textureY = 106;
            if(mouseOver) {
                textureY += this.height;
            }

            this.drawTexturedRect(this.x, this.y, 0.0F, textureY, this.width, this.height);
        }

    }
}
