/*
 * Runs a case-opening roulette: the constructor draws a deck of placements, each drawScreen
 * measures elapsed time, and drawRoll paints the items as a horizontal strip that slides left
 * under a fixed centre marker while its speed decays. ShopData.reloadPending is the shared flag
 * that ties these together. The constructor raises it, refresh reads it to offer the stop button
 * (301) or the collect button (299), and drawRoll lowers it and swaps in the collect button once
 * the strip passes its end threshold. A TopUpScreen panel is attached on every refresh.
 */
package unnamed;

import java.util.List;

public class RouletteScreen extends MultiPanelScreen {
    /**
     * Frame rate the motion constants are tuned for; frameDelta is measured in fractions of one
     * such frame.
     */
    final double targetFps = 60.0;
    private final List<Placement> rollItems;
    /**
     * Set at construction, so the first frameDelta also covers the time between opening the screen
     * and its first draw.
     */
    long lastTime = System.nanoTime();
    /**
     * Design-unit shift of the whole strip; the roll counts as finished once this drops below
     * -((size - 4) * 151).
     */
    private float scrollOffset = 0;
    /**
     * Design units moved per 60 fps frame. drawRoll lowers it by 1/15 per such frame, so from 34
     * it needs about 510 frames (about 8.5 s) to reach zero, covering about 34 * 510 / 2 = 8670
     * units.
     */
    private float scrollVelocity = 34;
    private float frameDelta = 0f;

    public RouletteScreen(MultiPanelScreen parent) {
        super(parent);

        // The deck fixes the roll order for the lifetime of this screen; drawRoll reads it by
        // index.
        rollItems = ShuffledDeck.drawDeck();
        // Raising the flag here makes the first refresh build the stop button rather than the
        // collect button.
        ShopData.reloadPending = true;
    }

    /**
     * Chooses a renderer by the item's class, testing the branches in order. The first three
     * centre a texture on the square's middle (x + s/2, y + s/2), the ChargedWeapon branch passes
     * the same point to drawImageAt, and anything else goes through InventoryRenderHelper, rotated
     * by the grid rotation times 90 degrees.
     */
    public static void drawItemIcon(ItemStack stack, float x, float y, float s) {
        if(stack.getItem() instanceof WeaponBase) {
            VectorDraw.drawImageCentered(resources.loadTexture(TexturePaths.getGunItemIcon(stack)), x + s / 2f, y + s / 2f, s, s);
        } else if(stack.getItem() instanceof Weapon) {
            VectorDraw.drawImageCentered(resources.loadTexture(TexturePaths.getArmorItemIcon(stack)), x + s / 2f, y + s / 2f, s, s);
        } else if(stack.getItem() instanceof AttachmentItem) {
            VectorDraw.drawImageCentered(resources.loadTexture(TexturePaths.getAttachmentIcon(stack)), x + s / 2f, y + s / 2f, s, s);
        } else if(stack.getItem() instanceof ChargedWeapon) {
                VectorDraw.drawImageAt(resources.loadTexture(TexturePaths.getGunItemIcon(stack)), x + s/2f, y + s/2f, s, s);
        } else {
            InventoryRenderHelper.drawItem(stack, 1.0F, 0.0F, 0.0F, x, y, s, s, ItemGridHelper.getRotation(stack) * 90.0F);
        }
    }

    public static void drawItemBackground(ItemStack stack, float x, float y, float size) {
        // Draws a rarity-coloured rounded tile, then a second fill inset by 2 px on each side
        // (size - 4) in the raw rarity colour at 10% opacity.
        int color = ColorPalette.rarityRawColor(stack.getItem());
        VectorDraw.fillAndStrokeRectWithCorners(x, y, size, size, ColorPalette.BLACK_SOFT, ColorPalette.rarityFaintColor(stack.getItem()), ColorPalette.rarityColor(stack.getItem()), ScreenScale.toScreenSize(10), 1f);
        VectorDraw.fillRect(x + 2, y + 2, size - 4, size - 4, color, 0.1f);
    }

    @Override
    public void refresh() {
        super.refresh();

         // Only the pending branch clears the widget list; both buttons use the same position, so
         // stop (301) and collect (299) occupy one slot.
         if(ShopData.reloadPending) {
             widgets.clear();
             widgets.add(new TextButton2(301, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Остановить", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10)));
         } else widgets.add(new TextButton2(299, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Забрать", ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT, ColorPalette.LIME, ScreenScale.toScreenSize(10)));

         addPanel(new TopUpScreen(this));
    }

    @Override
    public void actionPerformed(Widget widget) {
        // Collecting sends an ExitPacket, while 301 jumps straight to the end threshold instead of
        // waiting for the strip to slow down.
        if(widget.id == 299) {
            MetrocraftMod.instance.getNetworkHub().send(new ExitPacket());
        } else if(widget.id == 301) {
            // This lands exactly on the threshold, which drawRoll's >= test still treats as
            // rolling, so the next pass takes the moving branch before the collect button can
            // appear. For 40 items the threshold is -(36 * 151) = -5436.
            scrollOffset = -((rollItems.size() - 4) * 151);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);

        // доля целевого кадра, прошедшая с прошлой отрисовки
        {
            double targetFrameTime = 1000000000.0 / targetFps; // наносекунды на целевой кадр
            long currentTime = System.nanoTime();
            long deltaNs = currentTime - lastTime;
            // For example, at 30 fps about 33.3 ms pass between draws, which gives a frameDelta of
            // about 2. The strip then moves twice as far per frame, so its speed in units per
            // second stays the same.
            frameDelta = (float)((double)deltaNs / targetFrameTime);
            lastTime = currentTime;
        }

        {
            // Dims the panel interior, inset 2 px, at 75% opacity, and is drawn before renderSuper
            // so the widgets sit above it.
            VectorDraw.fillRect(ScreenScale.toScreenX(266) + 2, ScreenScale.toScreenY(58) + 2, ScreenScale.toScreenSize(1387) - 4, ScreenScale.toScreenSize(862) - 4, 0, 0.75f);
        }

        renderSuper(mouseX, mouseY, partialTicks);

        // drawRoll also ends the vector frame begun above, so it must run once per drawScreen
        // after beginFrame; updateActivePanel then draws after that frame is closed.
        drawRoll(mouseX, mouseY);

        updateActivePanel(mouseX, mouseY, partialTicks);

    }

    private void drawRoll(int mouseX, int mouseY) {
        // Design x of the centre marker. Item i's left edge is 960 + scrollOffset + 136 + 151 * i,
        // so at offset 0 item 0 starts at 1096, and items repeat every 151 units (136 wide plus a
        // 15 gap).
        int centerSlot = 960;
        float stencilX = ScreenScale.toScreenX(266) + 2;
        float stencilY = ScreenScale.toScreenY(58) + 2;
        float stencilW = ScreenScale.toScreenSize(1383);
        float stencilH = ScreenScale.toScreenSize(858);

        VectorDraw.save();
        // Clips the strip, marker and tooltips to the panel interior, so items scrolled past
        // either side are hidden.
        VectorDraw.setScissor(stencilX, stencilY, stencilW, stencilH);

        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenSize(0), ScreenScale.toScreenSize(401), ScreenScale.toScreenSize(1920), ScreenScale.toScreenSize(176), ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT, 1f);

        float rollY = ScreenScale.toScreenSize(421);
        float rollSize = ScreenScale.toScreenSize(136);
        for(int i = 0; i < rollItems.size(); i++) {
            ItemStack stack = rollItems.get(i).getModel().getStack();
            float rollX = ScreenScale.toScreenSize(centerSlot + scrollOffset + 136 + 151 * i);

            drawItemBackground(stack, rollX, rollY, rollSize);
            drawItemIcon(stack, rollX, rollY, rollSize);
        }

        {
            // Draws the marker as a faint vertical line through the strip with solid caps above
            // and below it; it is drawn after the items so it stays on top.
            VectorDraw.fillRect(ScreenScale.toScreenX(959), ScreenScale.toScreenY(415), 1, ScreenScale.toScreenSize(148), 16777215, 0.25f);
            VectorDraw.fillRect(ScreenScale.toScreenX(958), ScreenScale.toScreenY(407), ScreenScale.toScreenSize(3), ScreenScale.toScreenSize(8), 16777215, 1f);
            VectorDraw.fillRect(ScreenScale.toScreenX(958), ScreenScale.toScreenY(563), ScreenScale.toScreenSize(3), ScreenScale.toScreenSize(8), 16777215, 1f);
        }

        for(int i = 0; i < rollItems.size(); i++) {
            ItemStack stack = rollItems.get(i).getModel().getStack();
            float rollX = ScreenScale.toScreenSize(centerSlot + scrollOffset + 136 + 151 * i);

            // Items outside the clip are still hit-tested, so the second condition limits hovering
            // to the panel's horizontal span. The tooltip moves 325 units left of the cursor when
            // 315 units to its right would pass 1620.
            if((mouseX >= rollX && mouseX < rollX + rollSize && mouseY >= rollY && mouseY < rollY + rollSize) && (mouseX >= ScreenScale.toScreenX(266) + 2 && mouseX <= ScreenScale.toScreenX(1649f)))
                ItemInfoRenderer.renderItem(mouseX + ScreenScale.toScreenSize(315) > ScreenScale.toScreenSize(1620f) ? (int)(mouseX - ScreenScale.toScreenSize(315 + 10)) : mouseX, mouseY, stack);
        }

        VectorDraw.resetScissor();
        VectorDraw.restore();

        // Movement is applied after drawing and so shows on the next frame; decay stops once the
        // velocity is no longer positive.
        if(scrollOffset >= -((rollItems.size() - 4) * 151)) {
            scrollOffset -= (frameDelta * scrollVelocity);
            if(scrollVelocity > 0) scrollVelocity -= (frameDelta / 15f);
        } else if(ShopData.reloadPending) {
            // This branch runs once: clearing the flag stops it from repeating and makes any later
            // refresh build the collect button as well.
            ShopData.reloadPending = false;
            widgets.clear();
            widgets.add(new TextButton2(299, ScreenScale.toScreenX(860), ScreenScale.toScreenY(587), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "Забрать", ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT, ColorPalette.LIME, ScreenScale.toScreenSize(10)));
        }

        VectorDraw.endFrame();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
    }
}
