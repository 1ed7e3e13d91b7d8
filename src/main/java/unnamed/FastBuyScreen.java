/*
 * Shows a two-pane fast-buy screen: on the left, a scrollable list of saved bundles from the
 * fast-buy handler; on the right, the player's inventory grid with name, weight and balance
 * labels. initialise sends a RefreshPacket, rebuilds the bundle widgets sorted by index and stacks
 * them vertically, adds the buttons, and configures the inventory grid. Each drawScreen pass draws
 * the frame, the inventory, the clipped bundle list and the scrollbar, then eases scrollOffset
 * toward scrollTarget, which the wheel and thumb drag set. While popup or confirmPopup is
 * non-null, buttons are disabled and the dialog gets clicks and wheel input first. Drag state for
 * the grid is kept here, and drops are sent as an ItemDropPacket.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Mouse;

public class FastBuyScreen extends BaseScreen implements DragTarget, AnimatedScreen, ActionHandler {
    /**
     * Handler cast to BundleMenu; it supplies the bundles, the trader and the selected bundle that
     * onButton sets.
     */
    public final BundleMenu fastBuyState = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
    /**
     * Right-hand inventory grid, with this screen as its drag target; it receives any click, wheel
     * and drag input the bundle list does not consume.
     */
    private final InventoryGrid scrollPanel;

    /**
     * Design-space origin of the inventory grid, converted by ScreenScale; scrollX also places the
     * sort button. drawScrollbar has a local named scrollY that hides this field.
     */
    private final float scrollX = 943;
    private final float scrollY = 173;

    /**
     * One window per bundle, in the same order as the index-sorted bundle list, so position i here
     * matches builderList.get(i).
     */
    private final ArrayList<BundleWindow> bundleWidgets = new ArrayList<>();
    /**
     * A non-null popup or confirmPopup means a modal dialog is open; popup is set by onEnd and
     * cleared by onBegin, and confirmPopup is set by onEvent.
     */
    public MessageDialog popup;
    public ConfirmDialog confirmPopup;



    public ItemSlot2 dragSource;
    /**
     * Last drag position reported through setDragPosition; onDropped sends it as the drop's source
     * coordinates.
     */
    public float lastX;
    public float lastY;
    /**
     * Screen-space box of the bundle area, rebuilt on each draw that has bundle widgets. It stays
     * null until then and keeps its last value if the list later becomes empty.
     */
    private BoundingBox clipArea;
    /**
     * scrollTarget is set by wheel and thumb drag and clamped to 0..contentHeight-viewHeight;
     * scrollOffset trails it a little each frame in updateScrollOffset. Both are in design units.
     */
    private float scrollTarget;
    private float scrollOffset;
    /**
     * Values captured when a thumb drag starts; handleMouseDrag measures movement from them.
     */
    private float dragStartScroll;
    /**
     * Total height of the bundle list versus the visible height of 718 set in initialise;
     * scrolling is only possible when contentHeight is larger.
     */
    private float contentHeight;
    private float viewHeight;

    /**
     * Thumb bounds in screen space, recomputed by every drawScrollbar call and used as the hit box
     * in mouseClicked.
     */
    private float thumbX;
    private float thumbY;
    private float thumbWidth;
    private float thumbHeight;
    private float trackHeight;
    private boolean dragging;
    private float dragStartY;

    public FastBuyScreen() {
        // Turns off the resolution scale limit and fixes the layout to 16:9 before any ScreenScale
        // conversions run.
        Resolution.enforceScaleLimit = false;
        aspectRatio = ScreenScale.aspectRatio16x9;
        this.game = GameClient.getInstance();
        this.scrollPanel = new InventoryGrid(this);
    }

    @Override
    public void initialise() {
        super.initialise();
        initialized = true;
        // Requests fresh data each time initialise runs, not only on first open.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());

        // Cleared before rebuildBundleList because that method may add the create-bundle button;
        // clearing afterwards would drop it.
        buttonList.clear();
        // Set before the rebuild because the empty-list branch copies viewHeight into
        // contentHeight.
        viewHeight = 718;
        rebuildBundleList();

        IconButton button = new IconButton(
                MenuButton.MENU_SORT_BUTTON.getId(),
                ScreenScale.toScreenX(scrollX),
                ScreenScale.toScreenY(915f),
                ScreenScale.toScreenSize(150f),
                ScreenScale.toScreenSize(28),
                "Сортировка",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(5),
                ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png")
        );
        buttonList.add(button);

        // Without a trader, the add-bundle button is replaced by an error message dialog, stored
        // in popup by onEnd.
        if(fastBuyState.getTrader() != null) {
            TextButton2 traderSaveButton = new TextButton2(
                    MenuButton.MENU_ADD_NEW_BUNDLE_BUTTON.getId(),
                    ScreenScale.toScreenX(226f),
                    ScreenScale.toScreenY(880f),
                    ScreenScale.toScreenSize(662f),
                    ScreenScale.toScreenSize(50),
                    FastBuyText.CREATE_NEW_BUNDLE_BUTTON.getText(),
                    ColorPalette.SILVER_FAINT,
                    ColorPalette.CHARCOAL,
                    ColorPalette.SILVER,
                    ScreenScale.toScreenSize(10)
            );
            buttonList.add(traderSaveButton);
        } else onEnd(new MessageDialog(
                this,
                Translations.translate("popup.errorHeader"),
                FastBuyText.POPUP_TRADER_IS_NULL_INFO.getText(),
                Translations.translate("popup.ok"),
                0,
                0,
                ColorPalette.DARK_RED
        ));

        initScrollPanel();

        // An open dialog is initialised again along with the screen.
        if (popup != null) popup.initialise();
        if (confirmPopup != null) confirmPopup.initialise();
    }


    /**
     * Sorts bundles by getIndex and places each window below the previous one. The offset added
     * for bundle i comes from bundle i-1: h = ceil(items/9) rows, giving 62*h + 5*(h-1) + 149
     * design units. For example, 10 items give h=2, so 124+5+149 = 278. contentHeight starts at
     * (count-1)*10 for the gaps and then adds each window's height. With no trader, nothing is
     * built and contentHeight is left unchanged.
     */
    public void rebuildBundleList(){
        bundleWidgets.clear();
        List<BundleBuilder> builderList = fastBuyState
                .getBundles()
                .stream()
                .sorted(Comparator.comparingInt(BundleBuilder::getIndex))
                .collect(Collectors.toList());

        if(fastBuyState.getTrader() != null) {

            if (!builderList.isEmpty()) {
                // Ten units of spacing for each gap between windows; the window heights are added
                // after initialise below.
                contentHeight = (builderList.size() - 1) * 10;
                float y = 0;
                for (int i = 0; i < builderList.size(); i++) {
                    if(i>0) {
                        // With an empty previous bundle, h is 0 and the offset is -5+149 = 144.
                        int h = (int) Math.ceil(builderList.get(i-1).getItems().size() / 9.0);
                        y += ScreenScale.toScreenSize(((62 * h) + (5 * (h - 1))) + 149);
                    }

                    bundleWidgets.add(new BundleWindow(builderList.get(i), this));
                    // Index i is the window that was just added, so setX and setY position it.
                    bundleWidgets.get(i).setX(
                            ScreenScale.toScreenX(226f)
                    );
                    bundleWidgets.get(i).setY(
                            ScreenScale.toScreenY(152f) + y
                    );
                }

                // Each window is initialised before getHeight is read, so the height reflects its
                // laid-out contents.
                for (BundleWindow widget : bundleWidgets) {
                    widget.initialise();
                    contentHeight += widget.getHeight();
                }
            } else {
                // An empty list is treated as exactly filling the view, so the scrollbar thumb
                // takes the whole track and scrolling stays clamped at 0.
                contentHeight = viewHeight;
                IconButton createNewBundleButton = new IconButton(
                        MenuButton.MENU_CREATE_BUNDLE_BUTTON.getId(),
                        (int) ScreenScale.toScreenX(251f),
                        (int) ScreenScale.toScreenY(544f),
                        (int) ScreenScale.toScreenSize(601f),
                        (int) ScreenScale.toScreenSize(50f),
                        FastBuyText.CREATE_NEW_BUNDLE_BUTTON.getText(),
                        ColorPalette.WHITE_FAINT_ALT,
                        ColorPalette.CHARCOAL,
                        ColorPalette.WHITE_OPAQUE,
                        ScreenScale.toScreenSize(10),
                        ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/bundles.png")
                );
                buttonList.add(createNewBundleButton);
            }
        }
    }

    @Override
    public void onButton(Widget button) {
        // fromId must map the button id to a constant; requireNonNull throws a
        // NullPointerException for an unknown id.
        MenuButton buttonEnum = MenuButton.fromId(button.id);
        switch (Objects.requireNonNull(buttonEnum)) {
            case MENU_SORT_BUTTON:
                // Sort requests go out through the client's channel rather than the network hub
                // used elsewhere in this screen.
                ru.cazmusw.GameClient.getInstance().getNetwork().getChannel().sendPacket(new InventorySortPacket(true));
                break;

            case MENU_CREATE_BUNDLE_BUTTON:
                // The create button exists only when the list is empty, so the new bundle gets id
                // 0. The add button asks findFreeId for an unused id. Both select the new bundle
                // and open TraderGui.
                fastBuyState.setSelected(fastBuyState.newBundle(0));
                GameClient.getInstance().displayScreen(new TraderGui(true));
                break;

            case MENU_ADD_NEW_BUNDLE_BUTTON:
                fastBuyState.setSelected(fastBuyState.newBundle(fastBuyState.findFreeId()));
                GameClient.getInstance().displayScreen(new TraderGui(true));
                break;

            default:
                break;
        }
    }



    /**
     * Points the grid at the player's inventory, using the shared origin, fixed cell and area
     * sizes and the inventory's own height. Quick-move is switched off for this screen.
     */
    private void initScrollPanel() {
        ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();

        scrollPanel.configure(
                scrollX,
                scrollY,
                92.26f,
                92.26f,
                740,
                738,
                inventory.getHeight(),
                8
        );
        scrollPanel.setInventory(inventory);
        scrollPanel.setQuickMoveDisabled(true);
    }

    /**
     * Right-aligned at the grid's right edge (gridX + cellWidth*columns - 7), in the header strip
     * 14 units above the grid. The value comes from getSelected, formatted with thousands
     * separators.
     */
    private void drawBalanceLabel() {
        VectorDraw.drawTextLine(
                "Bender",
                ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " а.п.",
                scrollPanel.getGridX() + scrollPanel.getCellWidth() * scrollPanel.getColumns() - ScreenScale.toScreenSize(7),
                scrollPanel.getGridY() - ScreenScale.toScreenSize(14),
                20,
                0xFFFFFF,
                GuiUtil.TextAlign.RIGHT
        );
    }

    /**
     * Shows current/maximum equipment weight to one decimal. The colour is red only when the
     * weight is strictly above the maximum; equal weight stays lime. The same colour tints a
     * gradient that fades from alpha 0.15 at the right edge to 0 at the left.
     */
    private void drawWeightLabel() {
        final float INVENTORY_X = 1096f;
        final float INVENTORY_Y = 915f;

        final float INVENTORY_WIDTH = 586f;

        int color;

        String text = String.format("%.1f/%.1f кг", WeightUtil.getEquipmentWeight(game.player), WeightUtil.getMaxWeight(game.player));

        if (WeightUtil.getEquipmentWeight(game.player) > WeightUtil.getMaxWeight(game.player))
            color = ColorPalette.RED_ALT;
        else
            color = ColorPalette.LIME;

        VectorDraw.fillRect(
                ScreenScale.toScreenX(INVENTORY_X),
                ScreenScale.toScreenY(INVENTORY_Y),
                ScreenScale.toScreenSize(INVENTORY_WIDTH),
                ScreenScale.toScreenSize(28f),
                ColorPalette.BLACK_SOFT,
                1f
        );

        VectorDraw.fillGradientRect(
                ScreenScale.toScreenX(INVENTORY_X) + 1,
                ScreenScale.toScreenY(INVENTORY_Y) + 1,
                ScreenScale.toScreenSize(INVENTORY_WIDTH) - 2f,
                ScreenScale.toScreenSize(28f) - 2f,
                ScreenScale.toScreenX(INVENTORY_X + INVENTORY_WIDTH),
                ScreenScale.toScreenY(INVENTORY_Y),
                ScreenScale.toScreenX(INVENTORY_X),
                ScreenScale.toScreenY(INVENTORY_Y),
                color, 0.15f,
                color, 0.0f
        );

        VectorDraw.drawTextLine(
                "Bender",
                text,
                ScreenScale.toScreenX(INVENTORY_X + INVENTORY_WIDTH - 5),
                ScreenScale.toScreenY(INVENTORY_Y + 14),
                20,
                color,
                GuiUtil.TextAlign.RIGHT
        );
    }

    private void drawContent(int mouseX, int mouseY) {
        // Backdrop starts 28 units above the grid so that the name and the balance labels sit in a
        // header strip.
        VectorDraw.fillRectOpaque(
                scrollPanel.getGridX() - 1,
                scrollPanel.getGridY() - ScreenScale.toScreenSize(28),
                scrollPanel.getCellWidth() * scrollPanel.getColumns() + 1,
                scrollPanel.getCellHeight() * scrollPanel.getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT
        );
        VectorDraw.drawText(
                "Bender",
                game.player.getName(),
                scrollPanel.getGridX() + ScreenScale.toScreenSize(7),
                scrollPanel.getGridY() - ScreenScale.toScreenSize(14),
                20,
                0xFFFFFF
        );

        drawWeightLabel();
        drawBalanceLabel();
        scrollPanel.render(mouseX, mouseY);

    }

    /**
     * Draws the bundle panel in three ordered passes. Window backgrounds are drawn under a vector
     * scissor. The vector frame is then ended so item icons can render under a GL scissor. A new
     * vector frame then draws stack counts, so they land on top of the icons. With no trader, only
     * the backdrop is drawn.
     */
    private void drawBundleList(int mouseX, int mouseY, float partialTicks) {
        //LEFT
        final float leftItemX = 214;
        final float leftItemY = 141;
        final float leftItemWidth = 686;
        final float leftItemHeight = 801;
        VectorDraw.fillRect(
                ScreenScale.toScreenX(leftItemX),
                ScreenScale.toScreenY(leftItemY),
                ScreenScale.toScreenSize(leftItemWidth),
                ScreenScale.toScreenSize(leftItemHeight),
                ColorPalette.BLACK_SOFT,
                1.0f
         );

        // Returns after the backdrop, so clipArea is not updated and no placeholder is shown when
        // the trader is missing.
        if (fastBuyState.getTrader() == null) return;

        // LEFT CONTENT

        if (!bundleWidgets.isEmpty())
        {
            final float bundleSectionX = 226;
            final float bundleSectionY = 152;
            final float bundleSectionW = 656;
            final float bundleSectionH = 719;

            VectorDraw.setScissor(
                    ScreenScale.toScreenX(226),
                    ScreenScale.toScreenY(150),
                    ScreenScale.toScreenSize(690),
                    ScreenScale.toScreenSize(720));

            // The z range of -100..100 contains the z of 0 that mouseClicked and handleWheel use
            // in their Vec3 hit tests.
            clipArea = BoundingBox.create(
                    (int) ScreenScale.toScreenX(bundleSectionX),
                    (int) ScreenScale.toScreenY(bundleSectionY),
                    -100,
                    (int) ScreenScale.toScreenX(bundleSectionX + bundleSectionW),
                    (int) ScreenScale.toScreenY(bundleSectionY + bundleSectionH),
                    100
            );


            for (BundleWindow widget : bundleWidgets){
                widget.drawScreen(mouseX, mouseY, partialTicks);
                // Each window receives the current offset, negated and scaled, so positive
                // scrolling moves content upward.
                widget.scrollTo(ScreenScale.toScreenSize(-scrollOffset));
            }

            VectorDraw.resetScissor();
            // Item icons render through GL directly, so the vector frame is closed before them and
            // reopened at beginFrame below.
            VectorDraw.endFrame();

            GL.glEnable(GL11.GL_SCISSOR_TEST);
            ClientUtils.glScissor((int)ScreenScale.toScreenX(bundleSectionX),
                    (int)ScreenScale.toScreenY(bundleSectionY),
                    (int)ScreenScale.toScreenSize(bundleSectionW),
                    (int)ScreenScale.toScreenSize(bundleSectionH));

            for (BundleWindow widget : bundleWidgets) {
                for (BundleSlot slot : widget.getSlots())
                    slot.renderItem();
            }

            GL.glDisable(GL11.GL_SCISSOR_TEST);
            VectorDraw.beginFrame();

            VectorDraw.setScissor(
                    ScreenScale.toScreenX(226),
                    ScreenScale.toScreenY(150),
                    ScreenScale.toScreenSize(690),
                    ScreenScale.toScreenSize(720));

            for (BundleWindow widget : bundleWidgets) {
                for (BundleSlot slot : widget.getSlots())
                    slot.renderCount();
            }

            VectorDraw.resetScissor();

        } else {
            // Placeholder for a trader with no bundles: a dim panel with a red-bordered message
            // box; the create button added in rebuildBundleList sits over it.
            VectorDraw.fillAndStrokeRect(
                    ScreenScale.toScreenX(224),
                    ScreenScale.toScreenY(151),
                    ScreenScale.toScreenSize(646),
                    ScreenScale.toScreenSize(718),
                    ColorPalette.BLACK_DIM,
                    ColorPalette.WHITE_FAINT_LOW,
                    1.0f
            );
            VectorDraw.fillAndStrokeRect(
                    ScreenScale.toScreenX(241),
                    ScreenScale.toScreenY(474),
                    ScreenScale.toScreenSize(621),
                    ScreenScale.toScreenSize(130),
                    ColorPalette.CHARCOAL,
                    ColorPalette.DARK_RED,
                    1.0f
            );
            VectorDraw.fillRect(
                    ScreenScale.toScreenX(241) + 2,
                    ScreenScale.toScreenY(474) + 2,
                    ScreenScale.toScreenSize(621) - 4,
                    ScreenScale.toScreenSize(60) - 4,
                    ColorPalette.DARK_RED,
                    0.25f
            );

            VectorDraw.setTextAlignMiddleCenter();
            VectorDraw.drawText(
                    "BenderBold",
                    FastBuyText.MENU_BUNDLE_LIST_IS_EMPTY.getText(),
                    ScreenScale.toScreenX(552),
                    ScreenScale.toScreenY(505),
                    36,
                    ColorPalette.DARK_RED
            );
            // Restores middle-left alignment, which the other text calls in this frame rely on.
            VectorDraw.setTextAlignMiddleLeft();
        }
    }




    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // All vector drawing for the frame happens between this call and endFrame at the end;
        // drawBundleList briefly closes and reopens the frame inside.
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);

        WidgetRenderer.drawStripedFrame(
                ScreenScale.toScreenX(194),
                ScreenScale.toScreenY(121),
                ScreenScale.toScreenSize(1531),
                ScreenScale.toScreenSize(837),
                ColorPalette.ORANGE_ALT,
                ColorPalette.TAUPE,
                2
        );

        drawContent(mouseX, mouseY);
        // Re-evaluated every frame, so buttons become enabled again as soon as both dialogs are
        // null.
        buttonList.forEach(widget -> {
            widget.setDisabled(popup != null || confirmPopup != null);
        });
        VectorDraw.strokeLine(
                ScreenScale.toScreenX(921),
                ScreenScale.toScreenY(141),
                ScreenScale.toScreenX(921),
                ScreenScale.toScreenY(939),
                1,
                ColorPalette.ORANGE_ALT,
                0.25f
        );

        drawBundleList(mouseX, mouseY, partialTicks);

        drawScrollbar();
        // Runs after the scrollbar is drawn, so a step toward the target shows up on the next
        // frame.
        updateScrollOffset();

        super.renderSuper(mouseX, mouseY, partialTicks);

        // Dialogs are drawn last, over a 75% black overlay, so they cover everything else.
        if (popup != null) {
            // Crappy Overlay
            VectorDraw.fillRect(
                    ScreenScale.toScreenX(194.0f) + 2,
                    ScreenScale.toScreenY(121.0f) + 2,
                    ScreenScale.toScreenX(1725.0f) - 2,
                    ScreenScale.toScreenY(958.0f) - 2,
                    ColorPalette.BLACK,
                    0.75f
            );

            popup.drawScreen(mouseX, mouseY, partialTicks);
        }

        if (confirmPopup != null) {
            // Crappy Overlay
            VectorDraw.fillRect(
                    ScreenScale.toScreenX(194.0f) + 2,
                    ScreenScale.toScreenY(121.0f) + 2,
                    ScreenScale.toScreenX(1725.0f) - 2,
                    ScreenScale.toScreenY(958.0f) - 2,
                    ColorPalette.BLACK,
                    0.75f
            );

            confirmPopup.drawScreen(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();
    }

    /**
     * Moves the offset a quarter of the remaining distance, scaled by the frame delta, with a
     * minimum step of 0.1 and no overshoot. For example, with offset 0, target 100 and delta 1,
     * the step is 25, so the offset becomes 25, then 43.75 on the next frame, and so on. Near the
     * end, the 0.1 floor finishes the approach.
     */
    private void updateScrollOffset() {
        if (scrollOffset < scrollTarget) {
            float delta = SmoothValues.getDelta() * (scrollTarget - scrollOffset) * 0.25f;
            if (delta < 0.1f) delta = 0.1f;

            scrollOffset += delta;
            if (scrollOffset > scrollTarget)
                scrollOffset = scrollTarget;
        } else if (scrollOffset > scrollTarget) {
            float delta = SmoothValues.getDelta() * (scrollOffset - scrollTarget) * 0.25f;
            if (delta < 0.1f) delta = 0.1f;

            scrollOffset -= delta;
            if (scrollOffset < scrollTarget)
                scrollOffset = scrollTarget;
        }
    }

    /**
     * Despite their names, barWidth is the track length (718) and barHeight is the thickness (3).
     * Thumb length is track*min(1, view/content), and its top sits at offset*min(1,
     * track/content). For example, content 1436 and view 718 give ratio 0.5 and a thumb of 359;
     * the maximum offset of 718 then puts the thumb at 359..718, the end of the track.
     */
    private void drawScrollbar() {

        final float barX = 883;
        final float barY = 152;
        final float barWidth = 718;
        final float barHeight = 3;

        final float VERTICAL_SCROLLBAR = 3;
        final float VERTICAL_SCROLLBAR_LENGTH = 718;

        float scrollY = 0;
        float scrollHeight = 0;
        float scrollWidth = 0;

        trackHeight = VERTICAL_SCROLLBAR_LENGTH;
        scrollWidth = VERTICAL_SCROLLBAR;

        VectorDraw.fillRect(
                ScreenScale.toScreenX(barX - barHeight / 2.0f),
                ScreenScale.toScreenY(barY),
                ScreenScale.toScreenSize(barHeight),
                ScreenScale.toScreenSize(barWidth),
                ColorPalette.CHARCOAL,
                1.0f
        );

        float thumbCenterY = barY + scrollY;
        // If contentHeight is 0, as with no trader, the division gives Infinity, which is clamped
        // to 1, so the thumb fills the track.
        float thumbRatio = viewHeight / contentHeight;
        float trackRatio = trackHeight / contentHeight;
        if (thumbRatio > 1.0f) thumbRatio = 1.0f;
        if (trackRatio > 1.0f) trackRatio = 1.0f;
        scrollHeight = trackHeight * thumbRatio;
        thumbCenterY = thumbCenterY + (scrollHeight / 2.0f + scrollOffset * trackRatio);

        thumbX = ScreenScale.toScreenX(barX);
        thumbY = ScreenScale.scaledCenterTop(thumbCenterY, scrollHeight);
        thumbWidth = scrollWidth;
        thumbHeight = ScreenScale.toScreenSize(scrollHeight);

        VectorDraw.fillRect(
                ScreenScale.toScreenX(barX - barHeight / 2.0f),
                ScreenScale.toScreenY(thumbCenterY - scrollHeight / 2.0f),
                ScreenScale.toScreenSize(barHeight),
                ScreenScale.toScreenSize(scrollHeight),
                0xFFFFFF,
                1.0f
        );
    }

     @Override
    public void handleMouseDrag(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        super.handleMouseDrag(mouseX, mouseY, button, timeSinceLastClick);

        if (dragging) {
            float trackHeight = (contentHeight - viewHeight);
            if (trackHeight > 0) {
                float scale = ScreenScale.toScreenSize(this.trackHeight) / contentHeight;

                scrollTarget = dragStartScroll + ((float) mouseY - dragStartY) / scale;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                } else if (scrollTarget > contentHeight - viewHeight) {
                    scrollTarget = contentHeight - viewHeight;
                }
            }
        }



        scrollPanel.dragScrollBar(mouseY);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // A release ends both drags, the grid's and this screen's thumb.
        scrollPanel.endScrollDrag();
        dragging = false;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (confirmPopup != null) {
            confirmPopup.mouseClicked(mouseX, mouseY, button);
            return;
        }

        if (popup != null) {
            popup.mouseClicked(mouseX, mouseY, button);
            return;
        }

        if (clipArea != null &&
                clipArea.contains(Vec3.create(mouseX, mouseY, 0)) && !bundleWidgets.isEmpty())
        {
            for (BundleWindow widget : bundleWidgets){
                if (widget.isHovered()) {
                    widget.mouseClicked(mouseX, mouseY, button);
                    return;
                }
            }
        }

        // The hit box extends 3 pixels left of the thumb to make the thin bar easier to grab.
        if (mouseX > thumbX - thumbWidth / 2.0f - 3 &&
            mouseY > thumbY &&
            mouseX < thumbX - thumbWidth / 2.0f + thumbWidth &&
            mouseY < thumbY + thumbHeight) {
            dragStartY = mouseY;
            dragging = true;
            dragStartScroll = scrollTarget;
        }

        super.mouseClicked(mouseX, mouseY, button);

        scrollPanel.handleMouse(mouseX, mouseY, button, dragSource);
    }

    @Override
    public void handleWheel() {
        // The base handler runs before the dialog checks, so it sees wheel events even while a
        // dialog is open.
        super.handleWheel();

        if (popup != null) {
            popup.handleWheel();
            return;
        }

        if (confirmPopup != null) {
            confirmPopup.handleWheel();
            return;
        }

        int wheelDirection = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        // LWJGL's Y axis starts at the bottom, so it is flipped into the screen's top-down
        // coordinates.
        int mouseY = height - Mouse.getY() - 1;

        // Wheel input over the bundle area is always consumed there, even when the content fits
        // and nothing scrolls. A wheel delta of 120 moves the target up by 60 units.
        if (clipArea != null &&
                wheelDirection != 0 &&
                clipArea.contains(Vec3.create(mouseX, mouseY, 0))){
            float viewHeight = (contentHeight - this.viewHeight);

            if (viewHeight > 0) {
                scrollTarget -= ((float)wheelDirection) / 2.0f;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                } else if (scrollTarget > contentHeight - this.viewHeight) {
                    scrollTarget = contentHeight - this.viewHeight;
                }
            }
            return;
        }

        scrollPanel.scroll(mouseX, mouseY, wheelDirection);
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        // Key code 1 is LWJGL's Escape key.
        if (keyCode == 1)
            game.player.closeScreen();
    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return dragSource;
    }

    @Override
    public void setDraggedItem(ItemSlot2 stack) {
        this.dragSource = stack;
    }

    @Override
    public void setDragPosition(float x, float y) {
        lastX = x;
        lastY = y;
    }

    @Override
    public float getDragX() {
        return lastX;
    }

    @Override
    public float getDragY() {
        return lastY;
    }

    /**
     * Bound stacks can be neither placed nor swapped in; both checks read the binding from the
     * slot's stack.
     */
    @Override
    public boolean canAccept(ItemGrid2 grid, ItemSlot2 stack) {
        return !ItemBinding2.isBound(stack.getStack());
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 stack) {
        return !ItemBinding2.isBound(stack.getStack());
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        // True only for the grid currently shown in scrollPanel.
        return grid == scrollPanel.getInventory();
    }

    @Override
    public void onDropped(int x, int y, ItemGrid2 grid) {
        // Sends the last drag position as the source, x and y as the target, and the dragged
        // stack's rotation; dragSource must be set when a drop happens.
        MetrocraftMod.instance.getNetworkHub().send(
                new ItemDropPacket((int)lastX, (int)lastY, x, y, ItemGridHelper.getRotation(dragSource.getStack()))
        );
    }

    @Override
    public void onUpdate() {
        // Leaving the savezone closes the screen before the base update runs.
        if(!RegionMod.isInSavezone(game.player, ZoneType2.SAVEZONE)) {
            game.displayScreen((Screen) null);
            return;
        }
        super.onUpdate();
    }


    @Override
    public void onBegin(Widget widget) {
        // onBegin dismisses the message dialog and onEnd opens one; the widget argument is not
        // used.
        this.popup = null;
    }

    @Override
    public void onEnd(MessageDialog message) {
        this.popup = message;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public float getProgress() {
        // Always reports zero progress.
        return 0;
    }

    @Override
    public void onEvent(ConfirmDialog popup) {
        // Holds the dialog so that drawing, clicks and the wheel route to it first.
        this.confirmPopup = popup;
    }




}
