/*
 * A clickable GUI button that draws either a region of a lazily loaded texture or a stock two-half
 * button background, with a centred label. It is built from constructors or from WidgetData
 * through fromData, and turned back into WidgetData by toElement. Each render call recomputes the
 * hovered flag from the mouse position, and mouseClicked reads that flag, so a click only counts
 * after at least one render. While hovered, render passes the button's tooltip lines to its owner
 * screen, so setOwner must be called before render for a button that has tooltip lines.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class Button2 extends Widget implements Clickable {
    Screen2 owner;
    /**
     * Stays null when no texture name is given; render then falls back to the stock background
     * path.
     */
    LazyTexture texture = null;
    String textureName;
    public int texOffsetX;
    public int texOffsetY;
    /**
     * Written only by render and read by mouseClicked, so a click is judged against the mouse
     * position from the latest frame.
     */
    boolean hovered ;
    String text;
    String[] tooltipLines;
    int color;
    float alpha;
    /**
     * Multiplies both the hit box and the drawn size.
     */
    float scale = 1;
    public Button2(int id, String displayString, int x, int y) {
        super(id, x, y, displayString);
        this.text = displayString;
    }
    public Button2(int id, String displayString, int x, int y, int width,
                       int height) {

        super(id, x, y, width, height, displayString);
        this.text = displayString;
    }

    public Button2(int id, String displayString, int x, int y, int width,
                       int height, String textureName) {

        this(id, displayString, x, y, width, height, textureName, 0, 0);
    }

    public Button2(int id, String displayString, int x, int y, int width,
                   int height, String textureName, int texOffsetX, int texOffsetY) {

        this(id, displayString, x, y, width, height);
        this.textureName = textureName;
        this.texOffsetX = texOffsetX;
        this.texOffsetY = texOffsetY;
        this.text = displayString;
        // The texture is requested only for a non-null, non-empty name, so a blank name gives the
        // stock look.
        if (textureName != null && !textureName.isEmpty()) {
            this.texture = TextureLoader3.load(textureName);
        }
    }

    public void setOwner(Screen2 owner) {
        this.owner = owner;
    }

    public static Button2 fromData(WidgetData data) {
        Button2 button;
        // Offsets present and both non-negative: the full texture constructor; either one
        // negative: offsets default to 0, 0. Otherwise the explicit size is used if width and
        // height are non-negative, else the default size. For example, offsets (-1, 5) give a
        // button sampled from 0, 0.
        if (data.hasTexOffset()) {
            if (data.getTexOffsetX() >= 0 && data.getTexOffsetY() >= 0) {
                button = new Button2(data.getId(), data.getText(), data.getX(),
                        data.getY(), data.getWidth(), data.getHeight(),
                        data.getTextureName(), data.getTexOffsetX(),
                        data.getTexOffsetY());
            } else {
                button = new Button2(data.getId(), data.getText(), data.getX(),
                        data.getY(), data.getWidth(), data.getHeight(),
                        data.getTextureName());
            }
        } else if (data.getWidth() >= 0 && data.getHeight() >= 0) {
            button = new Button2(data.getId(), data.getText(), data.getX(), data.getY(),
                    data.getWidth(), data.getHeight());
        } else {
            button = new Button2(data.getId(), data.getText(), data.getX(), data.getY());
        }
        button.color = data.getColor();
        button.alpha = data.getAlpha();
        button.scale = data.getScale();
        button.enabled = data.isEnabled();
        // An invisible entry leaves tooltipLines null, so the button shows no tooltip.
        if (data.isVisible()) {
            button.tooltipLines = data.getLines();
        }
        return button;
    }
    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void render(GameClient game, int mouseX, int mouseY, int partialTicks, float f) {
        // With guiLeft 100, x 10, width 20 and scale 2, mouseX values 110 through 149 count as
        // inside.
        hovered = mouseX >= x + Screen2.guiLeft &&
                mouseY >= y + Screen2.guiTop &&
                mouseX < x + Screen2.guiLeft + width * scale &&
                mouseY < y + Screen2.guiTop + height * scale;
        FontRenderer fontRenderer = game.fontRenderer;
        // Unpacks 0xRRGGBB. For example 0xFF8000 gives 1.0, about 0.502 and 0. Alpha comes from
        // the alpha field, not the colour's top byte.
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        GL.glColor4f(red, green, blue, alpha);
        if (texture != null && texture.checkReady()) {
            int qE = texture.getWidth();
            int qF = texture.getHeight();
            // For a 256-pixel-wide texture, offset 20 and width 40, minU is 0.078125 and maxU is
            // 0.234375.
            float minU = (float)texOffsetX / (float)qE;
            float maxU = minU + width / (float)qE;
            float minV = (float)(texOffsetY) / (float)qF;
            float maxV = minV + height / (float)qF;
            // enabled buttons use the next texture rows: normal, then hovered
            if (this.enabled) {
                if (this.hovered) {
                    // With height 20 and texOffsetY 0, the hovered row starts at pixel 40 and the
                    // normal row at 20. A disabled button keeps row 0.
                    minV = (texOffsetY + 2 * height) / (float)qF;
                } else {
                    minV = (texOffsetY + height) / (float)qF;
                }
                maxV = minV + height / (float)qF;
            }
            GL.glPushMatrix();
            // Vertices below are in texture pixel space (u times width). Subtracting minU*qE*scale
            // puts the chosen region's corner at the button's screen origin. The button id is used
            // as depth.
            GL.glTranslatef(Screen2.guiLeft + x - minU * qE * scale, Screen2.guiTop + y - minV * qF * scale, id);
            GL.glScalef(scale, scale, 1);
            texture.releaseTexture();
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            BufferBuilder fw = Tessellators.getBuffer();
            fw.startDrawingQuads();
            fw.setColorOpaque(1.0F, 1.0F, 1.0F);
            fw.setColorRGBA(red, green, blue, alpha);
            fw.addVertexWithUV(maxU * qE, maxV * qF, 0.0D, maxU, maxV);
            fw.addVertexWithUV(maxU * qE, minV * qF, 0.0D, maxU, minV);
            fw.addVertexWithUV(minU * qE, minV * qF, 0.0D,    minU, minV);
            fw.addVertexWithUV(minU * qE, maxV * qF, 0.0D,   minU, maxV);
            fw.draw();
            // Moves text back to the button origin and slightly toward the viewer so it draws over the quad.
            GL.glTranslated(minU * qE, minV * qF, 0.1);
            // The textured path draws the label in the button colour and ignores textColor.
            drawCenteredString(fontRenderer, this.text, width / 2.0F, (height - 8.0F) / 2.0F, color);
            GL.glPopMatrix();
        } else {
            GL.glPushMatrix();
            GL.glTranslatef(Screen2.guiLeft + x, Screen2.guiTop + y, id);
            GL.glScalef(scale, scale, 1);
            TextureManager.bindUnit0(buttonTexture);
            // The hover state selects a 20-pixel row starting at 46. The right half samples from u
            // 200 - width/2, so the left and right edges of the 200-wide row are both shown.
            int b = getHoverState(hovered);

            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            drawPart(0, 0, 0, 46 + b * 20, width / 2f, height);
            drawPart(width / 2f, 0, 200.0F - width / 2f, 46 + b * 20, width / 2f, height);
            drawExtras(game, mouseX, mouseY);
            // Priority: a non-zero textColor wins, then grey when disabled, then yellow when
            // hovered, else the default colour.
            int labelColor = 14737632;
            if (textColor != 0)
                labelColor = textColor;
            else if (!enabled) {
                labelColor = 0xa0a0a0;
            } else if (hovered) {
                labelColor = 0xffffa0;
            }
            GL.glTranslated(0, 0, 0.1);
            drawCenteredString(fontRenderer, displayString, width / 2.0F, (height - 8.0F) / 2.0F, labelColor);
            GL.glPopMatrix();
        }
        // The owner's tooltip is only overwritten here, never cleared, and owner must already be
        // set.
        if (hovered && tooltipLines != null && tooltipLines.length > 0) {
            owner.tooltipLines = tooltipLines;
        }
    }

    @Override
    public Element toElement() {
        // Coordinates are truncated to int. Scale and enabled are not written.
        WidgetData data = new WidgetData(id, text, (int) x, (int) y, (int) width, (int) height, textureName, texOffsetX, texOffsetY);
        data.setLines(tooltipLines);
        data.setColor(color);
        data.setAlpha(alpha);
        return data;
    }

    @Override
    public boolean mouseClicked(Screen2 screen, int mouseX, int mouseY, int mouseButton) {
        // Reads hovered from the last render rather than testing mouseX and mouseY.
        if (this.hovered && this.enabled) {
            screen.setPressSound(this);
            return true;
        } else {
            return false;
        }
    }
}
