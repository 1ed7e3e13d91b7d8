/*
 * Builds the general settings panel of a tabbed settings overlay. It is a scrollable list of
 * option rows, a row of tabs, an apply button and a close button, all placed in 16:9 design
 * coordinates that ScreenScale converts to screen space. Each frame, render eases scrollOffset
 * toward scrollTarget, shifts the rows by it, draws the scrollbar thumb and draws the rows clipped
 * to the list area. The wheel and thumb dragging move scrollTarget, which stays within 0 to
 * contentHeight - viewHeight. Tabs replace the overlay through screenManager, and onOpen copies
 * each row's value into the game settings and saves them.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjglx.input.Mouse;

public class SettingsMenu2 extends BaseScreen implements AnimatedScreen {

    /**
     * Top-left corner of the outer frame in design units; the list, the tabs and the dim layer
     * behind the dialog are all placed relative to it.
     */
    private final float panelX = 300;
    private final float panelY = 90;
    public final MultiPanelScreen screenManager;
    public final GameOptions settings;
    /**
     * Set on every render to the scissored list area. It stays null until the first frame, and
     * until then mouseClicked only considers TextButton2 widgets.
     */
    private BoundingBox clipBox;

    /**
     * While non-null, render dims the panel and draws this dialog on top, and mouseClicked sends
     * every click to it instead of the panel widgets.
     */
    private ConfirmDialog dialog;

    public SettingsMenu2(MultiPanelScreen screenManager) {
        super(ScreenScale.aspectRatio16x9);
        this.screenManager = screenManager;
        this.settings = GameClient.getInstance().gameSettings;
    }

    @Override
    public void init() {
        super.init();
        // Clearing first lets init run again without duplicating widgets.
        components.clear();
        if (dialog != null) {
            dialog.init();
        }

        float listX = panelX + 22;
        float listWidth = 1261;
        float listRowHeight = 50;
        float listStartY = 173;
        List<GameOptions.Option> optionsList = new ArrayList<>();
        optionsList.add(GameOptions.Option.USE_FULLSCREEN);
        optionsList.add(GameOptions.Option.ENABLE_VSYNC);
        optionsList.add(GameOptions.Option.FRAMERATE_LIMIT);
        optionsList.add(GameOptions.Option.FOV);
        optionsList.add(GameOptions.Option.GAMMA);
        optionsList.add(GameOptions.Option.ROTATE_HITMARKER);
        optionsList.add(GameOptions.Option.IS_AIM_CANCEL_SPRINT);
        optionsList.add(GameOptions.Option.IS_FIRE_CANCEL_SPRINT);
        optionsList.add(GameOptions.Option.SAVEZONE_PLAYER_LIMITER);
        optionsList.add(GameOptions.Option.MAX_PLAYERS_RENDERED);
        optionsList.add(GameOptions.Option.SHOW_FPS);
        optionsList.add(GameOptions.Option.SHOW_WAYPOINTS);
        // Rows start at design y 173 and sit 53 units apart (50 height plus a 3 gap), so the 12
        // options fill 636 units.
        addOptions(listX, listStartY, listWidth, listRowHeight, optionsList);
        viewHeight = 634;
        // With 12 rows this gives 636 against a 634 view, so scrolling is limited to 636 - 634 = 2
        // units.
        contentHeight = optionsList.size() * 53;

        // Id 200 makes handleAction open the confirmation dialog.
        TextButton2 applyBtn = new TextButton2(200, ScreenScale.toScreenX(1397), ScreenScale.toScreenY(827), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "ПОДТВЕРДИТЬ", ColorPalette.LIME_FAINT, ColorPalette.DARK_GREY, ColorPalette.LIME, ScreenScale.toScreenSize(10));
        components.add(applyBtn);

        addCategoryTabs();
    }

    /**
     * Each option becomes one row widget whose id is the option id. Float options get a slider and
     * all others get a choice label. Each row is placed itemSize + 3 below the previous one, in
     * design units.
     */
    public void addOptions(float posX, float posY, float width, float itemSize, List<GameOptions.Option> optionsList) {
        float curY = posY;
        for (GameOptions.Option setting : optionsList) {
            if (setting.isFloatOption()) {
                SettingSlider slider = new SettingSlider(setting.getId(), ScreenScale.toScreenX(posX), ScreenScale.toScreenY(curY), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(itemSize), setting);
                components.add(slider);
            } else {
                ScrollableLabel option = new ScrollableLabel(setting.getId(), ScreenScale.toScreenX(posX), ScreenScale.toScreenY(curY), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(itemSize), setting, null);
                components.add(option);
            }
            curY += (itemSize + 3);
        }
    }

    /**
     * Tabs start at x 322 and step by 245 (235 width plus 10 spacing), so they land at 322, 567,
     * 812, 1057 and 1302. Each id maps to a sibling screen in handleAction.
     */
    private void addCategoryTabs() {
        float tabWidth = 235;
        float tabHeight = 39;
        float tabSpacing = 10;

        float curX = panelX + 22;
        float tabY = 112;

        // Tab 1: Общее (Active)
        TextButton2 btnGeneral = new TextButton2(303, ScreenScale.toScreenX(curX), ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight), "Общее", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        // The enabled check always returns true for the tab of the screen being shown.
        btnGeneral.setEnabledCheck(b -> true);
        components.add(btnGeneral);
        curX += tabWidth + tabSpacing;

        // Tab 2: Графика
        TextButton2 btnGraphics = new TextButton2(301, ScreenScale.toScreenX(curX), ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight), "Графика", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        components.add(btnGraphics);
        curX += tabWidth + tabSpacing;

        // Tab 3: Управление
        TextButton2 btnControls = new TextButton2(302, ScreenScale.toScreenX(curX), ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight), "Управление", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        components.add(btnControls);
        curX += tabWidth + tabSpacing;

        // Tab 4: Звук
        TextButton2 btnGamePlay = new TextButton2(300, ScreenScale.toScreenX(curX), ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight), "Звук", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        components.add(btnGamePlay);

        curX += tabWidth + tabSpacing;
        float voiceX = ScreenScale.toScreenX(curX);
        TextButton2 btnVoice = new TextButton2(304, voiceX, ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight), "Голосовой чат", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        // An inactive button is ignored by handleAction, so the voice chat tab only opens while
        // Client.isConnected() and Platform.isRunning() both hold.
        btnVoice.active = Client.isConnected() && Platform.isRunning();

        components.add(btnVoice);

        // Close Button (at far right)
        IconButton closeBtn = new IconButton(201, ScreenScale.toScreenX(1559), ScreenScale.toScreenY(tabY), ScreenScale.toScreenSize(tabHeight), ScreenScale.toScreenSize(tabHeight), "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10), resources.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"));
        components.add(closeBtn);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        // Start GL State
        VectorDraw.beginFrame();

        // super.render is called here and again after the dialog at the end of this method.
        super.render(mouseX, mouseY, delta);

        // Background
        // 1. Outer Frame
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(panelY), ScreenScale.toScreenSize(1320), ScreenScale.toScreenSize(798), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

        // 2. Title Bar Background
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(panelX + 12), ScreenScale.toScreenY(102), ScreenScale.toScreenSize(1234), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);

        // 3. Close Button Container (Right side of title)
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1549), ScreenScale.toScreenY(102), ScreenScale.toScreenSize(59), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);

        // 4. Content Area Background
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(163), ScreenScale.toScreenSize(1296), ScreenScale.toScreenSize(652), ColorPalette.BLACK_SOFT);

        // 5. Footer Area Background (Bottom)
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(817), ScreenScale.toScreenSize(1296), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);

        // Design-space rectangle of the scrollbar track; updateScrollbar draws the thumb inside it
        // using slightly inset values.
        float trackX = 1593;
        float trackY = 173;
        float trackW = 5;
        float trackH = 632;

        // Scrollbar Track Background
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(trackX), ScreenScale.toScreenY(trackY), ScreenScale.toScreenSize(trackW), ScreenScale.toScreenSize(trackH), ColorPalette.CHARCOAL);

        // Tab, apply and any other TextButton2 widgets are drawn here, before the scissor is set,
        // so the list clip does not cut them.
        for (Widget widget : components) {
            if (!(widget instanceof TextButton2)) {
                continue;
            }

            widget.render(gameContext, mouseX, mouseY);
        }

        // Eases the shown offset toward the target. Each step is frameDelta * gap * 0.25, raised
        // to at least 0.1 so the offset does not creep forever, then clamped so it cannot
        // overshoot. If getDelta returned 1, offset 0 and target 2 would give a step of 0.5. At
        // offset 1.95 the step would be 0.0125, raised to 0.1, and the result clamped to 2.
        if (scrollOffset < scrollTarget) {
            float delta2 = SmoothValues.getDelta() * (scrollTarget - scrollOffset) * 0.25f;
            if (delta2 < 0.1f) delta2 = 0.1f;
            scrollOffset += delta2;
            if (scrollOffset > scrollTarget) scrollOffset = scrollTarget;
        } else if (scrollOffset > scrollTarget) {
            float delta2 = SmoothValues.getDelta() * (scrollOffset - scrollTarget) * 0.25f;
            if (delta2 < 0.1f) delta2 = 0.1f;
            scrollOffset -= delta2;
            if (scrollOffset < scrollTarget) scrollOffset = scrollTarget;
        }

        // Both row types are shifted up by the scaled offset, so scrolling moves the rows and
        // leaves their stored positions alone.
        for (Widget widget : components) {
            if (widget instanceof ScrollableLabel) {
                ScrollableLabel option = (ScrollableLabel) widget;
                option.setOffset(ScreenScale.toScreenSize(-scrollOffset));
            } else if (widget instanceof SettingSlider) {
                SettingSlider slider = (SettingSlider) widget;
                slider.setOffset(ScreenScale.toScreenSize(-scrollOffset));
            }
        }

        // Scrollbar track overlay
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(trackX), ScreenScale.toScreenY(trackY), ScreenScale.toScreenSize(trackW), ScreenScale.toScreenSize(trackH), ColorPalette.ORANGE_ALT);
        updateScrollbar();

        // List clip rectangle in design units: x 322, y 172, width 1264, height 634. It matches
        // viewHeight.
        float listX = ScreenScale.toScreenX(322);
        float listY = ScreenScale.toScreenY(172);
        float listWidth = ScreenScale.toScreenSize(1264);
        float listHeight = ScreenScale.toScreenSize(634);

        // Enable Scissor Test
        VectorDraw.setScissor(listX, listY, listWidth, listHeight);
        // The z range of -100 to 100 lets a point with z 0 be tested against the 2D list area in
        // mouseClicked.
        clipBox = BoundingBox.create(listX, listY, -100, listX + listWidth, listY + listHeight, 100);

        // Every widget that is not a TextButton2 is drawn inside the scissor, so rows scrolled
        // outside the list area are cut off.
        for (Widget widget : components) {
            if (widget instanceof TextButton2) {
                continue;
            }
            widget.render(gameContext, mouseX, mouseY);
        }

        // Choice labels process the mouse each frame while the scissor is still active.
        for (Widget widget : components) {
            if (widget instanceof ScrollableLabel) {
                ScrollableLabel option = (ScrollableLabel) widget;
                option.handleMouse(mouseX, mouseY);
            }
        }

        // The scissor must be reset before the dialog and the second base render, or they would be
        // clipped to the list area.
        VectorDraw.resetScissor();

        if (dialog != null) {
            // Dims the inside of the outer frame, inset 2 pixels on each side, with black at 0.75
            // alpha behind the dialog.
            VectorDraw.fillRect(ScreenScale.toScreenX(panelX) + 2, ScreenScale.toScreenY(panelY) + 2, ScreenScale.toScreenSize(1320) - 4, ScreenScale.toScreenSize(798) - 4, 0, 0.75f);
            dialog.drawScreen(mouseX, mouseY, delta);
        }

        super.render(mouseX, mouseY, delta);

        // Finish GL State
        VectorDraw.endFrame();
    }

    @Override
    public void handleAction(Widget widget) {
        // Inactive widgets are ignored, which is what keeps the voice tab closed when voice is
        // unavailable.
        if (!widget.active) {
            return;
        }
        if (widget.id == 200) {
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ИЗМЕНЕНИЯ", "Подтвердите изменение настроек, после подвержденя вы будете возвращены в предыдущее меню", "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
            // onEvent has already stored the dialog in this.dialog, so the init call here reaches
            // the new dialog.
            dialog.init();
        } else if (widget.id == 201) {
            // Passing null to displayScreen closes the whole settings UI.
            gameContext.displayScreen(null);
        } else if (widget.id == 300) {
            screenManager.setOverlay(new SettingsScreen(screenManager));
        } else if (widget.id == 301) {
            screenManager.setOverlay(new SettingsScreen2(screenManager));
        } else if (widget.id == 302) {
            screenManager.setOverlay(new SettingsMenu(screenManager));
        } else if (widget.id == 303) {
            // Opens a fresh instance of this screen, so its scroll fields start again at zero.
            screenManager.setOverlay(new SettingsMenu2(screenManager));
        } else if (widget.id == 304) {
            screenManager.setOverlay(new VoiceChatScreen(screenManager));
        }
    }

    /**
     * scrollTarget is where wheel and drag input want the list to be, and scrollOffset is the
     * eased value actually drawn, both in design units. The scrollbar fields hold the thumb's
     * screen-space hit box, which is refreshed each frame for mouseClicked.
     */
    private float scrollTarget, scrollOffset, dragStartScroll, contentHeight, viewHeight, scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight, trackHeight;
    private boolean dragging;
    private float dragStartY;

    /**
     * Thumb height is trackHeight * min(1, viewHeight / contentHeight). With 634 and 636 that is
     * about 630 * 0.997 ≈ 628. thumbY is the thumb center, 174 + thumbH / 2 + scrollOffset *
     * min(1, 630 / 636), so the thumb moves about 0.99 units per content unit scrolled.
     */
    private void updateScrollbar() {
        float trackX = 1596;
        float trackY = 174;
        trackHeight = 630;
        float trackW = 3;

        float ratio = viewHeight / contentHeight;
        float ratio2 = trackHeight / contentHeight;
        if (ratio > 1) ratio = 1;
        if (ratio2 > 1) ratio2 = 1;
        float thumbH = trackHeight * ratio;
        float thumbY = trackY + (thumbH / 2 + (scrollOffset * ratio2));

        scrollbarX = ScreenScale.toScreenX(trackX);
        // The hit box is stored in screen space, but scrollbarWidth keeps the unscaled design
        // width of 3.
        scrollbarY = ScreenScale.scaledCenterTop(thumbY, thumbH);
        scrollbarWidth = trackW;
        scrollbarHeight = ScreenScale.toScreenSize(thumbH);
        VectorDraw.fillRect(ScreenScale.toScreenX(trackX - trackW / 2), ScreenScale.toScreenY(thumbY - thumbH / 2), ScreenScale.toScreenSize(trackW), ScreenScale.toScreenSize(thumbH), 0xFFFFFF, 1.0f);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (dialog != null) {
            dialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            // Only the left button activates widgets. The first clickable widget in components
            // order wins and the loop stops. A widget is considered when the click lies inside the
            // list clip, or when it is a TextButton2.
            if (mouseButton == 0) {
                for (final Widget widget : components) {
                    if ((clipBox != null && clipBox.contains(Vec3.create(mouseX, mouseY, 0))) || widget instanceof TextButton2) {
                        if (widget.canClick(gameContext, mouseX, mouseY)) {
                            focusedWidget = widget;
                            widget.onPressed();
                            this.handleAction(widget);
                            break;
                        }
                    }
                }
            }
            // The thumb hit test runs for any button and is widened 6 pixels to the left and 2 to
            // the right of the thumb. A hit stores the start y and the current scrollTarget so
            // mouseDragged can scroll relative to them.
            if (mouseX > scrollbarX - 6 && mouseY > scrollbarY && mouseX < scrollbarX + scrollbarWidth + 2 && mouseY < scrollbarY + scrollbarHeight) {
                dragStartY = mouseY;
                dragging = true;
                dragStartScroll = scrollTarget;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int type) {
        super.mouseReleased(mouseX, mouseY, type);
        // Any release ends a thumb drag.
        dragging = false;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The wheel moves the target by half the raw wheel delta, so a delta of 120 scrolls 60
        // units up. It is then clamped to the scroll range, and it does nothing when the content
        // fits the view.
        int x = Mouse.getEventDWheel();
        if (x != 0 && contentHeight - viewHeight > 0) {
            scrollTarget -= x / 2.0f;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            } else if (scrollTarget > contentHeight - viewHeight) {
                scrollTarget = contentHeight - viewHeight;
            }
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        if (dragging && contentHeight - viewHeight > 0) {
            // f is screen pixels of track per content unit, so dividing the mouse travel by f
            // converts pixels into scroll units. If the scaled track were 630, f would be 630 /
            // 636 ≈ 0.99, and a 10-pixel drag would ask for about 10.1, which the clamp then cuts
            // to 2.
            float f = (ScreenScale.toScreenSize(trackHeight) / contentHeight);
            scrollTarget = (dragStartScroll + (mouseY - dragStartY) / f);
            if (scrollTarget < 0) {
                scrollTarget = 0;
            } else if (scrollTarget > contentHeight - viewHeight) {
                scrollTarget = contentHeight - viewHeight;
            }
        }
    }

    @Override
    public void onOpen() {
        // Iterates over a copy of components. Each choice label writes its selected index and each
        // slider writes its denormalized value back into gameSettings.
        for (Widget button : new ArrayList<>(components)) {
            int index;
            if (button instanceof ScrollableLabel) {
                ScrollableLabel c = (ScrollableLabel) button;
                index = c.getIndex();
                // Audio device names are applied only when voice is available, and only for rows
                // holding the MICROPHONE or SPEAKER option. The row index selects from the
                // matching mixer name list.
                if (Client.isConnected() && Platform.isRunning()) {
                    if (c.getSetting() == GameOptions.Option.MICROPHONE) {
                        Platform.get().setName(AudioUtil.listMixerNames(AudioCapture.captureLineInfo).get(index));
                    } else if (c.getSetting() == GameOptions.Option.SPEAKER) {
                        MicRecorderManager.recorder.setName(AudioUtil.listMixerNames(AudioCapture.sourceLineInfo).get(index));
                    }
                }
                gameContext.gameSettings.setChoiceOption(c.getSetting(), index);
            } else if (button instanceof SettingSlider) {
                SettingSlider slider = (SettingSlider) button;
                // slider.value is converted back into the option's own range by denormalize before
                // it is stored.
                gameContext.gameSettings.setFloatOption(slider.getSetting(), slider.getSetting().denormalize(slider.value));
            }
        }

        // Persists the game options, drops the dialog and saves the SettingsFactory settings too.
        gameContext.gameSettings.saveOptions();
        dialog = null;
        SettingsFactory.getSettings().save();
    }

    @Override
    public void onClose() {
        // Saves and drops the dialog without copying the widget values into gameSettings, unlike
        // onOpen.
        SettingsFactory.getSettings().save();
        dialog = null;
    }

    @Override
    public float getProgress() {
        // Returns the inherited progress value for the AnimatedScreen contract.
        return progress;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        // Only stores the dialog; the caller in handleAction runs its init right after.
        this.dialog = dialog;
    }
}
