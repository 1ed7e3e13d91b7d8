/*
 * Draws a translucent panel of key and mouse hint icons with captions above the hotbar while the
 * player holds a ModelBlock item. The event handler filters on the HOTBAR element and the held
 * item, then passes the scaled screen size to drawHints. drawHints first runs a once-per-press
 * toggle on Right Ctrl using two static flags that all instances share. It then pushes GL state,
 * draws a flat background quad and the icon quads through drawRect, writes the captions, and
 * restores the state. Each icon's texture is loaded through TextureLoader just before its quad.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;
import org.lwjglx.input.Keyboard;

public class ControlsHintOverlay {
    /**
     * Set while Right Ctrl is seen down and cleared on the first draw that sees it up. A press
     * lasting many frames therefore flips hintsHidden exactly once.
     */
    private static boolean latchHeld;
    /**
     * Persists across frames and instances. It starts false, so the panel shows until the first
     * toggle.
     */
    private static boolean hintsHidden;

    private final GameClient client = GameClient.getInstance();

    /**
     * The first two rows use these cached locations; later rows build their ResourceLocation at
     * the draw site each frame.
     */
    private static final ResourceLocation keyTIcon = new ResourceLocation("advancedblocks:textures/gui/icons/key_t.png");
    private static final ResourceLocation mouseLeftIcon = new ResourceLocation("advancedblocks:textures/gui/icons/mouse_left2.png");
    private static final ResourceLocation rightCtrlIcon = new ResourceLocation("advancedblocks:textures/gui/icons/rctrl_key.png");
    private static final ResourceLocation tabIcon = new ResourceLocation("advancedblocks:textures/gui/icons/key_tab.png");
    private static final ResourceLocation leftShiftIcon = new ResourceLocation("advancedblocks:textures/gui/icons/lshift_key.png");
    private static final ResourceLocation leftCtrlIcon = new ResourceLocation("advancedblocks:textures/gui/icons/lctrl_key.png");

    /**
     * Runs at highest priority. It draws only for the HOTBAR element when the hand holds a
     * ModelBlock. The null check comes first, so getItem is never called on an empty hand.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onHotbarRender(HudRenderer.ScopedHud context) {
        if (context.elementType == HudRenderer.HudElementType.HOTBAR &&
                client.player.getHeldItem() != null &&
                client.player.getHeldItem().getItem() instanceof ModelBlock) {
            drawHints(context.anchor.getScaledWidth(), context.anchor.getScaledHeight(), client.fontRenderer);
        }
    }

    /**
     * Layout is in scaled GUI units. Right Ctrl is polled only from here, so the toggle only sees
     * presses made while the hotbar is drawn with a ModelBlock in hand.
     */
    private static void drawHints(int width, int height, FontRenderer fontRenderer) {

        // Right Ctrl toggles the hint panel once per press
        if(Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)){
            if(latchHeld == false){
                latchHeld = true;
                hintsHidden = !hintsHidden;
            }
        }else{
            latchHeld = false;
        }

        // Returns before any GL state is pushed, so the hidden path leaves GL state untouched.
        if(hintsHidden){
            return;
        }

        // Depth writes are off and blending is on for the whole panel. Texturing is off so the
        // background quad is flat black at half alpha.
        GL.glPushMatrix();
        GL.glDepthMask(false);
        GL.glDisable(GL11.GL_TEXTURE_2D);
        GL.glEnable(GL11.GL_BLEND);
        GL.glColor4f(0.f, 0.f, 0.f, 0.5f);

        // The panel is 428 wide, centred, and its bottom edge sits at height - 48. For an 854x480
        // scaled screen it spans x 213..641 and y 338..432.
        drawRect(width / 2 - 214, height - 142, 214 + 214, 94);

        int imageX = width / 2 - 214;
        // Rows start 14 below the panel top. Five rows of 16 (imageY grows by 16 four times) end
        // at height - 48, exactly the panel bottom.
        int imageY = height - 142 + 14;
        int imageW = 16;
        int imageH = 16;

        // Opaque white and texturing on, so icons and text keep their own colours.
        GL.glColor4f(1.f, 1.f, 1.f, 1.f);
        GL.glEnable(GL11.GL_TEXTURE_2D);

        String hintStr = "Режим установки модели - ";
        if(ModelPlacer.activeModel != null && ModelPlacer.activeModel.getPlaceType() != null){
            hintStr += ModelPlacer.activeModel.getPlaceType().toString();
        }
        // Centres the title: x = width/2 - stringWidth/2, 12 above the first row. The place type
        // is appended only when both activeModel and its place type are non-null.
        fontRenderer.drawStringWithShadow(hintStr, (float) width / 2 - (float) fontRenderer.getStringWidth(hintStr) / 2, imageY - 12, Integer.MAX_VALUE);

        TextureLoader.loadTexture(keyTIcon);
        // Each hint follows the same pattern: load the texture, draw the quad, then put the
        // caption just past the icon's width.
        drawRect(imageX, imageY, imageW, imageH);
        fontRenderer.drawStringWithShadow(" - Открыть чат для", imageX + 20, imageY, Integer.MAX_VALUE);
        fontRenderer.drawStringWithShadow("редактирования", imageX + 26, imageY + 7, Integer.MAX_VALUE);

        TextureLoader.loadTexture(mouseLeftIcon);
        drawRect(imageX + 110, imageY, imageW, imageH);
        fontRenderer.drawStringWithShadow(" - Вращение мышью", imageX + 110 + 16, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(rightCtrlIcon);
        // Wider key icons use imageW + 5 = 21 and shift icons use imageW + 20 = 36. Caption
        // offsets (24, 22, 40, 25) follow those widths.
        drawRect(imageX + 216, imageY, imageW + 5, imageH);
        fontRenderer.drawStringWithShadow(" - Скрыть/показать подсказку", imageX + 216 + 24, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(tabIcon);
        drawRect(imageX + 366, imageY, imageW + 5, imageH);
        fontRenderer.drawStringWithShadow(" - Размер", imageX + 366 + 22, imageY, Integer.MAX_VALUE);
        fontRenderer.drawStringWithShadow("мышью", imageX + 366 + 26, imageY + 7, Integer.MAX_VALUE);

        imageY += 16;

        TextureLoader.loadTexture(leftShiftIcon);
        drawRect(imageX, imageY, imageW + 20, imageH);
        fontRenderer.drawStringWithShadow(" - Горизонтальное вращение мышью", imageX + 20 + 20, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(leftCtrlIcon);
        drawRect(imageX + 200, imageY, imageW + 5, imageH);
        fontRenderer.drawStringWithShadow(" - Вертикальное вращение мышью", imageX + 200 + 25, imageY + 4, Integer.MAX_VALUE);

        imageY += 16;

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/lshift_key.png"));
        drawRect(imageX, imageY, imageW + 20, imageH);
        fontRenderer.drawStringWithShadow(" - Ускорение перемещения клавиатурой", imageX + 20 + 20, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/lshift_key.png"));
        drawRect(imageX + 212, imageY, imageW + 20, imageH);
        fontRenderer.drawStringWithShadow(" - Вращение по 45 градусов клавиатурой", imageX + 212 + 40, imageY + 4, Integer.MAX_VALUE);

        imageY += 16;

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_w.png"));
        // Six letter icons sit back to back at multiples of imageW, spanning imageX..imageX+96.
        // The caption starts at imageX+100.
        drawRect(imageX, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_a.png"));
        drawRect(imageX + imageW, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_s.png"));
        drawRect(imageX + imageW * 2, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_d.png"));
        drawRect(imageX + imageW * 3, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_f.png"));
        drawRect(imageX + imageW * 4, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_r.png"));
        drawRect(imageX + imageW * 5, imageY, imageW, imageH);
        fontRenderer.drawStringWithShadow(" - Перемещение", imageX + imageW * 5 + 20, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_left.png"));
        // The arrow and page group starts at imageX+170 (90 + 5*16) and ends at imageX+266. Its
        // caption starts at imageX+270.
        drawRect(imageX + 90 + imageW * 5, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_right.png"));
        drawRect(imageX + 90 + imageW * 6, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_up.png"));
        drawRect(imageX + 90 + imageW * 7, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_down.png"));
        drawRect(imageX + 90 + imageW * 8, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_pageup.png"));
        drawRect(imageX + 90 + imageW * 9, imageY, imageW, imageH);
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/key_pagedown.png"));
        drawRect(imageX + 90 + imageW * 10, imageY, imageW, imageH);
        fontRenderer.drawStringWithShadow(" - Вращение", imageX + 90 + imageW * 10 + 20, imageY + 4, Integer.MAX_VALUE);

        imageY += 16;

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/ralt_key.png"));
        drawRect(imageX, imageY, imageW + 5, imageH);
        fontRenderer.drawStringWithShadow(" - Сброс перемещения", imageX + 20 + 5, imageY + 4, Integer.MAX_VALUE);

        // imageX itself moves here, to the original x + 125. The following shift icon lands at
        // original x + 233.
        imageX += 25 + 100;
        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/lalt_key.png"));
        drawRect(imageX, imageY, imageW + 5, imageH);
        fontRenderer.drawStringWithShadow(" - Сброс вращения", imageX + 20 + 5, imageY + 4, Integer.MAX_VALUE);

        TextureLoader.loadTexture(new ResourceLocation("advancedblocks:textures/gui/icons/lshift_key.png"));
        drawRect(imageX + 20 + 88, imageY, imageW + 20, imageH);
        fontRenderer.drawStringWithShadow(" - Установка в центр блока", imageX + 20 + 40 + 88, imageY + 4, Integer.MAX_VALUE);

        // Only blending and the depth mask are reset. Texturing stays enabled and the colour stays
        // white from the icon pass.
        GL.glDisable(GL11.GL_BLEND);
        GL.glDepthMask(true);

        GL.glPopMatrix();
    }

    /**
     * Emits one quad at z 1.0 with UVs covering the whole 0..1 texture, listed bottom-left,
     * bottom-right, top-right, top-left. It draws immediately, so whatever texture or untextured
     * state is current applies; the background uses this with texturing off. y is widened to
     * double before h is added.
     */
    private static void drawRect(float x, float y, float w, float h){
        BufferBuilder tess = Tessellators.getBuffer();
        tess.startDrawingQuads();
        tess.addVertexWithUV(x, (double) y + h, 1.0D, 0.0D, 1.0D);
        tess.addVertexWithUV(x + w, (double) y + h, 1.0D, 1.0D, 1.0D);
        tess.addVertexWithUV(x + w, y, 1.0D, 1.0D, 0.0D);
        tess.addVertexWithUV(x, y, 1.0D, 0.0D, 0.0D);
        tess.draw();
    }
}
