/*
 * Draws a rectangular clickable button from the shared widget texture and hit-tests the mouse
 * against it. The position and size are copied into the orig fields at construction. drawButton
 * records the hover state, chooses a texture row and label colour, and calls drawExtras for
 * subclass drawing. A press goes from onPress or canClick through mousePressed to isPressedAt,
 * while onPressed plays pressSound.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class Widget extends Widget2 {
    protected static final ResourceLocation buttonTexture = new ResourceLocation("textures/gui/widgets.png");
    private SoundEvent pressSound;
    public float width;
    public float height;
    public float origWidth;
    public float origHeight;
    public float x;
    public float y;
    public float origY;
    public float origX;
    public String displayString;
    public int id;
    public boolean enabled;
    public boolean visible;
    public int textColor;
    public boolean pressed;
    protected boolean hovered;
    public boolean mouseOver;
    public boolean active = true;
    public boolean blocked;
    public boolean locked;
    public boolean disabled;

    public Widget(int id, float x, float y, String displayString) {
        // Defaults to a 200 by 20 button.
        this(id, x, y, 200.0F, 20.0F, displayString);
    }

    public Widget(int id, float x, float y, float width, float height, String displayString) {
        this.pressSound = SoundEvent.BUTTON_CLICK;
        this.pressed = false;
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.displayString = displayString;
        // The starting bounds are kept in the orig fields so that later changes to x, y, width and
        // height leave the originals intact.
        this.origX = this.x;
        this.origY = this.y;
        this.origWidth = this.width;
        this.origHeight = this.height;
    }

    public void drawButton(GameClient mc, int mouseX, int mouseY) {
        if(this.visible) {
            FontRenderer fontRenderer = mc.fontRenderer;
            TextureManager.bindUnit0(buttonTexture);
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Only this method updates hovered outside setHovered, so isHovered and isMouseOver
            // report the state from the last draw.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            // The row is 46 + state × 20, which gives 46 when disabled, 66 normally and 86 when
            // hovered.
            int hoverState = this.getHoverState(this.hovered);
            GL.glEnable(GL11.GL_BLEND);
            GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // The button is drawn in two halves: the left from u 0 and the right ending at u 200,
            // so both edges come from the ends of the texture row. For example, a width of 100
            // uses u 0 to 50 and 150 to 200.
            this.drawTexturedRect(this.x, this.y, 0.0F, 46 + hoverState * 20, this.width / 2.0F, this.height);
            this.drawTexturedRect(this.x + this.width / 2.0F, this.y, 200.0F - this.width / 2.0F, 46 + hoverState * 20, this.width / 2.0F, this.height);
            this.drawExtras(mc, mouseX, mouseY);
            int color = 14737632;
            if(this.textColor != 0) {
                color = this.textColor;
            } else if(!this.enabled) {
                color = 10526880;
            } else if(this.hovered) {
                color = 16777120;
            }

            drawCenteredString(fontRenderer, this.displayString, this.x + this.width / 2.0F, this.y + (this.height - 8.0F) / 2.0F, color);
        }

    }

    public int getHoverState(boolean mouseOver) {
        // The disabled state wins over hover, so a disabled button never shows its hover row.
        int state = 1;
        if(!this.enabled) {
            state = 0;
        } else if(mouseOver) {
            state = 2;
        }

        return state;
    }

    protected void drawExtras(GameClient mc, int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    /**
     * A press at the mouse position; returns whether it hit the widget.
     */
    public boolean onPress(GameClient mc, int mouseX, int mouseY) {
        return this.mousePressed(mc, mouseX, mouseY);
    }

    public void onRelease(int mouseX, int mouseY) {
        this.mouseReleased(mouseX, mouseY);
    }

    /**
     * Called while drawing with the mouse position, for widgets that follow a drag.
     */
    public void onDrag(GameClient mc, int mouseX, int mouseY) {
        this.drawExtras(mc, mouseX, mouseY);
    }

    public boolean isPressedAt(GameClient mc, int mouseX, int mouseY) {
        // The left and top edges count as inside and the right and bottom edges do not. For x 10
        // and width 20, a mouseX from 10 to 29 hits and 30 misses.
        return this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public void render(GameClient mc, int mouseX, int mouseY) {
        this.drawButton(mc, mouseX, mouseY);
    }

    public boolean mousePressed(GameClient mc, int mouseX, int mouseY) {
        // Subclasses can override this to act on a press; by default it only reports the hit test.
        return this.isPressedAt(mc, mouseX, mouseY);
    }

    /** Second name of {@link #onPress}, which the sliders take their press under. */
    public boolean canClick(GameClient mc, int mouseX, int mouseY) {
        return this.onPress(mc, mouseX, mouseY);
    }

    /**
     * The widget was pressed: plays its sound. Widgets that act on a press override it.
     */
    public void onPressed() {
        this.playPressSound();
    }

    /**
     * Colour of the label: an explicit textColor wins, otherwise disabled beats hovered.
     */
    public int getTextColor(boolean hovered) {
        if (this.textColor != 0) {
            return this.textColor;
        } else if (!this.enabled) {
            return 10526880;
        } else if (hovered) {
            return 16777120;
        }
        return 14737632;
    }

    public float getPaddingX() {
        return 0.0F;
    }

    public float getPaddingY() {
        return 0.0F;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    public boolean isMouseOver() {
        return this.hovered;
    }

    public void onMouseMoved(int mouseX, int mouseY) {
    }

    public void playPressSound() {
        // Plays whichever sound was last set through setPressSound, which defaults to
        // SoundEvent.BUTTON_CLICK.
        Notifications.play(this.pressSound);
    }

    public void setPressSound(SoundEvent pressSound) {
        this.pressSound = pressSound;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
