/*
 * Shows a two-button prompt over an owning screen: a dark panel that grows with the wrapped
 * message, a bold title in the border color, and two buttons below the text. Building the widgets
 * presses every widget of the owner when it is a BaseScreen. A button click or either of two keys
 * releases those widgets and reports back through the owner's onOpen or onClose. The text height
 * is measured when the widgets are built, and every part of the layout moves by half of it.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.Color;

public class ConfirmDialog extends BaseScreen {
    public final AnimatedScreen owner;
    public final String yesLabel;
    public final String noLabel;
    public final String message;
    public final float offsetX;
    public final float offsetY;
    public String title;
    public float textHeight;
    public int borderColor;

    /**
     * Every field that initButtons reads (message, the labels and the offsets) is set before it is
     * called. noText is stored as yesLabel, which addOptions puts on button id 0, and yesText as
     * noLabel on id 1.
     */
    public ConfirmDialog(AnimatedScreen parentScreen, String title, String text, String noText, String yesText, float offsetX, float offsetY, int borderColor) {
        super(parentScreen.getProgress());
        this.owner = parentScreen;
        this.title = title;
        this.message = text;
        this.mc = GameClient.getInstance();
        this.yesLabel = noText;
        this.noLabel = yesText;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.borderColor = borderColor;
        this.initButtons();
    }

    @Override
    public void initButtons() {
        this.buttons.clear();
        super.initButtons();
        // Owner widgets stay pressed while the prompt is open and are released when a button or key
        // closes it.
        if (this.owner instanceof BaseScreen) for (Widget btn : ((BaseScreen)this.owner).getComponents()) btn.setPressed(true);
        // Message height once wrapped to a 540-unit box at size 20. The panel top moves up by half
        // of it and the buttons move down by half, so the panel grows evenly around its centre.
        // For example, 40 gives a top at 430 and buttons at 572.
        this.textHeight = VectorDraw.measureTextBoxHeight("Bender",this.message, 540.0F, 20.0F);
        this.addOptions();
    }

    /**
     * Both buttons are 300 by 41 design units, at x 658 and 962. Together they span 658 to 1262,
     * which matches the panel's 604 width. Id 0 is the lime button on the left and id 1 the dark
     * red one on the right.
     */
    public void addOptions() {
        float width = 300.0F;
        float height = 41.0F;

        TextButton2 noButton = new TextButton2(0, ScreenScale.toScreenX(658.0F + this.offsetX),
                ScreenScale.toScreenY(552.0F + this.offsetY) + this.textHeight / 2.0F,
                ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height),
                this.yesLabel, ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT,
                ColorPalette.LIME, ScreenScale.toScreenSize(10.0F));
        this.buttons.add(noButton);


        TextButton2 yesButton = new TextButton2(1, ScreenScale.toScreenX(962.0F + this.offsetX),
                ScreenScale.toScreenY(552.0F + this.offsetY) + this.textHeight / 2.0F,
                ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height),
                this.noLabel, ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT,
                ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F));
        this.buttons.add(yesButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {

        // Outer panel: its top is at design y 450 minus half the text height, and its height is 98
        // plus the text height. It is filled black and outlined in borderColor.
        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(658.0F + this.offsetX),
                ScreenScale.toScreenY(450.0F + this.offsetY) - this.textHeight / 2.0F,
                ScreenScale.toScreenSize(604.0F),
                ScreenScale.toScreenSize(98.0F) + this.textHeight,
                ColorPalette.BLACK_SOFT, this.borderColor, 1.0F);

        // Header strip behind the title, tinted with borderColor. The 2-pixel offset and the
        // 4-pixel width cut keep it inside the outer border on both sides.
        VectorDraw.fillRect(ScreenScale.toScreenX(658.0F + this.offsetX) + 2.0F,ScreenScale.toScreenY(450.0F + this.offsetY) + 2.0F -
                this.textHeight / 2.0F, ScreenScale.toScreenSize(604.0F) - 4.0F,ScreenScale.toScreenSize(59.0F), this.borderColor, 0.15F);

        this.drawTexts();
        // The widgets are drawn after the texts, so the buttons sit on top of the panel and the
        // strings.
        this.renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.endFrame();
    }

    public void drawTexts() {
        Color color = new Color(this.borderColor);
        int col = color.getRGB();


        VectorDraw.drawTextLine("BenderBold", this.title, ScreenScale.toScreenX(960.0F + this.offsetX),
                ScreenScale.toScreenY(482.0F + this.offsetY) - this.textHeight / 2.0F , 36.0F, col,
                GuiUtil.TextAlign.CENTERED);


        // The body box starts 270 units left of the 960 centre line, half of its 540 width, so the
        // centred lines share the title's axis. 540 is also the width used to measure textHeight.
        VectorDraw.drawTextBoxedAligned("Bender", this.message,
                ScreenScale.toScreenX(960.0F + this.offsetX) - ScreenScale.toScreenSize(270.0F),
                ScreenScale.toScreenY(540.0F + this.offsetY - 15.0F), 540.0F, 20.0F,
                ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        // Key codes 1 and 28 both release the owner's widgets. Then 1 calls onClose and 28 calls
        // onOpen; any other key does nothing.
        if (keyCode == 1 || keyCode == 28) this.releaseOwner();
        if (keyCode == 1) this.owner.onClose();
        else if (keyCode == 28) this.owner.onOpen();
    }

    @Override
    public void onClick(Widget widget) {
        // The owner's widgets are released first, whichever button was hit. Id 0 leads to onOpen
        // and every other id to onClose.
        this.releaseOwner();

        if (widget.id == 0) this.owner.onOpen();
        else this.owner.onClose();
    }

    private void releaseOwner() {
        if (this.owner instanceof BaseScreen) for (Widget btn : ((BaseScreen)this.owner).getComponents()) btn.setPressed(false);
    }
}
