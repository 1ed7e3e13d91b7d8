/*
 * Draws a rotating direction indicator around the screen centre during the crosshair HUD pass,
 * pointing from the player towards a point given to setOrigin. setOrigin resets a tick counter,
 * and onTick advances that counter once per client tick up to 81. The indicator is drawn only
 * while the counter is at most 80, and it fades over the last 40 of those ticks. While the player
 * aims outside a PoseEditorScreen, nothing is drawn and Resolution.scopeActive is raised when no
 * screen is open. Otherwise the flag is cleared before drawing.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class CrosshairHud
extends MouseHandler {
    static final GameClient game = GameClient.getInstance();
    private static final CrosshairHud INSTANCE = new CrosshairHud();
    /**
     * X of the target point; originY is compared with the player's Z, not Y.
     */
    private float originX;
    private float originY;
    public static final int MAX_TICKS = 80;
    /**
     * Ticks since the last setOrigin, starting from the field default of 0. It stops growing at
     * 81, so the show test ticks <= 80 stays false until setOrigin runs again.
     */
    private int ticks;

    @EventHandler
    public void onTick(TickEvent.ClientTickEvent event) {
        if (this.ticks <= MAX_TICKS) {
            ++this.ticks;
        }
    }

    @Override
    public void onMousePressed(HudRenderer.ScopedHud event) {
        if (event.elementType == HudRenderer.HudElementType.CROSSHAIRS) {
            // Aiming suppresses the indicator. The scope flag is raised only when no screen is
            // open; with another screen open it is left as it was.
            if (game.player.isAiming() && !(game.currentScreen instanceof PoseEditorScreen)) {
                if (game.currentScreen == null) {
                    Resolution.scopeActive = true;
                    return;
                }
                return;
            }
            Resolution.scopeActive = false;
            ScreenScale.update();
            if (this.ticks <= MAX_TICKS) {
                int i = (int)ScreenScale.centerX;
                int j = (int)ScreenScale.centerY;
                float angle = this.computeAngle(event);
                float alpha = 1.0f;
                // fade out during the second half of the display time
                if (this.ticks > 40) {
                    // Linear fade from 1 at tick 40 to 0 at tick 80; for example, ticks 60 gives
                    // (80-60)*2/80 = 0.5.
                    alpha *= (float)(MAX_TICKS - this.ticks) * 2.0f / MAX_TICKS;
                }
                VectorDraw.save();
                // Translate, rotate, then translate back so the rotation pivots on the screen
                // centre. The save/restore pair keeps the transform out of later drawing.
                VectorDraw.translate(i, j);
                VectorDraw.rotate(angle);
                VectorDraw.translate(-i, -j);
                // The 250x54 image is centred horizontally and sits 230 units above the centre, so
                // rotating swings it around the centre.
                VectorDraw.drawImageAlpha(CrosshairHud.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/hud/indicator1.png"), i - ScreenScale.toScreenSize(125.0f), j - ScreenScale.toScreenSize(230.0f), ScreenScale.toScreenSize(250.0f), ScreenScale.toScreenSize(54.0f), alpha);
                VectorDraw.restore();
            }
        }
    }

    // angle from the player's interpolated view direction towards the origin point, in degrees
    public float computeAngle(HudRenderer.ScopedHud event) {
        // Player position is blended between the previous and current tick using event.scale, so
        // the arrow moves smoothly between ticks.
        float dx = this.originX - (float)(CrosshairHud.game.player.prevPosX + (game.player.posX - game.player.prevPosX) * (double)event.scale);
        float dz = this.originY - (float)(CrosshairHud.game.player.prevPosZ + (game.player.posZ - game.player.prevPosZ) * (double)event.scale);
        // atan2 gives the world bearing to the target in degrees, and subtracting 90 plus the
        // blended yaw makes it view-relative. For example, a target along +X with yaw 0 gives 0 -
        // 90 = -90; the result is not wrapped.
        return (float)Math.atan2(dz, dx) * 180.0f / (float)Math.PI - (90.0f + game.player.prevRotationYaw + (game.player.rotationYaw - CrosshairHud.game.player.prevRotationYaw) * event.scale);
    }

    /**
     * Texture coordinates are given in texels and scaled by 1/256, so u=128 becomes 0.5.
     */
    public void drawQuad(float x, float y, float u, float v, float width, float height) {
        float uScale = 0.00390625f;
        float vScale = 0.00390625f;
        BufferBuilder bufferbuilder = Tessellators.getBuffer();
        bufferbuilder.startDrawingQuads();
        bufferbuilder.addVertexWithUV(x + 0.0f, y + height, 0.0, (u + 0.0f) * uScale, (v + height) * vScale);
        bufferbuilder.addVertexWithUV(x + width, y + height, 0.0, (u + width) * uScale, (v + height) * vScale);
        bufferbuilder.addVertexWithUV(x + width, y + 0.0f, 0.0, (u + width) * uScale, (v + 0.0f) * vScale);
        bufferbuilder.addVertexWithUV(x + 0.0f, y + 0.0f, 0.0, (u + 0.0f) * uScale, (v + 0.0f) * vScale);
        bufferbuilder.draw();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int state) {
    }

    /**
     * Restarts the timer, so the indicator shows at full alpha for 40 ticks and then fades.
     */
    public void setOrigin(float x, float y) {
        this.originX = x;
        this.originY = y;
        this.ticks = 0;
    }

    public static CrosshairHud getInstance() {
        return INSTANCE;
    }
}
