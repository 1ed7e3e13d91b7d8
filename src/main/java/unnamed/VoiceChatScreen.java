package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

/**
 * Voice chat tab of the multi-panel settings overlay: the microphone and speaker devices, their
 * volumes and where voice chat is on, as rows inside a scrollable area in 16:9 design
 * coordinates. The rows are written to the options once the change is confirmed.
 */
public class VoiceChatScreen extends BaseScreen implements AnimatedScreen {

	private static final GameOptions.Option[] OPTIONS = { GameOptions.Option.MICROPHONE, GameOptions.Option.SPEAKER, GameOptions.Option.MICROPHONE_VOLUME, GameOptions.Option.SPEAKER_VOLUME, GameOptions.Option.AUDIO_TESTING, GameOptions.Option.ENABLE_VOICE_CHAT, GameOptions.Option.ENABLE_VOICE_CHAT_IN_GROUP, GameOptions.Option.ENABLE_VOICE_CHAT_IN_CLAN_POINT, GameOptions.Option.ENABLE_VOICE_CHAT_IN_OUTPOST, GameOptions.Option.ENABLE_VOICE_CHAT_IN_SAVEZONE };

	public final MultiPanelScreen	game;
	public final GameOptions		options;
	private final float				panelWidth	= 300;
	private final float				panelHeight	= 90;
	private ConfirmDialog			popup;
	private BoundingBox				projection;

	/**
	 * Options come from the shared game instance, so slider changes write to the global options.
	 */
	public VoiceChatScreen(MultiPanelScreen game) {
		super(ScreenScale.aspectRatio16x9);
		this.game = game;
		this.options = GameClient.getInstance().gameSettings;
	}

	@Override
	public void initGui() {
		super.initGui();
		// Widgets are cleared first because initGui can run again (on resize, say); without this
		// every call would add a second set of sliders and buttons.
		this.widgets.clear();
		if (this.popup != null)
			this.popup.initGui();

		float rowHeight = 50;
		float rowWidth = 1261;
		float rowX = 322;
		float rowY = 173;
		for (GameOptions.Option option : OPTIONS) {
			if (option.isFloatOption()) {
				this.widgets.add(new SettingSlider(option.getId(), ScreenScale.toScreenX(rowX), ScreenScale.toScreenY(rowY), ScreenScale.toScreenSize(rowWidth), ScreenScale.toScreenSize(rowHeight), option));
			} else {
				this.widgets.add(new ScrollableLabel(option.getId(), ScreenScale.toScreenX(rowX), ScreenScale.toScreenY(rowY), ScreenScale.toScreenSize(rowWidth), ScreenScale.toScreenSize(rowHeight), option, null));
			}
			rowY += rowHeight + 3;
		}
		this.viewHeight = 634;
		this.contentHeight = OPTIONS.length * 53;

		// Id 200 opens the confirmation dialog in actionPerformed.
		TextButton2 applyButton = new TextButton2(200, ScreenScale.toScreenX(1397), ScreenScale.toScreenY(827), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "ПОДТВЕРДИТЬ", ColorPalette.LIME_FAINT, ColorPalette.DARK_GREY, ColorPalette.LIME, ScreenScale.toScreenSize(10));
		this.widgets.add(applyButton);
		initTabs();
	}

	/**
	 * Tab ids 300 to 304 map to the screens opened in actionPerformed; 304 is this screen. Each
	 * tab is 235 wide with a 10 gap, so tabs start at x = 322, 567, 812, 1057, 1302.
	 */
	private void initTabs() {
		float tw = 235;
		float th = 39;
		float x = 322, y = 112;
		float gap = 10 + tw;

		TextButton2 general = new TextButton2(303, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Общее", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		this.widgets.add(general);
		x += gap;

		TextButton2 graphics = new TextButton2(301, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Графика", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		this.widgets.add(graphics);
		x += gap;

		TextButton2 controls = new TextButton2(302, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Управление", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		this.widgets.add(controls);
		x += gap;

		TextButton2 sound = new TextButton2(300, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Звук", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		this.widgets.add(sound);
		// From here x holds a screen coordinate, so the voice chat button takes x unconverted.
		x = ScreenScale.toScreenX(x + gap);

		TextButton2 voiceChat = new TextButton2(304, x, ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Голосовой чат", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		voiceChat.setEnabledCheck(btn -> true);
		this.widgets.add(voiceChat);

		IconButton close = new IconButton(201, ScreenScale.toScreenX(1559), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(th), ScreenScale.toScreenSize(th), "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10), ResourceLoader.load("./resources/assets/metro/textures/gui/icons/cross.png"));
		this.widgets.add(close);
	}

	@Override
	public void actionPerformed(Widget button) {
		if (!button.enabled)
			return;
		switch (button.id) {
			case 200: {
				// onEvent stores the dialog in popup, so popup is non-null on the next line.
				this.onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ИЗМЕНЕНИЯ", "Подтвердите изменение настроек, после подвержденя вы будете возвращены в предыдущее меню", "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
				this.popup.initGui();
				break;
			}
			case 201: {
				gameContext.displayScreen(null);
				break;
			}
			case 300: {
				this.game.setOverlay(new SettingsScreen(this.game));
				break;
			}
			case 301: {
				this.game.setOverlay(new SettingsScreen2(this.game));
				break;
			}
			case 302: {
				this.game.setOverlay(new SettingsMenu(this.game));
				break;
			}
			case 303: {
				this.game.setOverlay(new SettingsMenu2(this.game));
				break;
			}
			case 304: {
				// Reselecting the current tab replaces this overlay with a new instance.
				this.game.setOverlay(new VoiceChatScreen(this.game));
				break;
			}
		}
	}

	private float	scrollOffset, scrollTarget, dragStartOffset;
	private float	contentHeight, viewHeight;
	private float	thumbX, thumbY, thumbWidth, thumbHeight;
	private float	trackHeight;
	private boolean	dragging;
	private float	dragStartY;

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		VectorDraw.beginFrame();

		super.drawScreen(mouseX, mouseY, partialTicks);
		float x = ScreenScale.toScreenX(300), y = ScreenScale.toScreenY(90);
		WidgetRenderer.drawStripedFrame(x, y, ScreenScale.toScreenSize(1320), ScreenScale.toScreenSize(798), ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(102), ScreenScale.toScreenSize(1234), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1549), ScreenScale.toScreenY(102), ScreenScale.toScreenSize(59), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(163), ScreenScale.toScreenSize(1296), ScreenScale.toScreenSize(652), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(817), ScreenScale.toScreenSize(1296), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1593), ScreenScale.toScreenY(173), ScreenScale.toScreenSize(5), ScreenScale.toScreenSize(632), ColorPalette.CHARCOAL);

		// Ease the displayed offset toward the target offset
		if (this.scrollOffset < this.scrollTarget) {
			// Eases by a quarter of the remaining distance, scaled by frame delta. A floor of 0.1
			// stops it slowing forever near the target, and the clamp below stops it overshooting.
			float move = SmoothValues.getDelta() * (this.scrollTarget - this.scrollOffset) * 0.25F;
			if (move < 0.1F) {
				move = 0.1F;
			}
			this.scrollOffset += move;
			if (this.scrollOffset > this.scrollTarget) {
				this.scrollOffset = this.scrollTarget;
			}
		} else if (this.scrollOffset > this.scrollTarget) {
			float move = SmoothValues.getDelta() * (this.scrollOffset - this.scrollTarget) * 0.25F;
			if (move < 0.1F) {
				move = 0.1F;
			}
			this.scrollOffset -= move;
			if (this.scrollOffset < this.scrollTarget) {
				this.scrollOffset = this.scrollTarget;
			}
		}

		// Scrolling shifts widgets by an offset rather than moving them, so their laid-out
		// positions stay fixed.
		for (Widget w : widgets)
			if (w instanceof ScrollableLabel)
				((ScrollableLabel) w).setOffset(ScreenScale.toScreenSize(-this.scrollOffset));
			else if (w instanceof SettingSlider)
				((SettingSlider) w).setOffset(ScreenScale.toScreenSize(-this.scrollOffset));

		updateScrollBar();

		float scissorX = ScreenScale.toScreenX(322);
		float scissorY = ScreenScale.toScreenY(172);
		float scissorW = ScreenScale.toScreenSize(1264);
		float scissorH = ScreenScale.toScreenSize(634);
		// Sliders are drawn and handled only while this scissor is set, so rows scrolled outside
		// the list area are clipped.
		VectorDraw.setScissor(scissorX, scissorY, scissorW, scissorH);
		this.projection = BoundingBox.create(scissorX, scissorY, -100.0D, scissorX + scissorW, scissorY + scissorH, 100.0D);

		for (Widget w : widgets)
			if (w instanceof ScrollableLabel)
				((ScrollableLabel) w).handleMouse(mouseX, mouseY);
			else if (w instanceof SettingSlider)
				((SettingSlider) w).handleMouse(mouseX, mouseY);

		VectorDraw.resetScissor();

		for (Widget w : widgets)
			if (w instanceof TextButton2)
				w.render(gameContext, mouseX, mouseY);

		// The dimmed layer covers the frame drawn at (300, 90) with a 2-unit inset; panelWidth and
		// panelHeight are used as that frame's origin, not as sizes.
		if (this.popup != null) {
			float x2 = ScreenScale.toScreenX(panelWidth), y2 = ScreenScale.toScreenY(panelHeight);
			VectorDraw.fillRect(x2 + 2, y2 + 2, ScreenScale.toScreenSize(1320) - 4, ScreenScale.toScreenSize(798) - 4, 0x000000, 0.75F);
			this.popup.drawScreen(mouseX, mouseY, partialTicks);
		}

		VectorDraw.endFrame();
	}

	/**
	 * Thumb height is trackHeight * viewHeight / contentHeight, capped at the full track; offset
	 * is scaled by trackHeight / contentHeight, also capped at 1. The thumb bounds stored here are
	 * hit-tested in mouseClicked.
	 */
	private void updateScrollBar() {
		float trackX = 1596;
		float trackY = 174;
		float trackW = 3;
		trackHeight = 630;

		float trackDrawX = trackX + 0 / 2 - trackW / 2;
		float trackDrawY = trackY + 0;
		float trackDrawW = trackW;

		float visibleRatio = viewHeight / contentHeight;
		float trackScreenHeight = trackHeight;
		if (visibleRatio > 1.0f)
			visibleRatio = 1.0f;

		float thumbH = trackHeight * visibleRatio;
		float scrollRatio = trackScreenHeight / contentHeight;
		if (scrollRatio > 1.0f)
			scrollRatio = 1.0f;

		float thumbDrawH;

		thumbDrawH = thumbH;
		float scrollOffsetScreen = this.scrollOffset * scrollRatio;
		float thumbCenterY = trackDrawY + (thumbDrawH / 2 + scrollOffsetScreen);

		thumbX = ScreenScale.toScreenX(trackX);
		thumbY = ScreenScale.scaledCenterTop(thumbCenterY, thumbDrawH);
		thumbWidth = trackDrawW;
		thumbHeight = ScreenScale.toScreenSize(thumbDrawH);

		VectorDraw.fillRect(ScreenScale.toScreenX(trackDrawX), ScreenScale.toScreenY(thumbCenterY - thumbDrawH / 2), ScreenScale.toScreenSize(trackDrawW), ScreenScale.toScreenSize(thumbDrawH), 0xFFFFFF, 1.0F);
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (this.popup != null) {
			this.popup.mouseClicked(mouseX, mouseY, mouseButton);
		} else {
			super.mouseClicked(mouseX, mouseY, mouseButton);
			// The hit area reaches 6 pixels left and 2 right of the thumb, which is only a few
			// pixels wide.
			if (mouseX > thumbX - 6 && mouseY > thumbY && mouseX < thumbX + thumbWidth + 2 && mouseY < thumbY + thumbHeight) {
				dragStartY = mouseY;
				dragging = true;
				// Drag starts from scrollTarget, not the eased scrollOffset, so a drag during
				// easing continues from where scrolling is heading.
				dragStartOffset = scrollTarget;
			}
		}
	}

	@Override
	public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
		super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceClick);
		// Only scrolls when content is taller than the view; also avoids a negative maximum in the
		// clamp.
		if (dragging && contentHeight - viewHeight > 0) {
			float trackTop = ScreenScale.toScreenSize(trackHeight);
			float ratio = trackTop / contentHeight;

			float deltaY = mouseY - dragStartY;
			// Converts pointer movement on the track into content units by dividing by the
			// track-to-content ratio.
			scrollTarget = dragStartOffset + deltaY / ratio;

			if (scrollTarget < 0)
				scrollTarget = 0;
			else if (scrollTarget > contentHeight - viewHeight)
				scrollTarget = contentHeight - viewHeight;
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
		super.mouseReleased(mouseX, mouseY, mouseButton);
		dragging = false;
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		int dWheel = Mouse.getEventDWheel();
		if (dWheel != 0 && contentHeight - viewHeight > 0) {
			// Each wheel notch moves half its delta value; clamped to the range 0 to contentHeight
			// - viewHeight.
			scrollTarget -= dWheel / 2.0f;
			if (scrollTarget < 0)
				scrollTarget = 0;
			else if (scrollTarget > contentHeight - viewHeight)
				scrollTarget = contentHeight - viewHeight;
		}
	}

	/**
	 * The change was confirmed: every row is written to the options, which are then saved.
	 */
	@Override
	public void onOpen() {
		for (final Widget element : widgets) {
			if (element instanceof ScrollableLabel) {
				ScrollableLabel row = (ScrollableLabel) element;
				this.options.setChoiceOption(row.getSetting(), row.getChoice());
			} else if (element instanceof SettingSlider) {
				SettingSlider slider = (SettingSlider) element;
				this.options.setFloatOption(slider.getSetting(), slider.getSetting().denormalize(slider.value));
			}
		}
		this.options.saveOptions();
		popup = null;
	}

	@Override
	public void onClose() {
		popup = null;
	}

	@Override
	public float getProgress() {
		// The animation progress reported here is the screen's aspect ratio field.
		return aspectRatio;
	}

	@Override
	public void onEvent(ConfirmDialog popup) {
		this.popup = popup;
	}

}
