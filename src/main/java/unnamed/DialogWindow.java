/*
 * Base for movable pop-up windows drawn over a SocialPdaScreen. init sizes the window and centers
 * it, render advances staged animations and then draws the frame and widgets, and the handle*
 * methods route mouse input. posX/posY hold the center and left/top the top-left corner;
 * handleDrag shifts both by the same amount, so left stays equal to posX minus halfWidth. While
 * locked is set, every input handler returns false or does nothing. close() hands the window back
 * to the window manager.
 */
package unnamed;

import org.lwjgl.util.vector.Vector2f;

public abstract class DialogWindow extends BaseScreen {
    /**
     * Scroll bar fed by clicks, drags, releases and the wheel from the handlers below.
     */
    public ScrollBar scrollBar = new ScrollBar();
    /**
     * Mouse position at the last drag step; handleDrag moves the window by the difference and then
     * overwrites it.
     */
    public Vector2f dragStart = new Vector2f(0, 0);

    public ReadType readType;
    public SocialPdaScreen windowManager;

    /**
     * Animation values rise from 0 toward 1 in updateAnimations, each stage waiting for the one
     * before it.
     */
    public float openAnim;
    public float fadeAnim;
    public float slideAnim;
    public float glowAnim;

    public float alpha;
    public float posX;
    public float posY;
    public float width;
    public float scaledWidth;
    public float height;
    public float scaledHeight;

    public float halfWidth;
    public float halfHeight;
    /**
     * Height of the top strip that starts a window drag in handleClick.
     */
    public float scrollRange;

    public float originX;
    public float originY;

    public float left;
    public float top;

    private boolean dragging;
    private boolean locked;

    private boolean active;

    public DialogWindow(ReadType readType, SocialPdaScreen windowManager, float width, float height) {
        super(ScreenScale.aspectRatio16x9);
        this.readType = readType;
        this.windowManager = windowManager;
        this.width = width;
        this.height = height;
        this.alpha = 1f;
    }

    @Override
    public void init() {
        super.init();
        // Clearing first keeps a repeated init from adding the subclass buttons twice, since
        // subclasses add them after super.init.
        components.clear();
        scaledWidth = ScreenScale.toScreenSize(width);
        scaledHeight = ScreenScale.toScreenSize(height);
        originX = posX = ScreenScale.centerX;
        // The window opens centered; originX/originY keep that starting center while posX/posY
        // move with drags.
        originY = posY = ScreenScale.centerY;

        halfWidth = (scaledWidth / 2);
        halfHeight = (scaledHeight / 2);

        left = posX - halfWidth;
        top = posY - halfHeight;

        scrollRange = ScreenScale.scaledLeft(52, 0);

        // Re-enables the manager's widgets; disableChildren turns them off again.
        windowManager.getComponents().forEach(c -> c.setActive(true));
    }

    @Override
    public void render(int mouseX, int mouseY, float partial) {
        VectorDraw.beginFrame();

        updateAnimations();

        // Buttons get the current corner every frame because handleDrag changes left and top.
        for (Widget component : components) {
            if (component instanceof Button) {
                ((Button) component).offsetX(left);
                ((Button) component).offsetY(top);
            }
        }

        // The frame is filled before renderSuper so the widgets are drawn on top of it.
        VectorDraw.fillAndStrokeRect(left, top, scaledWidth, scaledHeight, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT, 1f);
        renderSuper(mouseX, mouseY, partial);

        VectorDraw.endFrame();

    }

    private void updateAnimations() {
        openAnim = SmoothValues.moveTowardsAccel(openAnim, 1.0f, 0.1f, 0.0001f);

        // Staged: slide starts only once openAnim passes 0.9, fade only after slide passes 0.9,
        // and glow only after fade; every stage uses the same rate and threshold.
        if (openAnim > 0.9f) {
            slideAnim = SmoothValues.moveTowardsAccel(slideAnim, 1.0f, 0.1f, 0.0001f);

            if (slideAnim > 0.9f) {
                fadeAnim = SmoothValues.moveTowardsAccel(fadeAnim, 1.0f, 0.1f, 0.0001f);

                if (fadeAnim > 0.9f) {
                    glowAnim = SmoothValues.moveTowardsAccel(glowAnim, 1.0f, 0.1f, 0.0001f);
                }
            }
        }
    }

    /**
     * Hit test for left clicks only; the right edge posX + halfWidth equals left + scaledWidth,
     * and the bottom works the same way.
     */
    public boolean isInside(int mouseX, int mouseY, int mouseButton) {
        if (locked) return false;

        if (mouseButton == 0) {
            return mouseX > left && mouseY > top && mouseX < posX + (halfWidth) && mouseY < posY + (halfHeight);
        }

        return false;
    }


    /**
     * Order matters: widgets take the click first, then the scroll bar, then the drag strip. Any
     * other left click inside the window still returns true so it is consumed, while clicks
     * outside return false.
     */
    public boolean handleClick(int mouseX, int mouseY, int mouseButton) {
        if (locked) return false;

        if (mouseButton == 0) {

            for (Widget component : components) {
                if (component.isPressedAt(game, mouseX, mouseY)) {
                    focusedWidget = component;
                    component.onPressed();
                    onAction(component);
                    return true;
                }
            }

            if (scrollBar.handlePress(mouseX, mouseY, 0)) {
                return true;
            }

            // the top strip of the window acts as a drag handle
            if (!dragging) {
                // The strip spans the full width, from top down to top + scrollRange.
                if (mouseX > left && mouseY > top && mouseX < posX + (halfWidth) && mouseY < posY - (halfHeight) + scrollRange) {
                    dragging = true;
                    dragStart.x = mouseX;
                    dragStart.y = mouseY;
                    return true;
                }
            }

            return mouseX > left && mouseY > top && mouseX < posX + (halfWidth) && mouseY < posY + (halfHeight);
        }

        return false;
    }

    public void close() {
        windowManager.closeWindow(this);
    }

    public boolean handleDrag(int mouseX, int mouseY) {
        if (locked) return false;

        if (dragging) {
            // Deltas are measured per step, not from the start of the drag, because dragStart is
            // reset below. For example, moving from (100,50) to (110,55) shifts the window by 10
            // and 5, and the next event measures from (110,55).
            float dx = mouseX - dragStart.x;
            float dy = mouseY - dragStart.y;

            posX += dx;
            posY += dy;

            left += dx;
            top += dy;

            dragStart.x = mouseX;
            dragStart.y = mouseY;
            return true;
        }

        // Without a window drag, the motion goes to the scroll bar.
        return scrollBar.handleDrag(mouseX, mouseY);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        if (locked) return;

        if (dragging) {
            dragging = false;
        }

        scrollBar.stopDragging();
    }

    @Override
    public void onAction(Widget button) {
        // id 1 is the back button that the subclasses add.
        if (button.id == 1) {
            close();
        }
    }

    public boolean handleScroll(int mouseX, int mouseY, int scroll) {
        if (locked) return false;

        // Wheel input scrolls only while the cursor is over the window.
        if (scroll != 0) {
            if (mouseX > left && mouseY > top && mouseX < posX + (halfWidth) && mouseY < posY + (halfHeight)) {
                scrollBar.handleWheel(scroll);
                return true;
            }
        }

        return false;
    }

    public void disableChildren() {
        windowManager.getComponents().forEach(c -> c.setActive(false));
    }

    public void deactivate() {
        active = false;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public ReadType getReadType() {
        return readType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // 1 = Escape
        if (keyCode == 1) {
            close();
        }
    }

}
