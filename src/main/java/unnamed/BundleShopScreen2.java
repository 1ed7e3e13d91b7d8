/*
 * Shows a scrollable shop page of bundle cards grouped under category headers, and runs a
 * confirm-then-purchase flow. initGui clears the widgets and calls rebuildItems, which lays out
 * cards three per row from the static category list, measures the total content height and
 * requests the current balance. Each frame, drawScreen eases scrollOffset toward scrollTarget,
 * shifts every card by it, draws headers and cards clipped to the list area, and then draws any
 * open dialog above a dimmed overlay. While a confirm or message dialog is set, keys and clicks go
 * only to that dialog and all cards are blocked. Picking a card opens a ConfirmDialog, and onOpen
 * sends the chosen index and turns the reply into a MessageDialog.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class BundleShopScreen2 extends BaseScreen implements AnimatedScreen, ActionHandler {

    /**
     * Static, so every instance shares it; rebuildItems and each drawScreen frame read it, and an
     * empty list gives no cards and a content height of zero.
     */
    public static List<ItemCategory> bundleCategories = new ArrayList<>();

    private final float headerWidth = 266;
    private final float headerHeight = 58;
    private final float itemWidth = 436;
    private final float itemHeight = 352;
    /**
     * Running vertical offset from the first category's top to the current category's top.
     * rebuildItems and drawScreen both rebuild it from zero with the same formula, so cards and
     * headers line up.
     */
    private float rowOffset  = 0;

    private ConfirmDialog confirmDialog;
    private MessageDialog messageDialog;

    /**
     * Stays -1 until a card is picked; onOpen sends this value with the purchase request.
     */
    private int selectedItemId = -1;

    /**
     * Stays null until the first frame is drawn; mouseClicked then forwards card clicks only when
     * the point lies inside this box.
     */
    private BoundingBox scissorArea;
    /**
     * Scroll position the wheel and the drag aim for; always clamped to [0, contentHeight -
     * viewHeight].
     */
    private float scrollTarget;
    /**
     * Scroll position actually drawn; drawScreen moves it toward scrollTarget a step at a time.
     */
    private float scrollOffset;
    private float dragStartScroll;

    private float contentHeight;
    private float viewHeight;
    private float scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight;
    private float trackHeight;

    private boolean dragging;
    private float dragStartY;

    public BundleShopScreen2(float progress) {
        super(progress);
    }

    @Override
    public void initGui() {
        super.initGui();

        // Cleared first so a repeated initGui, for example after a resize, does not stack a second
        // set of cards.
        buttonList.clear();

        rebuildItems();

        if (messageDialog != null) {
            messageDialog.init();
        }

        if (confirmDialog != null) {
            confirmDialog.init();
        }
    }

    /**
     * Example: categories of 4 and 3 items. Category 0 places cards at x 288, 734, 1180 on y 183,
     * then wraps to y 545. Category 1 starts at y 183 + 772 = 955.
     */
    private void rebuildItems() {
        float px = 288;
        float py = 183;
        int rows = 0;
        rowOffset = 0;

        if (!bundleCategories.isEmpty()) {
            for (int c = 0; c < bundleCategories.size(); c++) {
                ItemCategory category = bundleCategories.get(c);
                // Each category takes ceil(n/3) rows; for 4 items that is 2.
                rows += (int) Math.ceil(category.getItems().size() / 3f);

                if (c > 0) {
                    // Previous category's rows times 362 (card height 352 plus a 10 gap), plus 48
                    // for its header; added to the running total.
                    float offset = (float)(Math.ceil(bundleCategories.get(c - 1).getItems().size() / 3f) * (itemHeight + 10)) + 48;
                    rowOffset += offset;
                }

                // py is reset to 183 after every category, so adding the cumulative rowOffset here
                // puts this category below all earlier ones.
                py += rowOffset;

                if (!category.getItems().isEmpty()) {
                    List<ItemDefinition> categoryItems = category.getItems();
                    for (int i = 0; i < categoryItems.size(); i++) {
                        ItemStack itemStack = categoryItems.get(i).resolveModel(client.player);
                        if (itemStack.getItem() != null) {
                            resources.loadTexture(TexturePaths.getShopItemIcon(itemStack));

                            BundleCard2 bundleCard = new BundleCard2(ScreenScale.toScreenX(px), ScreenScale.toScreenY(py), ScreenScale.toScreenSize(itemWidth), ScreenScale.toScreenSize(itemHeight), categoryItems.get(i), resources.loadTexture(TexturePaths.getShopItemIcon(itemStack)));
                            bundleCard.setScale(0.35f);

                            buttonList.add(bundleCard);

                            px += itemWidth + 10;

                            // Wraps after every third item index, moving down one card height plus
                            // the 10 gap.
                            if ((i + 1) % 3 == 0) {
                                px = 288;
                                py += itemHeight + 10;
                            }
                        }
                    }
                }

                px = 288;
                py = 183;
            }
        }

        // Height of the visible list area; used with contentHeight to size the thumb and to clamp
        // scrolling.
        viewHeight = 772;
        // Rows are counted per category, plus one 48-unit header per category.
        // Example: categories of 4 and 3 cards give (2+1)*362 + 96 = 1182.
        contentHeight = (rows * (itemHeight + 10)) + (bundleCategories.size() * 48);

        // The balance request completes later; the callback only writes ShopData.balance and does
        // not redraw.
        GameClient.instance.getNetworkHub().send(new IntResponsePacket()).thenAccept(response -> ShopData.balance = response);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float progress) {
        VectorDraw.beginFrame();

        super.drawScreen(mouseX, mouseY, progress);

        // The track and thumb are drawn before the scissor is enabled, so they are not clipped by
        // the list area.
        updateScrollbar();

        // Eases toward the target by a quarter of the gap, scaled by the frame delta, with at
        // least 0.1 per frame and no overshoot. Example: a gap of 100 and a delta of 1 give a step
        // of 25.
        if (scrollOffset < scrollTarget) {
            float delta = (SmoothValues.getDelta() * (scrollTarget - scrollOffset)) * 0.25f;
            if (delta < 0.1f) delta = 0.1f;
            scrollOffset += delta;
            if (scrollOffset > scrollTarget) {
                scrollOffset = scrollTarget;
            }
        } else if (scrollOffset > scrollTarget) {
            float delta = (SmoothValues.getDelta() * (scrollOffset - scrollTarget)) * 0.25f;
            if (delta < 0.1f) delta = 0.1f;
            scrollOffset -= delta;
            if (scrollOffset < scrollTarget) {
                scrollOffset = scrollTarget;
            }
        }

        // Cards keep their layout positions; scrolling only changes this offset each frame.
        for (Widget widget : buttonList) {
            if (widget instanceof BundleCard2) {
                ((BundleCard2) widget).setOffsetY(ScreenScale.toScreenSize(-scrollOffset));
            }
        }

        GL.glEnable(GL11.GL_SCISSOR_TEST);

        float scissorX = 288;
        float scissorY = 135;
        float scissorWidth = 1330;
        float scissorHeight = 764;

        // Clipping region for headers and cards; its top is 48 above the first card row at 183,
        // which leaves room for the first header.
        VectorDraw.setScissor(ScreenScale.toScreenX(scissorX), ScreenScale.toScreenY(scissorY), ScreenScale.toScreenSize(scissorWidth), ScreenScale.toScreenSize(scissorHeight));
        // The same region in screen coordinates, with a z range of -100 to 100 so the z = 0 point
        // built in mouseClicked falls inside it.
        scissorArea = BoundingBox.create((int) ScreenScale.toScreenX(scissorX), (int) ScreenScale.toScreenY(scissorY), -100, (int)ScreenScale.toScreenX(scissorX + scissorWidth), (int)ScreenScale.toScreenY(scissorY + scissorHeight), 100);

        // Reset each frame so headers use the same cumulative offsets as rebuildItems. With 4
        // items in category 0, the second header sits at 135 + 772 = 907, minus the scroll.
        rowOffset = 0;
        for (int i = 0; i < bundleCategories.size(); i++) {
            rowOffset += (i > 0) ? (float)(Math.ceil(bundleCategories.get(i - 1).getItems().size() / 3f) * (itemHeight + 10)) + 48 : 0;
            VectorDraw.drawText("BenderBold", Translations.translate(bundleCategories.get(i).getName()), ScreenScale.toScreenX(scissorX + 10), ScreenScale.toScreenY(scissorY - scrollOffset + rowOffset + 19), 20, ColorPalette.ORANGE_ALT);
            VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(scissorX), ScreenScale.toScreenY(scissorY - scrollOffset + rowOffset), ScreenScale.toScreenSize(1328), ScreenScale.toScreenSize(38), ColorPalette.ORANGE_FAINT_2, ColorPalette.ORANGE_FAINT_2, 1);
        }

        renderSuper(mouseX, mouseY, progress);

        // While any dialog is open, cards ignore interaction.
        for (Widget widget : buttonList) {
            widget.setBlocked(confirmDialog != null || messageDialog != null);
        }

        // Reset before the dialogs are drawn so the overlay and dialogs are not clipped to the
        // list area.
        VectorDraw.resetScissor();

        if (messageDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278), ScreenScale.toScreenY(125), ScreenScale.toScreenSize(1363), ScreenScale.toScreenSize(783), 0, 0.75f);

            messageDialog.render(mouseX, mouseY, progress);
        }

        if (confirmDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278), ScreenScale.toScreenY(125), ScreenScale.toScreenSize(1363), ScreenScale.toScreenSize(783), 0, 0.75f);

            confirmDialog.render(mouseX, mouseY, progress);
        }

        VectorDraw.endFrame();
    }

    /**
     * Thumb height is trackHeight × viewHeight / contentHeight, capped at the full track, and
     * thumb travel is scrollOffset × trackHeight / contentHeight. Example: with content 1182 the
     * thumb is about 498 high; at the maximum scroll of 410 it moves down about 265, so its bottom
     * meets the end of the 763 track.
     */
    private void updateScrollbar() {
        float trackX = 1629;
        float trackY = 136;
        float trackHeight = 763;
        this.trackHeight = trackHeight;
        float trackWidth = 3;
        float offsetY = 0;

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(trackX - (trackWidth / 2)), ScreenScale.toScreenY(trackY), ScreenScale.toScreenSize(trackWidth), ScreenScale.toScreenSize(trackHeight), ColorPalette.CHARCOAL);

        float thumbY = trackY + offsetY;
        float visibleFraction = viewHeight / contentHeight;
        float trackFraction = trackHeight / contentHeight;

        if (visibleFraction > 1.0f) visibleFraction = 1.0f;
        if (trackFraction > 1.0f) trackFraction = 1.0f;

        float thumbHeight = trackHeight * visibleFraction;
        float thumbOffset = scrollOffset * trackFraction;
        float thumbCenterY = thumbY + ((thumbHeight / 2) + thumbOffset);

        // Stored so mouseClicked can test whether the press lands on the thumb.
        scrollbarX = ScreenScale.toScreenX(trackX);
        scrollbarY = ScreenScale.scaledCenterTop(thumbCenterY, thumbHeight);
        scrollbarWidth = trackWidth;
        scrollbarHeight = ScreenScale.toScreenSize(thumbHeight);

        VectorDraw.fillRect(ScreenScale.toScreenX(trackX - (trackWidth / 2)), ScreenScale.toScreenY(thumbCenterY - (thumbHeight / 2)), ScreenScale.toScreenSize(trackWidth), ScreenScale.toScreenSize(thumbHeight), 16777215, 1);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (confirmDialog != null) {
            confirmDialog.keyTyped(typedChar, keyCode);
            return;
        }

        if (messageDialog != null) {
            messageDialog.keyTyped(typedChar, keyCode);
            return;
        }

        // Reached only when neither dialog is open; Escape returns to GameMenuScreen.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            client.displayScreen(new GameMenuScreen());
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (confirmDialog != null) {
            confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        if (messageDialog != null) {
            messageDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        // Card clicks are forwarded only inside the clipped area, so cards scrolled out of view
        // cannot be clicked.
        if (scissorArea != null && scissorArea.contains(Vec3.create(mouseX, mouseY, 0))) {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }

        // Thumb hit test, with 3 extra pixels of tolerance on the left. It records the press point
        // and the target at that moment, so a drag works from there.
        if (mouseX > scrollbarX - (scrollbarWidth / 2) - 3 && mouseY > scrollbarY && mouseX < scrollbarX - (scrollbarWidth / 2) + scrollbarWidth && mouseY < scrollbarY + scrollbarHeight) {
            dragStartY = mouseY;
            dragging = true;
            dragStartScroll = scrollTarget;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        // Any release ends a thumb drag.
        dragging = false;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        if (dragging) {
            // Dragging does nothing when the content fits in the view.
            if (contentHeight - viewHeight > 0) {
                float trackHeight = ScreenScale.toScreenSize(this.trackHeight);
                float visibleFraction = trackHeight / contentHeight;
                // Divides mouse travel by track/content so the thumb follows the pointer. Example:
                // track 763 and content 1182 give 0.6455, so a 50-pixel drag scrolls about 77.5
                // units.
                scrollTarget = dragStartScroll + (mouseY - dragStartY) / visibleFraction;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                } else if (scrollTarget > contentHeight - viewHeight) {
                    scrollTarget = contentHeight - viewHeight;
                }
            }
        }
    }

    @Override
    public void onItemSelected(Widget widget) {
        if (widget instanceof BundleCard2) {
            BundleCard2 bundleCard = (BundleCard2)widget;

            // The message shows the price, the translated item name, the count taken from
            // getHeight(), and a transferable or personal label chosen by isModelBound().
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ДЕЙСТВИЕ", "При подтверждении со счета будет списано " + ChatColor.GOLD + bundleCard.getPrice() + " руб." + ChatColor.WHITE + "\n\n" +
                    "После чего следующий предмет будет отправлен" + " вам на почту:\n\n" + ChatColor.GOLD + Translations.translate(bundleCard.getItem().resolveModel(client.player).getTranslationKey()) + " x" + bundleCard.getItem().getHeight() + (!bundleCard.getItem().isModelBound() ? " (Передаваемый)" : " (Персональный)"), "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
            selectedItemId = bundleCard.getItem().getIndex();
            // onEvent must have set confirmDialog before this call; otherwise the field would
            // still be null here.
            confirmDialog.init();
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The wheel is ignored while a dialog is open and when the content fits in the view.
        if (messageDialog != null || confirmDialog != null) return;
        
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            if (contentHeight - viewHeight > 0) {
                // Half the wheel delta is used; a delta of 120 moves the target up by 60, then the
                // target is clamped.
                scrollTarget -= (float) dWheel / 2;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                } else if (scrollTarget > contentHeight - viewHeight) {
                    scrollTarget = contentHeight - viewHeight;
                }
            }
        }
    }
    
    /**
     * Closes the confirm dialog and sends the stored selectedItemId. The reply counts as success
     * only when its text equals the success key, ignoring case; any other text gives an error
     * title in red.
     */
    @Override
    public void onOpen() {
        confirmDialog = null;
        GameClient.instance.getNetworkHub().send(new SessionClosePacket(selectedItemId)).thenAccept(response -> {
            String message = "Товар успешно приобретен";
            int color = ColorPalette.LIME_FAINT;

            if (!response.getText().equalsIgnoreCase("shop.successfullyBuyBundle")) {
                message = "Ошибка";
                color = ColorPalette.DARK_RED_FAINT_2;
            }

            onEnd(new MessageDialog(this, message, Translations.translate(response.getText()), "Ок", 0, 0, color));
        });
    }

    @Override
    public void onClose() {
        confirmDialog = null;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void onEvent(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBegin(Widget widget) {
        // Clears the message dialog, which unblocks the cards and scrolling again.
        messageDialog = null;
    }

    @Override
    public void onEnd(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }
}
