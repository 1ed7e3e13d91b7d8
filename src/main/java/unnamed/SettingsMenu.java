/*
 * Runs the controls settings panel: a scrollable list of option rows (a slider for float options,
 * a choice label otherwise) followed by one row per key binding, plus category tabs, a close
 * button, a reset-all button and an apply button. initWidgets lays everything out in design
 * coordinates converted through ScreenScale. Each drawScreen eases scrollOffset toward
 * scrollTarget, shifts the scrollable rows, draws the scrollbar and renders rows inside a scissor
 * clip before drawing buttons unclipped. While pendingBinding is set, the next key or mouse button
 * becomes that binding's code. Reset and apply open a ConfirmDialog and record confirmMode, which
 * onOpen reads to either restore default bindings or save the widget values.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjglx.input.Mouse;

public class SettingsMenu extends BaseScreen implements AnimatedScreen {
    /**
     * Used only to swap the overlay when a category tab is pressed.
     */
    private final MultiPanelScreen screenManager;
    private final GameOptions gameOptions;
    private final float frameX = 300.0F;
    private final float frameY = 90.0F;
    /**
     * While non-null, the next key (keyTyped) or mouse button (mouseClicked) is written to this
     * binding, and the field is then cleared.
     */
    public KeyBinding pendingBinding = null;
    /**
     * Stamped with GameClient.getTime() after a keyboard key is assigned; the mouse-button path
     * does not update it.
     */
    public long lastChangeTime;
    /**
     * Screen-space box of the clipped list area, rebuilt every frame in drawScreen; binding rows
     * and non-button widgets only react to clicks inside it.
     */
    public BoundingBox scrollBounds = BoundingBox.create(0, 0, 0, 0, 0, 0);
    private TextButton2 resetButton;
    /**
     * scrollTarget is where wheel and drag input want the list to be; scrollOffset is the
     * displayed value that drawScreen eases toward it, both in design units.
     */
    private float scrollTarget;
    private float scrollOffset;
    /**
     * Target captured when a scrollbar drag starts, so mouseDragged works from the total mouse
     * movement rather than per-event steps.
     */
    private float dragStartOffset;
    /**
     * contentHeight minus viewHeight is the largest allowed scroll; when it is zero or negative,
     * wheel and drag input are ignored.
     */
    private float contentHeight;
    private float viewHeight;
    /**
     * Screen-space hit rectangle of the scrollbar thumb, recomputed by updateScrollbar each frame
     * and tested in mouseClicked.
     */
    private float scrollbarX;
    private float scrollbarY;
    private float scrollbarWidth;
    private float scrollbarHeight;
    private float trackHeight;
    private boolean draggingScrollbar;
    private float dragStartY;
    /**
     * While non-null the screen is modal: clicks go to the dialog and it is drawn over a dimmed
     * frame. confirmMode is 0 for reset and 1 for apply.
     */
    private ConfirmDialog confirmDialog;
    private int confirmMode;

    public SettingsMenu(MultiPanelScreen screenManager) {
        super(ScreenScale.aspectRatio16x9);
        this.screenManager = screenManager;
        // Options are captured once from the client singleton at construction.
        this.gameOptions = GameClient.getInstance().gameSettings;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Cleared after the base init so repeated initialisation does not stack duplicate widgets.
        components.clear();

        // Re-laid out along with the screen so an open dialog follows size changes.
        if (this.confirmDialog != null) {
            this.confirmDialog.initWidgets();
        }

        // Rows are 50 high with a 3 gap, giving the 53-unit pitch used for contentHeight.
        float rowHeight = 50.0F;
        float panelWidth = 1261.0F;
        float panelX = 322.0F;
        float panelY = 173.0F;

        List<GameOptions.Option> visibleOptions = new ArrayList<>();
        visibleOptions.add(GameOptions.Option.SENSITIVITY);
        visibleOptions.add(GameOptions.Option.RAW_INPUT);
        addOptionRows(panelX, panelY, panelWidth, rowHeight, visibleOptions);

        // Bindings start right after the option rows, e.g. 173 + (50 + 3) * 2 = 279.
        float bindingsY = panelY + (rowHeight + 3.0F) * visibleOptions.size();
        // Works on a copy so removing restricted bindings leaves the settings array untouched;
        // Arrays.asList is fixed-size, hence the ArrayList wrapper that allows remove.
        List<KeyBinding> bindings = new ArrayList<>(Arrays.asList(ArrayUtils.clone(gameContext.gameSettings.allKeyBindings)));
        // Voice chat bindings are hidden unless the session allows voice chat
        for (int i = 0; i < bindings.size(); i++) {
            // With no session every restricted binding is dropped.
            if (bindings.get(i).isVoiceChatRestricted() && (gameContext.session == null || !gameContext.session.playerInfo.voiceChatAllowed)) {
                bindings.remove(i);
                // Steps back so the element shifted into index i is checked too.
                i--;
            }
        }

        addBindingRows(panelX, bindingsY, panelWidth, rowHeight, bindings);
        // Equals the clip height set in drawScreen.
        this.viewHeight = 634.0F;
        // Example: 2 options and 10 bindings give 12 * 53 = 636, so the list can scroll by 636 -
        // 634 = 2 units.
        this.contentHeight = (visibleOptions.size() + bindings.size()) * 53.0F;

        float buttonWidth = 200.0F;
        float buttonHeight = 39.0F;
        float buttonY = 827.0F;

        // Id 200 is handled in handleAction as the reset-all request.
        resetButton = new TextButton2(200, ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(buttonY),
                ScreenScale.toScreenSize(buttonWidth), ScreenScale.toScreenSize(buttonHeight),
                "CБРОСИТЬ ВСЕ", ColorPalette.ORANGE_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.ORANGE_ALT,
                ScreenScale.toScreenSize(10.0F));
        components.add(resetButton);

        // Id 202 is handled in handleAction as the apply request.
        TextButton2 applyButton = new TextButton2(202, ScreenScale.toScreenX(1397.0F), ScreenScale.toScreenY(buttonY),
                ScreenScale.toScreenSize(buttonWidth), ScreenScale.toScreenSize(buttonHeight),
                "ПОДТВЕРДИТЬ", ColorPalette.LIME_FAINT, ColorPalette.DARK_GREY, ColorPalette.LIME,
                ScreenScale.toScreenSize(10.0F));
        components.add(applyButton);

        addCategoryTabs();
    }

    /**
     * Each option's id becomes its widget id, and each row is placed 53 units below the previous
     * one; startY only advances the local copy.
     */
    public void addOptionRows(float panelX, float startY, float width, float height, List<GameOptions.Option> options) {
        for (GameOptions.Option option : options) {
            if (option.isFloatOption()) {
                SettingSlider slider = new SettingSlider(option.getId(),
                        ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(startY),
                        ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height), option);
                components.add(slider);
            } else {
                ScrollableLabel label = new ScrollableLabel(option.getId(),
                        ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(startY),
                        ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height), option, null);
                components.add(label);
            }
            startY += height + 3.0F;
        }
    }

    /**
     * Every binding row gets id 0 and a reference to this screen.
     */
    public void addBindingRows(float panelX, float startY, float width, float height, List<KeyBinding> bindings) {
        for (KeyBinding binding : bindings) {
            KeyBindingWidget keyWidget = new KeyBindingWidget(0,
                    ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(startY),
                    ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height), binding, this);
            components.add(keyWidget);
            startY += height + 3.0F;
        }
    }

    /**
     * Five tabs with ids 300 to 304 are placed left to right at a 245-unit step: x = 322, 567,
     * 812, 1057, 1302.
     */
    private void addCategoryTabs() {
        float tabWidth = 235.0F;
        float tabHeight = 39.0F;
        float tabX = 322.0F;
        float tabY = 112.0F;
        float tabStep = 10.0F + tabWidth;

        TextButton2 generalTab = new TextButton2(303,
                ScreenScale.toScreenX(tabX), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight),
                "Общее", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        components.add(generalTab);

        tabX += tabStep;
        TextButton2 graphicsTab = new TextButton2(301,
                ScreenScale.toScreenX(tabX), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight),
                "Графика", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        components.add(graphicsTab);

        tabX += tabStep;
        TextButton2 controlsTab = new TextButton2(302,
                ScreenScale.toScreenX(tabX), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight),
                "Управление", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        // The controls tab always passes its enabled check.
        controlsTab.setEnabledCheck(context -> true);
        components.add(controlsTab);

        tabX += tabStep;
        TextButton2 soundTab = new TextButton2(300,
                ScreenScale.toScreenX(tabX), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight),
                "Звук", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        components.add(soundTab);

        tabX += tabStep;
        TextButton2 voiceChatTab = new TextButton2(304,
                ScreenScale.toScreenX(tabX), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(tabWidth), ScreenScale.toScreenSize(tabHeight),
                "Голосовой чат", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY,
                ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        // The voice chat tab can only be pressed while Client is connected and Platform is
        // running.
        voiceChatTab.enabled = Client.isConnected() && Platform.isRunning();
        components.add(voiceChatTab);

        // Placed at 1559 with size 39, which centres it in the 59-unit square drawn at 1549 in
        // drawScreen (1549 + 10).
        IconButton closeButton = new IconButton(201,
                ScreenScale.toScreenX(1559.0F), ScreenScale.toScreenY(tabY),
                ScreenScale.toScreenSize(39.0F), ScreenScale.toScreenSize(39.0F),
                "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.DARK_RED,
                ScreenScale.toScreenSize(10.0F),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"));
        components.add(closeButton);
    }

    @Override
    public void handleAction(Widget widget) {
        if (widget.id == 300) {
            screenManager.setOverlay(new SettingsScreen(screenManager));
        } else if (widget.id == 301) {
            screenManager.setOverlay(new SettingsScreen2(screenManager));
        } else if (widget.id == 302) {
            screenManager.setOverlay(new SettingsMenu(screenManager));
        } else if (widget.id == 303) {
            screenManager.setOverlay(new SettingsMenu2(screenManager));
        } else if (widget.id == 304) {
            screenManager.setOverlay(new VoiceChatScreen(screenManager));
        } else if (widget.id == 201) {
            // Passing null closes the current screen.
            this.gameContext.displayScreen(null);
        } else if (widget.id == 202) {
            // onEvent stores the dialog first, so confirmDialog is set before initWidgets is
            // called on it; confirmMode tells onOpen what to do if it runs.
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ИЗМЕНЕНИЯ",
                    "Подтвердите изменение настроек, после подвержденя вы будете возвращены в предыдущее меню",
                    "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
            confirmMode = 1;
            confirmDialog.initWidgets();
        } else if (widget.id == 200) {
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ДЕЙСТВИЕ",
                    "После подтверждения ВСЕ настройки привязок клавиш будут установлены в значения по умолчанию",
                    "Подтвердить", "Отменать", 0, 0, ColorPalette.ORANGE_FAINT_2));
            confirmMode = 0;
            confirmDialog.initWidgets();
        } else if (widget.id < 200 && widget instanceof OptionButton) {
            gameOptions.setIntOption(((OptionButton) widget).getOption(), 1);
            widget.displayString = gameOptions.getDisplayString(Objects.requireNonNull(GameOptions.Option.fromId(widget.id)));
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (confirmDialog != null) {
            confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            // Binding rows are pressed only when the click falls inside the visible clip area, so
            // rows scrolled out of view do not react.
            if (scrollBounds.contains(Vec3.create(mouseX, mouseY, 0.0))) {
                for (Widget widget : components) {
                    if (widget instanceof KeyBindingWidget) {
                        ((KeyBindingWidget) widget).onPress(this.gameContext, mouseX, mouseY);
                    }
                }
            }

            // A mouse button pressed while a binding waits for input is bound to that binding
            if (pendingBinding != null) {
                // Mouse buttons are stored as -100 + button, e.g. button 1 becomes -99.
                gameOptions.setKeyCode(pendingBinding, -100 + mouseButton);
                pendingBinding = null;
                KeyBinding.resetAll();
            }

            // Only the left button activates widgets: the first one that reports a hit gains focus
            // and is dispatched, and break stops a single click from triggering two widgets.
            // Buttons respond anywhere; other widgets must be inside scrollBounds.
            if (mouseButton == 0) {
                for (Widget widget : components) {
                    if ((scrollBounds.contains(Vec3.create(mouseX, mouseY, 0.0)) || widget instanceof TextButton2) &&
                            widget.onPress(gameContext, mouseX, mouseY)) {
                        focusedWidget = widget;
                        widget.onPressed();
                        handleAction(widget);
                        break;
                    }
                }
            }

            // The thumb's hit area is widened 6 pixels to the left and 2 to the right of its drawn
            // width.
            if (mouseX > scrollbarX - 6.0F && mouseY > scrollbarY &&
                    mouseX < scrollbarX + scrollbarWidth + 2.0F && mouseY < scrollbarY + scrollbarHeight) {
                dragStartY = mouseY;
                draggingScrollbar = true;
                dragStartOffset = scrollTarget;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        // Any release ends a scrollbar drag.
        draggingScrollbar = false;
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Key code 1 is Escape in LWJGL keyboard codes; other keys pass to the base class only
        // when no binding is waiting.
        if (pendingBinding != null) {
            // Escape keeps the current key
            if (keyCode == 1) {
                gameOptions.setKeyCode(pendingBinding, pendingBinding.getKeyCode());
            } else {
                gameOptions.setKeyCode(pendingBinding, keyCode);
            }

            pendingBinding = null;
            lastChangeTime = GameClient.getTime();
            KeyBinding.resetAll();
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    /**
     * Sizes the thumb by the visible share of the content and places it by scrollOffset scaled to
     * the track. Example: contentHeight 1272 gives a thumb of 630 * 634 / 1272 ≈ 314; at full
     * scroll 638 the centre is 174 + 157 + 638 * 630 / 1272 ≈ 647, so the bottom reaches 804, the
     * track end.
     */
    private void updateScrollbar() {
        float trackX = 1596.0F;
        float trackTop = 174.0F;
        trackHeight = 630.0F;
        float barWidth = 3.0F;
        float trackStart = trackTop + 0.0F;
        float visibleRatio = viewHeight / contentHeight;
        float trackRatio = trackHeight / contentHeight;
        // Both ratios are capped at 1, so content shorter than the view yields a thumb filling the
        // whole track.
        if (visibleRatio > 1.0F) visibleRatio = 1.0F;
        if (trackRatio > 1.0F) trackRatio = 1.0F;
        float thumbLength = trackHeight * visibleRatio;
        float thumbCenter = trackStart + (thumbLength / 2.0F + scrollOffset * trackRatio);
        scrollbarX = ScreenScale.toScreenX(trackX);
        scrollbarY = ScreenScale.scaledCenterTop(thumbCenter, thumbLength);
        scrollbarWidth = barWidth;
        scrollbarHeight = ScreenScale.toScreenSize(thumbLength);
        // Drawing happens here as well, so the hit rectangle and the visible thumb always come
        // from the same frame's numbers.
        VectorDraw.fillRect(ScreenScale.toScreenX(trackX - barWidth / 2.0F),
                ScreenScale.toScreenY(thumbCenter - thumbLength / 2.0F),
                ScreenScale.toScreenSize(barWidth), ScreenScale.toScreenSize(thumbLength),
                16777215, 1.0F);
    }

    /**
     * Order matters: backgrounds, easing, row offsets, scrollbar, clipped rows, unclipped buttons,
     * reset-button state, then the dialog on top.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);

        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(300.0F), ScreenScale.toScreenY(90.0F),
                ScreenScale.toScreenSize(1320.0F), ScreenScale.toScreenSize(798.0F),
                ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312.0F), ScreenScale.toScreenY(102.0F),
                ScreenScale.toScreenSize(1234.0F), ScreenScale.toScreenSize(59.0F), ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1549.0F), ScreenScale.toScreenY(102.0F),
                ScreenScale.toScreenSize(59.0F), ScreenScale.toScreenSize(59.0F), ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312.0F), ScreenScale.toScreenY(163.0F),
                ScreenScale.toScreenSize(1296.0F), ScreenScale.toScreenSize(652.0F), ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312.0F), ScreenScale.toScreenY(817.0F),
                ScreenScale.toScreenSize(1296.0F), ScreenScale.toScreenSize(59.0F), ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1593.0F), ScreenScale.toScreenY(173.0F),
                ScreenScale.toScreenSize(5.0F), ScreenScale.toScreenSize(632.0F), ColorPalette.CHARCOAL);

        // Ease the displayed offset towards the scroll target
        if (scrollOffset < scrollTarget) {
            // Each frame moves a quarter of the remaining gap scaled by the frame delta, at least
            // 0.1 so it finishes, and clamps so it never overshoots. Example: gap 100 and delta 1
            // give a step of 25.
            float delta = SmoothValues.getDelta() * (scrollTarget - scrollOffset) * 0.25F;
            if (delta < 0.1F) delta = 0.1F;
            scrollOffset += delta;
            if (scrollOffset > scrollTarget) scrollOffset = scrollTarget;
        } else if (scrollOffset > scrollTarget) {
            float delta = SmoothValues.getDelta() * (scrollOffset - scrollTarget) * 0.25F;
            if (delta < 0.1F) delta = 0.1F;
            scrollOffset -= delta;
            if (scrollOffset < scrollTarget) scrollOffset = scrollTarget;
        }

        // Scrollable rows move up by the scaled offset; buttons are not shifted.
        for (Widget widget : components) {
            if (widget instanceof KeyBindingWidget) {
                ((KeyBindingWidget) widget).offsetY(ScreenScale.toScreenSize(-scrollOffset));
            } else if (widget instanceof ScrollableLabel) {
                ((ScrollableLabel) widget).offsetY(ScreenScale.toScreenSize(-scrollOffset));
            } else if (widget instanceof SettingSlider) {
                ((SettingSlider) widget).offsetY(ScreenScale.toScreenSize(-scrollOffset));
            }
        }

        updateScrollbar();

        float clipX = ScreenScale.toScreenX(322.0F);
        float clipY = ScreenScale.toScreenY(172.0F);
        float clipW = ScreenScale.toScreenSize(1264.0F);
        float clipH = ScreenScale.toScreenSize(634.0F);
        VectorDraw.setScissor(clipX, clipY, clipW, clipH);
        // The z range of -100 to 100 makes a point with z 0 count as inside.
        scrollBounds = BoundingBox.create(clipX, clipY, -100.0, clipX + clipW, clipY + clipH, 100.0);

        for (Widget widget : components) {
            if (!(widget instanceof TextButton2)) {
                widget.render(this.gameContext, mouseX, mouseY);
            }
        }

        // Buttons are drawn after the scissor is reset so tabs and bottom buttons are never
        // clipped.
        VectorDraw.resetScissor();
        for (Widget widget : components) {
            if (widget instanceof TextButton2) {
                widget.render(this.gameContext, mouseX, mouseY);
            }
        }

        // Recomputed every frame: reset is enabled only when at least one binding differs from its
        // default.
        boolean allDefault = true;
        for (KeyBinding binding : gameOptions.allKeyBindings) {
            if (binding.getKeyCode() != binding.getDefaultKeyCode()) {
                allDefault = false;
                break;
            }
        }
        resetButton.enabled = !allDefault;

        if (confirmDialog != null) {
            // Dims the frame interior, inset by 2 pixels, at 0.75 opacity beneath the dialog.
            VectorDraw.fillRect(ScreenScale.toScreenX(300.0F) + 2.0F, ScreenScale.toScreenY(90.0F) + 2.0F,
                    ScreenScale.toScreenSize(1320.0F) - 4.0F, ScreenScale.toScreenSize(798.0F) - 4.0F, 0, 0.75F);
            confirmDialog.drawScreen(mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void handleScroll() {
        super.handleScroll();
        int eventDWheel = Mouse.getEventDWheel();
        if (eventDWheel != 0 && contentHeight - viewHeight > 0.0F) {
            scrollTarget -= (float) eventDWheel / 2.0F;
            if (scrollTarget < 0.0F) {
                scrollTarget = 0.0F;
            } else if (scrollTarget > contentHeight - viewHeight) {
                scrollTarget = contentHeight - viewHeight;
            }
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
        if (draggingScrollbar && contentHeight - viewHeight > 0.0F) {
            float ratio = ScreenScale.toScreenSize(trackHeight) / contentHeight;
            scrollTarget = dragStartOffset + (mouseY - dragStartY) / ratio;
            if (scrollTarget < 0.0F) {
                scrollTarget = 0.0F;
            } else if (scrollTarget > contentHeight - viewHeight) {
                scrollTarget = contentHeight - viewHeight;
            }
        }
    }

    @Override
    public void onOpen() {
        if (confirmMode == 0) {
            for (KeyBinding binding : gameContext.gameSettings.allKeyBindings) {
                binding.setKeyCode(binding.getDefaultKeyCode());
            }
            KeyBinding.resetAll();
        } else {
            // Iterates a copy of the component list.
            for (Widget widget : new ArrayList<>(components)) {
                if (widget instanceof ScrollableLabel) {
                    ScrollableLabel label = (ScrollableLabel) widget;
                    gameContext.gameSettings.setChoiceOption(label.getSetting(), label.getChoice());
                } else if (widget instanceof SettingSlider) {
                    SettingSlider slider = (SettingSlider) widget;
                    // Slider values are normalised, so they are mapped back to the option's own
                    // range before storing.
                    gameContext.gameSettings.setFloatOption(slider.getSetting(), slider.getSetting().denormalize(slider.value));
                }
            }
            gameContext.gameSettings.saveOptions();
            if (gameContext.isInWorld()) {
                gameContext.leaveWorld();
                gameContext.setPaused(false);
            }
            confirmDialog = null;
        }
    }

    @Override
    public void onClose() {
        this.confirmDialog = null;
    }

    @Override
    public float getProgress() {
        return aspectRatio;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        confirmDialog = dialog;
    }
}
