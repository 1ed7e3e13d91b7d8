package unnamed;

import ru.cazmusw.GameClient;
import java.util.function.Predicate;

/**
 * Clickable rectangle that draws itself each frame from handleMouse. It tracks hover, plays a
 * sound when the pointer first enters, and eases a 0 to 1 hover value. It then paints either a
 * texture pair or a dark fill with a white highlight, followed by the centred label. The origin
 * fields keep the base geometry, so offset and scale calls start from them and never compound. An
 * optional predicate can turn the highlight on without the mouse.
 */
public class Button extends Widget {

    public final static GameClient game = GameClient.getInstance();

    public String texturePath;
    public String hoverTexturePath;
    public float originX;
    public float originY;
    public float originWidth;
    public float originHeight;
    public float hoverAnimation;
    public float fontSize;
    public boolean hovered;
    public Predicate<Button> enabledCheck;
    public int colorOverride;
    public String displayValue = "";

    public Button(int id, float x, float y, float width, float height, String label) {
        super(id, x, y, width, height, label);

        this.originX = x;
        this.originY = y;
        this.originWidth = width;
        this.originHeight = height;
        // Font size follows the height: a 72-unit button gets 2.0.
        this.fontSize = height / 36.0F;
    }

    public Button(int id, float x, float y, float width, float height, String label, float fontSize) {
        super(id, x, y, width, height, label);

        this.originX = x;
        this.originY = y;
        this.originWidth = width;
        this.originHeight = height;
        this.fontSize = fontSize;
    }

    /** Widget's drawing, under either of its names (render or drawButton), is this button's own. */
    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY) {
        handleMouse(mouseX, mouseY);
    }

    /** Per-frame update of a button's own state; a plain button has none. */
    public void onUpdate() {
    }

    public void handleMouse(int mouseX, int mouseY) {
        // A hidden or disabled button draws nothing at all, not even its label, and keeps its
        // previous hover state and hover value.
        if (!this.visible || !this.enabled) {
            return;
        }

        boolean prevHovered = hovered;
        boolean nowOver = isMouseOver(mouseX, mouseY);

        // Only the change from not hovered to hovered plays the sound, so a pointer resting on the
        // button is heard once.
        if (nowOver && !prevHovered) {
            Notifications.play(SoundEvent.BUTTON_HOVER);
        }

        hovered = nowOver;
        animateHover(nowOver);

        if (texturePath != null) {
            Integer textureId = game.getTextureCache().loadTexture(texturePath);
            VectorDraw.drawImageAt(textureId, x, y, width, height);

            // The hover texture is layered over the base one while the pointer is over the button
            // or the predicate passes; without a hover path only the base is drawn.
            if ((isMouseOver(mouseX, mouseY) || (enabledCheck != null && enabledCheck.test(this))) && hoverTexturePath != null) {
                Integer hoverTexId = game.getTextureCache().loadTexture(hoverTexturePath);
                VectorDraw.drawImageAt(hoverTexId, x, y, width, height);
            }

            drawLabel();
            return;
        }

        // Untextured buttons always get a dark base; the 15% white fill on top marks hover or a
        // passing predicate.
        VectorDraw.fillRectOpaque(x, y, width, height, ColorPalette.BLACK_SOFT);

        if (isMouseOver(mouseX, mouseY) || (enabledCheck != null && enabledCheck.test(this))) {
            VectorDraw.fillRect(x, y, width, height, ColorPalette.WHITE_OPAQUE, 0.15F);
        }

        drawLabel();
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        // Assigns the inherited mouseOver field as a side effect. The right and bottom edges are
        // exclusive, and a blocked button never counts as hovered.
        return mouseOver = (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height && !blocked);
    }

    public void animateHover(boolean hovering) {
        if (hovering) {
            // Moves 0.1 per unit of frame delta and is clamped to 0..1, so at a delta of 1 a full
            // fade takes 10 calls.
            hoverAnimation += SmoothValues.getDelta() * 0.1F;
            if (hoverAnimation > 1.0F) { hoverAnimation = 1.0F; }
        } else {
            hoverAnimation -= SmoothValues.getDelta() * 0.1F;
            if (hoverAnimation < 0.0F) { hoverAnimation = 0.0F; }
        }
    }

    public void drawLabel() {
        int color;
        // handleMouse only reaches drawLabel when the button is visible, so on that path the label
        // starts white.
        if (visible) {
            color = 0xFFFFFF;
        } else {
            color = -1;
        }
        // Zero means no override, so a colour value of 0 cannot be chosen this way.
        if (colorOverride != 0) { color = colorOverride; }

        VectorDraw.drawTextLine("Bender", displayString, x + width / 2.0F, y + height / 2.0F, fontSize, color, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public int getTextColor(boolean hovered) {
        return super.getTextColor(hovered);
    }

    @Override
    public float getPaddingX() {
        return super.getPaddingX();
    }
    @Override
    public float getPaddingY() {
        return super.getPaddingY();
    }

    /**
     * Offsets are measured from the origin, not the current x: with originX 100, calling
     * offsetX(20) twice gives 120, not 140.
     */
    public void offsetX(float x) {
        this.x = this.originX + x;
    }
    public void offsetY(float y) {
        this.y = this.originY + y;
    }

    /**
     * Scales the origin position, so scaleX(1.5) on originX 100 gives 150 however often it is
     * called.
     */
    public void scaleX(float scale) {
        this.x = this.originX * scale;
    }
    public void scaleY(float scale) {
        this.y = this.originY * scale;
    }

    /**
     * Setters move the origin too, so later offsets and scales start from the new value.
     */
    public void setX(float x) {
        this.x = x;
        this.originX = x;
    }

    public void setY(float y) {
        this.y = y;
        this.originY = y;
    }

    public void setHeight(float height) {
        this.height = height;
        this.originHeight = height;
    }

    public void setWidth(float width) {
        this.width = width;
        this.originWidth = width;
    }

    public void scaleWidth(float scale) {
        this.width = this.originWidth * scale;
    }
    public void scaleHeight(float scale) {
        this.height = this.originHeight * scale;
    }
    
    public void setHoverTexturePath(String path) {
    	this.hoverTexturePath = path;
    }

    public float getOriginX() {
        return originX;
    }
    public float getOriginWidth() {
        return originWidth;
    }
    public float getOriginHeight() {
        return originHeight;
    }
    public float getHoverAnimation() {
        return hoverAnimation;
    }

    public void setEnabledCheck(Predicate<Button> check) {
        this.enabledCheck = check;
    }

    public float getFontSize() {
        return fontSize;
    }

	public String getTexturePath() {
		return texturePath;
	}

	public void setTexturePath(String texturePath) {
		this.texturePath = texturePath;
	}
    
}
