package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Shows a list of reward boxes sliding past a fixed centre marker. It stops once the list end
 * reaches the marker, then offers the accept button.
 */
public class RewardListScreen extends ScreenManager {
    final double TARGET_FPS = 60.0;
    private final HashMap<ItemStack, String> labels;
    private final HashMap<String, Float> valueByName;
    private final HashMap<ItemStack, List<String>> groups;
    long lastTime = System.nanoTime();

    private final ItemStack currentKey;

    private float scrollOffset = 0f;
    private float scrollSpeed = 35f;
    private float frameDelta = 0f;

    public RewardListScreen(HashMap<ItemStack, String> labels, HashMap<String, Float> valueByName, HashMap<ItemStack, List<String>> groups, ItemStack currentKey) {
        this.labels = labels;
        this.valueByName = valueByName;
        this.groups = groups;
        this.currentKey = currentKey;

        // This shared flag marks the list as still rolling. refresh reads it to pick the button,
        // and drawScrollList clears it when the slide stops.
        GlobalFlags.debugEnabled = true;
    }

    public static void drawItemIcon(ItemStack item, float x, float y, float scale) {
        DrawUtil.drawImageAt(TextureLoader.load(TexturePaths.getItemIcon(item)), x, y, scale, scale);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (!GlobalFlags.debugEnabled) {
            final ButtonWidget button = new ButtonWidget(299, GuiScale.toScreenX(860), GuiScale.toScreenY(587), GuiScale.toScreenSize(200), GuiScale.toScreenSize(39), "Принять", Colors.LIME_FAINT, Colors.BLACK_SOFT, Colors.LIME, GuiScale.toScreenSize(10));
            this.widgets.add(button);
        } else {
            // While the list is rolling, only the stop button (id 301) is shown.
            widgets.clear();
            final ButtonWidget button = new ButtonWidget(301, GuiScale.toScreenX(860), GuiScale.toScreenY(587), GuiScale.toScreenSize(200), GuiScale.toScreenSize(39), "Остановить", Colors.ORANGE_FAINT_2, Colors.BLACK_SOFT, Colors.ORANGE_ALT, GuiScale.toScreenSize(10));
            this.widgets.add(button);
        }

    }

    public static void drawValueBox(String playerName, Float value, float x, float y, float availableWidth) {
        DrawUtil.drawTextLine("BenderBold", playerName, x + (availableWidth / 2f), y - GuiScale.toScreenSize(10), 10, Colors.AMBER, TextAlign.CENTERED);
        final int color = Colors.rarityRawColor(null);
        DrawUtil.drawInsetBoxScaled(x, y, availableWidth, availableWidth, Colors.BLACK_SOFT, Colors.rarityFaintColor(null), Colors.rarityColor(null), GuiScale.toScreenSize(10), 1);
        DrawUtil.fillRect(x + 2f, y + 2f, availableWidth - 4, availableWidth - 4, color, 0.1f);
        DrawUtil.drawTextLine("BenderBold", value + "%", x + (availableWidth / 2f), y + availableWidth + GuiScale.toScreenSize(10), 10, Colors.AMBER, TextAlign.CENTERED);
    }

    @Override
    public void actionPerformed(GuiEvent event) {
        if (event.id == 299) {
            GameContext2.currentScreen = null;
            GameContext2.refreshScreen();
        } else if (event.id == 301) {
            // Jumps straight to the stop offset. For 10 entries that is -(6 * 95.5) = -573, just
            // past the -574.8 threshold checked in drawScrollList, so the next frame ends the
            // slide.
            scrollOffset = -((groups.get(currentKey).size() - 4) * 95.5f);
        }

    }

    @Override
    public void render(int p_render_1_, int p_render_2_, float p_render_3_) {
        DrawUtil.beginFrame();
        super.render(p_render_1_, p_render_2_, p_render_3_);

        // frame time measured in frames of a 60 FPS clock
        final double statsFps = 1000000000.0 / TARGET_FPS;
        final long now = System.nanoTime();
        // Elapsed time counted in 60 FPS frames. For example, 33.3 ms gives about 2.0, so motion
        // speed does not depend on the real frame rate.
        this.frameDelta = (float) ((now - this.lastTime) / statsFps);
        this.lastTime = now;

        DrawUtil.fillRect(GuiScale.toScreenSize(0), GuiScale.toScreenSize(0), GameContext2.displayWidth, GameContext2.displayHeight, 0, 0.75f);
        this.renderSuper(p_render_1_, p_render_2_, p_render_3_);

        drawScrollList(p_render_1_, p_render_2_);
        DrawUtil.drawTextLine("BenderBold", this.labels.get(this.currentKey), GameContext2.displayWidth / 2f, GuiScale.toScreenSize(300), 30, Colors.AMBER, TextAlign.CENTERED);
        updateActivePanel(p_render_1_, p_render_2_, p_render_3_);


    }

    private void drawScrollList(final int mouseX, final int mouseY) {
        final int FRAME_X = 960;
        final float scissorX = GuiScale.toScreenX(20) + 3f;
        final float scissorY = 0;
        final float scissorWidth = GuiScale.toScreenSize(1880) - 6f;
        final float scissorHeight = GameContext2.displayHeight;

        DrawUtil.fillAndStrokeRect(GuiScale.toScreenX(20), GuiScale.toScreenY(401), GuiScale.toScreenSize(1880), GuiScale.toScreenSize(176), Colors.BLACK_SOFT, Colors.WHITE_FAINT_ALT, 1);


        DrawUtil.save();
        DrawUtil.setScissor(scissorX, scissorY, scissorWidth, scissorHeight);

        final float itemY = GuiScale.toScreenY(421);
        final float itemSize = GuiScale.toScreenSize(136);
        int index = 0;
        for (String playerName : groups.get(this.currentKey)) {
            // Every name in the group needs an entry in valueByName; a missing one fails when the
            // value is unboxed into a float.
            final float presetRewardPercent = valueByName.get(playerName);
            // Entries are 151 units apart and start 136 units right of the centre line at 960,
            // shifted by the current scroll.
            final float itemX = GuiScale.toScreenX(FRAME_X + scrollOffset + 136 + 151 * index);
            drawValueBox(playerName, presetRewardPercent, itemX, itemY, itemSize);
            drawItemIcon(this.currentKey, itemX, itemY, itemSize);
            index++;

        }

        DrawUtil.resetScissor();
        DrawUtil.restore();

        DrawUtil.fillRect(GuiScale.toScreenX(959), GuiScale.toScreenY(415), 1, GuiScale.toScreenSize(148), 16777215, .25f);
        DrawUtil.fillRect(GuiScale.toScreenX(958), GuiScale.toScreenY(407), GuiScale.toScreenSize(3), GuiScale.toScreenSize(8), 16777215, 1);
        DrawUtil.fillRect(GuiScale.toScreenX(958), GuiScale.toScreenY(563), GuiScale.toScreenSize(3), GuiScale.toScreenSize(8), 16777215, 1);

        final int n = groups.get(this.currentKey).size();

        // The slide continues until the offset passes -(n - 4) * 95.8. With 4 or fewer entries the
        // limit is zero or above, so the stop branch runs on the first frame.
        if (scrollOffset >= -((n - 4) * 95.8f)) {
            scrollOffset -= frameDelta * scrollSpeed;
            if (scrollSpeed > 0) {
                // Speed falls by one unit every 15 frames, so from 35 it reaches zero after about
                // 525 frames. It can go slightly negative, which would reverse the slide.
                scrollSpeed -= frameDelta / 15.0f;
            }
        } else if (GlobalFlags.debugEnabled) {
            // Clearing the flag makes this branch run only once, so the button is not rebuilt
            // every frame.
            GlobalFlags.debugEnabled = false;
            widgets.clear();
            final ButtonWidget button = new ButtonWidget(299, GuiScale.toScreenX(860), GuiScale.toScreenY(587), GuiScale.toScreenSize(200), GuiScale.toScreenSize(39), "Принять", Colors.LIME_FAINT, Colors.BLACK_SOFT, Colors.LIME, GuiScale.toScreenSize(10));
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
