/*
 * Shows a one-button notice over a parent, using the confirm prompt's panel layout: a bold title,
 * a wrapped body text and one full-width button labelled with the subtitle. Building the widgets
 * presses every widget of the parent when it is a BaseScreen. A click releases those widgets and
 * ends the notice by calling the parent's onEnd with null. The text height is measured when the
 * widgets are built, and the panel, title and button move by half of it.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.Color;

public class MessageDialog extends BaseScreen {
    public final ActionHandler parent;
    public final String subtitle;
    public final String title;
    public final String footer;
    public final float offsetX;
    public final float offsetY;
    public float textHeight;
    public int borderColor;

    /**
     * text is stored as footer and drawn as the body, while message becomes the button label. All
     * fields are set before initButtons, which reads footer and the offsets.
     */
    public MessageDialog(ActionHandler parentScreen, String title, String text, String message, float offsetX,
                          float offsetY, int borderColor) {
        this.parent = parentScreen;
        this.title = title;
        this.footer = text;
        this.mc = GameClient.getInstance();
        this.subtitle = message;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.borderColor = borderColor;
        this.initButtons();
    }

    @Override
    public void initButtons() {
        this.buttons.clear();
        super.initButtons();
        // Only a BaseScreen parent exposes widgets, so for any other ActionHandler nothing is
        // pressed.
        if (this.parent instanceof BaseScreen) {
            for (Widget btn : ((BaseScreen) this.parent).getComponents()) {
                btn.setPressed(true);
            }
        }
        this.textHeight = VectorDraw.measureTextBoxHeight("Bender",
                this.footer, 540.0F, 20.0F);
        this.addTextElement();
    }

    private void addTextElement() {
        // The button spans the panel's full 604-unit width and has id 1. Its top is 540 +
        // textHeight / 2 + 12 design units, for example 572 with a 40-unit text.
        TextButton2 textButton = new TextButton2(1, ScreenScale.toScreenX(658.0F + this.offsetX),
                ScreenScale.toScreenY(540.0F + this.textHeight / 2.0F + 12.0F + this.offsetY),
                ScreenScale.toScreenSize(604.0F), ScreenScale.toScreenSize(41.0F),
                this.subtitle, ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        this.buttons.add(textButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // beginFrame opens the vector drawing pass that endFrame closes after the widgets are
        // rendered.
        VectorDraw.beginFrame();

        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(658.0F + this.offsetX),
                ScreenScale.toScreenY(450.0F + this.offsetY) - this.textHeight / 2.0F,
                ScreenScale.toScreenSize(604.0F),
                ScreenScale.toScreenSize(98.0F) + this.textHeight,
                ColorPalette.BLACK_SOFT, this.borderColor, 1.0F);

        // Header strip tinted with borderColor, kept inside the outer border by the 2-pixel offset
        // and the 4-pixel width cut.
        VectorDraw.fillRect(ScreenScale.toScreenX(658.0F + this.offsetX) + 2.0F,
                ScreenScale.toScreenY(450.0F + this.offsetY) + 2.0F - this.textHeight / 2.0F,
                ScreenScale.toScreenSize(604.0F) - 4.0F,
                ScreenScale.toScreenSize(59.0F), this.borderColor, 0.15F);


        this.drawTexts();
        this.renderSuper(mouseX, mouseY, partialTicks);


        VectorDraw.endFrame();
    }

    public void drawTexts() {
        Color color = new Color(this.borderColor);
        int col = color.getRGB();
        VectorDraw.drawTextLine("BenderBold", this.title,
                ScreenScale.toScreenX(960.0F + this.offsetX),
                ScreenScale.toScreenY(482.0F + this.offsetY) - this.textHeight / 2.0F,
                36.0F, col, GuiUtil.TextAlign.CENTERED);


        // The body box is 540 units wide and starts 270 left of the 960 centre, the same width
        // used to measure textHeight.
        VectorDraw.drawTextBoxedAligned("Bender", this.footer,
                ScreenScale.toScreenX(960.0F + this.offsetX) - ScreenScale.toScreenSize(270.0F),
                ScreenScale.toScreenY(540.0F + this.offsetY - 15.0F), 540.0F, 20.0F,
                ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public void onClick(Widget widget) {
        if (this.parent instanceof BaseScreen) {
            for (Widget btn : ((BaseScreen) this.parent).getComponents()) {
                btn.setPressed(false);
            }
        }
        // Any click ends the notice, whichever widget it came from.
        this.parent.onEnd(null);
    }
}
