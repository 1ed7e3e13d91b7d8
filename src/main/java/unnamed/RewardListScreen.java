/*
 * Animates a horizontal strip of boxes, one for each player name grouped under the current item,
 * each showing the name, that name's percent from valueByName and the item's icon. Every render
 * measures elapsed time in frames of a 60 FPS clock and shifts the strip left by that times a
 * decaying speed, then draws the item's label above it. The global debug flag serves as the
 * running state: set in the constructor, it makes refresh show a stop button. It is cleared once
 * the strip passes its end, which swaps in an accept button that closes the screen.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

import ru.cazmusw.GameClient;
import java.util.HashMap;
import java.util.List;

public class RewardListScreen extends MultiPanelScreen {
    final double TARGET_FPS = 60.0;
    private final HashMap<ItemStack, String> labels;
    private final HashMap<String, Float> valueByName;
    private final HashMap<ItemStack, List<String>> groups;
    /**
     * Time of the previous render; it starts at construction, so the first delta includes the wait
     * before the first draw.
     */
    long lastTime = System.nanoTime();

    private final ItemStack currentKey;

    /**
     * Horizontal shift in design units, applied to every box position.
     */
    private float scrollOffset = 0f;
    /**
     * Design units per 60 FPS frame, lowered each frame while it is above zero.
     */
    private float scrollSpeed = 35f;
    private float frameDelta = 0f;

    public RewardListScreen(HashMap<ItemStack, String> labels, HashMap<String, Float> valueByName, HashMap<ItemStack, List<String>> groups, ItemStack currentKey) {
        this.labels = labels;
        this.valueByName = valueByName;
        this.groups = groups;
        this.currentKey = currentKey;

        // Setting the shared flag puts refresh into the stop-button branch and lets the scroll
        // run.
        GlobalFlags.debugEnabled = true;
    }

    public static void drawItemIcon(ItemStack item, float x, float y, float scale) {
        // Width and height both equal scale, so the icon fills the same square as drawValueBox.
        VectorDraw.drawImageAt(resources.loadTexture(TexturePaths.getItemIcon(item)), x, y, scale, scale);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Id 299 accepts and closes the screen; id 301 jumps the strip toward its end.
        if (!GlobalFlags.debugEnabled) {
            final TextButton2 button = new TextButton2(299, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Принять", ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT, ColorPalette.LIME, ScreenScale.toScreenSize(10));
            this.widgets.add(button);
        } else {
            widgets.clear();
            final TextButton2 button = new TextButton2(301, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Остановить", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10));
            this.widgets.add(button);
        }

    }

    public static void drawValueBox(String playerName, Float value, float x, float y, float availableWidth) {
        // The name sits 10 units above the square box and the percent 10 units below, both centred
        // on its width; a value of 12.5 prints as 12.5%.
        VectorDraw.drawTextLine("BenderBold", playerName, x + (availableWidth / 2f), y - ScreenScale.toScreenSize(10), 10, ColorPalette.AMBER, TextAlign.CENTERED);
        final int color = ColorPalette.rarityRawColor(null);
        VectorDraw.drawInsetBoxScaled(x, y, availableWidth, availableWidth, ColorPalette.BLACK_SOFT, ColorPalette.rarityFaintColor(null), ColorPalette.rarityColor(null), ScreenScale.toScreenSize(10), 1);
        VectorDraw.fillRect(x + 2f, y + 2f, availableWidth - 4, availableWidth - 4, color, 0.1f);
        VectorDraw.drawTextLine("BenderBold", value + "%", x + (availableWidth / 2f), y + availableWidth + ScreenScale.toScreenSize(10), 10, ColorPalette.AMBER, TextAlign.CENTERED);
    }

    @Override
    public void actionPerformed(Widget event) {
        if (event.id == 299) {
            // Clearing currentScreen and then refreshing closes this screen.
            GameClient.currentScreen = null;
            GameClient.refreshScreen();
        } else if (event.id == 301) {
            // Lands just short of the stop line in drawScrollList, which uses 95.8 per name: for
            // 10 names the offset becomes -573 against a stop at -574.8, so the strip scrolls a
            // little further before ending.
            scrollOffset = -((groups.get(currentKey).size() - 4) * 95.5f);
        }

    }

    @Override
    public void render(int p_render_1_, int p_render_2_, float p_render_3_) {
        VectorDraw.beginFrame();
        super.render(p_render_1_, p_render_2_, p_render_3_);

        // frame time measured in frames of a 60 FPS clock
        final double statsFps = 1000000000.0 / TARGET_FPS;
        final long now = System.nanoTime();
        // For example, 33.3 ms since the last render gives a delta of 2.0, so movement per second
        // stays the same at any frame rate.
        this.frameDelta = (float) ((now - this.lastTime) / statsFps);
        this.lastTime = now;

        // Covers the whole display at alpha 0.75 behind the strip.
        VectorDraw.fillRect(ScreenScale.toScreenSize(0), ScreenScale.toScreenSize(0), GameClient.displayWidth, GameClient.displayHeight, 0, 0.75f);
        this.renderSuper(p_render_1_, p_render_2_, p_render_3_);

        drawScrollList(p_render_1_, p_render_2_);
        VectorDraw.drawTextLine("BenderBold", this.labels.get(this.currentKey), GameClient.displayWidth / 2f, ScreenScale.toScreenSize(300), 30, ColorPalette.AMBER, TextAlign.CENTERED);
        updateActivePanel(p_render_1_, p_render_2_, p_render_3_);


    }

    private void drawScrollList(final int mouseX, final int mouseY) {
        // Matches the centre marker drawn at design x 958 to 961 further down.
        final int FRAME_X = 960;
        final float scissorX = ScreenScale.toScreenX(20) + 3f;
        final float scissorY = 0;
        // The scissor is inset 3 pixels from each side of the 1880-unit frame and spans the full
        // height, so names above and percents below stay visible.
        final float scissorWidth = ScreenScale.toScreenSize(1880) - 6f;
        final float scissorHeight = GameClient.displayHeight;

        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(20), ScreenScale.toScreenY(401), ScreenScale.toScreenSize(1880), ScreenScale.toScreenSize(176), ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT, 1);


        VectorDraw.save();
        VectorDraw.setScissor(scissorX, scissorY, scissorWidth, scissorHeight);

        final float itemY = ScreenScale.toScreenY(421);
        final float itemSize = ScreenScale.toScreenSize(136);
        int index = 0;
        for (String playerName : groups.get(this.currentKey)) {
            // valueByName must hold every listed name; a missing one unboxes null and throws
            // NullPointerException.
            final float presetRewardPercent = valueByName.get(playerName);
            // Boxes sit 151 units apart, the first 136 right of FRAME_X plus the offset; at offset
            // -300, index 2 lands at 960 - 300 + 136 + 302 = 1098.
            final float itemX = ScreenScale.toScreenX(FRAME_X + scrollOffset + 136 + 151 * index);
            drawValueBox(playerName, presetRewardPercent, itemX, itemY, itemSize);
            // The icon is drawn after the box so it sits on top.
            drawItemIcon(this.currentKey, itemX, itemY, itemSize);
            index++;

        }

        VectorDraw.resetScissor();
        VectorDraw.restore();

        // Drawn after the scissor is removed: a vertical line at the design centre with short caps
        // at its top and bottom.
        VectorDraw.fillRect(ScreenScale.toScreenX(959), ScreenScale.toScreenY(415), 1, ScreenScale.toScreenSize(148), 16777215, .25f);
        VectorDraw.fillRect(ScreenScale.toScreenX(958), ScreenScale.toScreenY(407), ScreenScale.toScreenSize(3), ScreenScale.toScreenSize(8), 16777215, 1);
        VectorDraw.fillRect(ScreenScale.toScreenX(958), ScreenScale.toScreenY(563), ScreenScale.toScreenSize(3), ScreenScale.toScreenSize(8), 16777215, 1);

        final int n = groups.get(this.currentKey).size();

        // Scrolling runs until the offset passes -(n - 4) * 95.8; 8 names stop beyond -383.2. With
        // exactly 4 names one frame of scrolling ends it, and with fewer the end branch runs on
        // the first frame.
        if (scrollOffset >= -((n - 4) * 95.8f)) {
            scrollOffset -= frameDelta * scrollSpeed;
            if (scrollSpeed > 0) {
                // At 60 FPS the speed loses one fifteenth per frame, so from 35 it takes about 525
                // frames, roughly 8.75 seconds, to reach zero.
                scrollSpeed -= frameDelta / 15.0f;
            }
        } else if (GlobalFlags.debugEnabled) {
            GlobalFlags.debugEnabled = false;
            // Swaps the stop button for an accept button in the same place.
            widgets.clear();
            final TextButton2 button = new TextButton2(299, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Принять", ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT, ColorPalette.LIME, ScreenScale.toScreenSize(10));
            this.widgets.add(button);
        }

    }


    @Override
    public void mouseClicked(int p_mouseClicked_1_, int p_mouseClicked_2_, int p_mouseClicked_3_) {
        super.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
    }

    @Override
    public void mouseDragged(int p_mouseDragged_1_, int p_mouseDragged_2_, int p_mouseDragged_3_, long p_mouseDragged_4_) {
        super.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
    }

    @Override
    public void mouseReleased(int p_mouseReleased_1_, int p_mouseReleased_2_, int p_mouseReleased_3_) {
        super.mouseReleased(p_mouseReleased_1_, p_mouseReleased_2_, p_mouseReleased_3_);
    }
}
