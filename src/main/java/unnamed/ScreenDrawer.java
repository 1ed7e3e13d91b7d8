/*
 * Adapts a GuiScreen owner to the client's Screen lifecycle: each client callback for size, init,
 * ticks, keys, mouse and closing is forwarded to the owner, and the owner calls back into this
 * object to draw text, gradients, items and tooltips and to keep its buttons.
 * setWorldAndResolution copies the client, width and height onto the owner before calling the
 * owner's setup, so those fields are current when setup runs. Left clicks are tested against the
 * kept buttons before the owner's own mouseClicked sees them.
 */
package unnamed;

import ru.cazmusw.GameClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the client shows for a GuiScreen: it hands the owner its size, input, ticks and
 * frames, and does the owner's drawing, text measuring and button keeping.
 */
public class ScreenDrawer extends Screen {
    /**
     * The adapted screen. Every forwarded callback and every buttonClicked goes to it.
     */
    private final GuiScreen owner;
    /**
     * Buttons the owner registered through addButton. mouseClicked tests only these, in insertion
     * order.
     */
    private final List<ButtonWrapper> buttonWrappers = new ArrayList<>();
    /**
     * True only while drawScreen is inside the owner's render call, so isDrawing tells the owner
     * whether it is being drawn as part of a frame.
     */
    private boolean drawing;

    public ScreenDrawer(GuiScreen owner) {
        this.owner = owner;
    }

    @Override
    public void setWorldAndResolution(GameClient game, int width, int height) {
        // The base Screen takes the client and size first. The owner then gets the same values
        // before its setup runs.
        super.setWorldAndResolution(game, width, height);
        this.owner.mc = game;
        this.owner.width = width;
        this.owner.height = height;
        this.owner.setup(game, width, height);
    }

    @Override
    public void init() {
        this.owner.init();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawing = true;
        this.owner.render(mouseX, mouseY, partialTicks);
        this.drawing = false;
    }

    @Override
    public void tick() {
        this.owner.tick();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        this.owner.keyPressed(typedChar, keyCode);
    }

    /**
     * A left click on a button plays its sound and goes to the owner's buttonClicked first.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Only button 0 reaches the kept buttons. Every button under the mouse is handled, so
        // overlapping buttons each play their sound and each reach buttonClicked.
        if (mouseButton == 0) {
            for (int i = 0; i < this.buttonWrappers.size(); ++i) {
                ButtonWrapper button = this.buttonWrappers.get(i);
                if (button.widget.isPressedAt(this.game, mouseX, mouseY)) {
                    button.widget.playPressSound();
                    this.owner.buttonClicked(button);
                }
            }
        }
        // Runs for every mouse button and after any button handling, so the owner also sees left
        // clicks that already hit a button.
        this.owner.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.owner.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        this.owner.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void handleMouseInput() {
        // The base screen's mouse handling runs first. Then both owner hooks run, mouseEvent
        // before onMouseEvent.
        super.handleMouseInput();
        this.owner.mouseEvent();
        this.owner.onMouseEvent();
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // The owner's removed runs after the base screen's close handling.
        this.owner.removed();
    }

    public boolean isDrawing() {
        return this.drawing;
    }

    /**
     * Draws the background with the given tint: 0 is the plain default background.
     */
    public void setDrawing(int tint) {
        // The tint is not blended into the default background. It is laid over the whole screen as
        // a flat fill, because both gradient colours are the same.
        this.drawDefaultBackground();
        if (tint != 0) {
            this.drawGradientRect(0, 0, this.width, this.height, tint, tint);
        }
    }

    public void renderBackground() {
        this.drawDefaultBackground();
    }

    public void drawString(String text, int x, int y, int color) {
        this.fontRenderer.drawString(text, x, y, color);
    }

    public void drawStringShadow(String text, int x, int y, int color) {
        this.fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    public void drawCenteredString(String text, int x, int y) {
        // Uses colour 16777215 (0xFFFFFF), the same value drawWrappedString passes.
        this.drawCenteredString(this.fontRenderer, text, x, y, 16777215);
    }

    public void drawGradient(int left, int top, int right, int bottom, int startColor, int endColor) {
        this.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    /**
     * Fills the rectangle, shading from the first colour at the top to the second at the bottom.
     */
    public void drawRect(int left, int top, int right, int bottom, int firstColor, int secondColor) {
        this.drawGradientRect(left, top, right, bottom, firstColor, secondColor);
    }

    public void drawComponent(ItemStack stack, int x, int y) {
        ModelRenderer.getInstance().renderItemAndEffectIntoGUI(this.fontRenderer, this.textureManager, stack, (float) x, (float) y);
    }

    /**
     * Draws the lines in a dark box next to the mouse position.
     */
    public void drawTooltip(List lines, int x, int y) {
        // An empty list draws nothing, not even the box.
        if (lines.isEmpty()) {
            return;
        }
        int width = 0;
        // The box is as wide as the widest line. Every entry is cast to String, so the list must
        // hold only Strings.
        for (Object line : lines) {
            width = Math.max(width, this.fontRenderer.getStringWidth((String) line));
        }
        // The text starts 12 right of and 12 above the mouse; for a mouse at (100, 50) it starts
        // at (112, 38).
        int left = x + 12;
        int top = y - 12;
        // Lines are 10 apart and the last counts as 8 high, so 3 lines give 8 + 2 * 10 = 28.
        int height = 8 + (lines.size() - 1) * 10;
        // Adds a 3-unit margin on every side of the text. Both colours are the same, so the box is
        // one flat fill.
        this.drawGradientRect(left - 3, top - 3, left + width + 3, top + height + 3, -267386864, -267386864);
        for (int i = 0; i < lines.size(); ++i) {
            this.fontRenderer.drawStringWithShadow((String) lines.get(i), left, top + i * 10, -1);
        }
    }

    public int getFontHeight() {
        return this.fontRenderer.fontHeight;
    }

    public int getStringWidth(String text) {
        return this.fontRenderer.getStringWidth(text);
    }

    public void drawWrappedString(String text, int x, int y, int wrapWidth) {
        // Each wrapped line is drawn one font height below the previous one, starting at y.
        for (Object line : this.splitText(text, wrapWidth)) {
            this.fontRenderer.drawString((String) line, x, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }
    }

    public List splitText(String text, int maxLength) {
        return this.fontRenderer.splitLines(text, maxLength);
    }

    /**
     * Returns the live list, so a change made through it changes which buttons mouseClicked tests.
     */
    public List getButtons() {
        return this.buttonWrappers;
    }

    public void addButton(ButtonWrapper button) {
        this.buttonWrappers.add(button);
    }

    public void removeButton(ButtonWrapper button) {
        this.buttonWrappers.remove(button);
    }

    /**
     * Empties only the kept buttons; nothing else on the owner is reset.
     */
    public void clearComponents() {
        this.buttonWrappers.clear();
    }
}
