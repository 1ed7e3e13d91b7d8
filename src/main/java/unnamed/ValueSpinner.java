/*
 * An integer picker from 0 to maxValue, with minus and plus icon buttons at its ends and a track
 * between them that fills in proportion to the value. Clicking the track with the left button
 * starts a drag that sets the value from the pointer x until release. Position, size, colours and
 * maximum are set through chained setters before rebuildButtons. rebuildButtons resets the value
 * and records the base position used by the offset setters.
 */
package unnamed;

public class ValueSpinner extends BaseScreen {
    private float posX, baseX, posY, baseY;
    private float width, height;
    private final float fontSize = 16f;

    private int trackColor = ColorPalette.WHITE_FAINT_ALT;
    private int textColor = ColorPalette.WHITE_OPAQUE;
    private int buttonColor = ColorPalette.CHARCOAL;

    private int value = 1;
    private int maxValue = 1;

    private boolean dragging = false;

    public static ValueSpinner create() {
        return new ValueSpinner();
    }

    @Override
    public void rebuildButtons() {
        this.buttonList.clear();

        // Every rebuild resets the value: to 1 when maxValue is positive, or to 0 when it is 0.
        value = maxValue > 0 ? 1 : 0;

        // setOffsetX and setOffsetY are measured from the position saved here.
        baseX = posX;
        baseY = posY;

        // Both buttons are squares of side height, with id 0 at the left end and id 1 at the
        // right. onButtonClick uses these ids.
        TextButton2 decrementButton = new IconButton(0, posX, posY,
            height, height, "",
            trackColor, buttonColor, textColor, ScreenScale.toScreenSize(5),
            resources.loadTexture("./resources/assets/metro/textures/gui/icons/minus.png"));
        // With maxValue 0 both buttons are disabled, and drawScreen covers the track.
        decrementButton.enabled = (maxValue != 0);
        this.buttonList.add(decrementButton);

        TextButton2 button2 = new IconButton(1, posX + width - height, posY,
            height, height, "",
            trackColor, buttonColor, textColor, ScreenScale.toScreenSize(5),
            resources.loadTexture("./resources/assets/metro/textures/gui/icons/plus.png"));
        button2.enabled = (maxValue != 0);
        this.buttonList.add(button2);
    }

    @Override
    public void onButtonClick(Widget button) {
        if (button.id == 0) { // Кнопка "-"
            // Minus stops at 0 and plus stops at maxValue, so clicks never leave that range.
            if (value - 1 >= 0) {
                value--;
            }
        } else if (button.id == 1) { // Кнопка "+"
            if (value + 1 <= maxValue) {
                value++;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        VectorDraw.fillAndStrokeRect(posX + height + ScreenScale.toScreenSize(3), posY, width - 2 * height - ScreenScale.toScreenSize(6), height,
            buttonColor, trackColor, 1f);

        // The fill width is (track width − 4) × value / maxValue. For example, an inner width of
        // 100 with value 3 and maximum 4 gives 75.
        VectorDraw.fillRectOpaque(posX + height + ScreenScale.toScreenSize(3) + 2, posY + 2,
            (width - 2 * height - ScreenScale.toScreenSize(6) - 4) * value / (maxValue + 0f), height - 4, trackColor);

        VectorDraw.setTextAlignMiddleCenter();
        VectorDraw.drawTextShadow("Bender", value + "", posX + width / 2f, posY + height / 2f, fontSize, textColor);
        VectorDraw.setTextAlignMiddleLeft();

        // A dark overlay over the track marks that there is nothing to choose.
        if (maxValue == 0) {
            VectorDraw.fillRect(posX + height + ScreenScale.toScreenSize(3), posY, width - 2 * height - ScreenScale.toScreenSize(6), height, ColorPalette.BLACK, 0.75f);
        }

        renderSuper(mouseX, mouseY, partialTicks);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
        super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceClick);

        if (dragging) {
            // Maps the pointer to a fraction of the track and scales it by maxValue, truncating
            // the result. For example, a track starting at 50 with length 100, a maximum of 10 and
            // mouseX 125 give 7.5, stored as 7. The clamp handles a pointer dragged past either
            // end.
            value = (int) ((mouseX - (posX + height + ScreenScale.toScreenSize(3))) / (width - 2 * height - ScreenScale.toScreenSize(6)) * maxValue);
            value = MathHelper.clamp(value, 0, maxValue);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int typeMouse) {
        super.mouseClicked(mouseX, mouseY, typeMouse);

        // Only button 0 inside the track starts a drag. Clicks on the icon buttons fall outside
        // the track bounds.
        if (typeMouse == 0 && isOverTrack(mouseX, mouseY)) {
            dragging = true;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int typeMouse) {
        super.mouseReleased(mouseX, mouseY, typeMouse);
        dragging = false;
    }

    public boolean isOverTrack(int mouseX, int mouseY) {
        // Both ends are included. The track runs from the left button plus a gap to the right
        // button minus the same gap.
        return mouseX >= posX + height + ScreenScale.toScreenSize(3) && mouseX <= posX + width - height - ScreenScale.toScreenSize(3) &&
            mouseY >= posY && mouseY <= posY + height;
    }

    public void setOffsetY(float val) {
        this.posY = baseY + val;
        // Each button is moved from its own origX or origY, keeping it aligned with posX and posY.
        this.buttonList.forEach(button -> button.y = button.origY + val);
    }

    public void setOffsetX(float val) {
        this.posX = baseX + val;
        this.buttonList.forEach(button -> button.x = button.origX + val);
    }

    public ValueSpinner setX(float val) {
        this.posX = val;
        return this;
    }

    public ValueSpinner setY(float val) {
        this.posY = val;
        return this;
    }

    public ValueSpinner setWidth(float val) {
        this.width = val;
        return this;
    }

    public ValueSpinner setHeight(float val) {
        this.height = val;
        return this;
    }

    public ValueSpinner setTrackColor(int color) {
        this.trackColor = color;
        return this;
    }

    public ValueSpinner setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public ValueSpinner setButtonColor(int color) {
        this.buttonColor = color;
        return this;
    }

    public ValueSpinner setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public int getValue() {
        return value;
    }

    public boolean isDragging() {
        return dragging;
    }
}
