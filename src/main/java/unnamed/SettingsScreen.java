/*
 * Sound settings panel. initGui builds volume sliders in a clipped, scrollable area, plus tab
 * buttons that set a new overlay screen on game, a confirm button and a close button. Input
 * handlers only move scrollTarget. Each drawScreen eases scrollOffset toward scrollTarget, shifts
 * the scrolled widgets and recomputes the scrollbar thumb, whose stored screen bounds mouseClicked
 * hit-tests. While popup is set, it is drawn over a dimmed panel and receives every click. onOpen
 * copies the slider values into options, saves them and clears popup.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

public class SettingsScreen extends BaseScreen implements AnimatedScreen {

	public final MultiPanelScreen	game;
	public final GameOptions		options;
	private final String			offLabel	= Translations.translate("options.off");
	/**
	 * Design-unit corner of the dark layer behind popup, the same 300, 90 corner as the panel
	 * frame.
	 */
	private final float				panelWidth	= 300;
	private final float				panelHeight	= 90;
	private ConfirmDialog			popup;
	private BoundingBox				projection;

	public SettingsScreen(MultiPanelScreen game) {
		super(ScreenScale.aspectRatio16x9);
		this.game = game;
		this.options = GameClient.getInstance().gameSettings;
	}

	@Override
	public void initGui() {
		super.initGui();
		this.widgets.clear();
		if (this.popup != null)
			this.popup.initGui();
		this.viewHeight = 634;
		// Seven rows give 7 * 53 = 371, below the viewHeight of 634, so wheel and drag scrolling
		// do nothing and the thumb fills the whole track.
		this.contentHeight = addRows() * 53;

		TextButton2 applyButton = new TextButton2(200, ScreenScale.toScreenX(1397), ScreenScale.toScreenY(827), ScreenScale.toScreenSize(200), ScreenScale.toScreenSize(39), "ПОДТВЕРДИТЬ", ColorPalette.LIME_FAINT, ColorPalette.DARK_GREY, ColorPalette.LIME, ScreenScale.toScreenSize(10));
		this.widgets.add(applyButton);
		initTabs();
	}

	/**
	 * Adds the rows of the scrollable area, one volume slider per sound category from design
	 * y = 173, and returns how many there are.
	 */
	protected int addRows() {
		float sliderHeight = 50;
		float sliderWidth = 1261;
		float sliderX1 = 322;
		float sliderY1 = 173;
		SoundCategory[] categories = new SoundCategory[] { SoundCategory.MASTER, SoundCategory.BLOCKS, SoundCategory.MOBS, SoundCategory.ANIMALS, SoundCategory.PLAYERS, SoundCategory.MUSIC, SoundCategory.AMBIENT };
		for (SoundCategory category : categories) {
			SoundVolumeSlider slider = new SoundVolumeSlider(category.getId(), ScreenScale.toScreenX(sliderX1), ScreenScale.toScreenY(sliderY1), ScreenScale.toScreenSize(sliderWidth), ScreenScale.toScreenSize(sliderHeight), category, this);
			this.widgets.add(slider);
			// Rows are 53 design units apart (50 high plus 3 gap), which is the 53 used for
			// contentHeight in initGui.
			sliderY1 += sliderHeight + 3;
		}
		return categories.length;
	}

	private void initTabs() {
		// Tabs are 235 wide with a 10 gap, so they start at design x 322, 567, 812, 1057 and 1302.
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
		sound.setEnabledCheck(btn -> true);
		this.widgets.add(sound);
		// From here x holds a screen coordinate, so the voice chat tab uses it without another
		// toScreenX.
		x = ScreenScale.toScreenX(x + gap);

		TextButton2 voiceChat = new TextButton2(304, x, ScreenScale.toScreenY(y), ScreenScale.toScreenSize(tw), ScreenScale.toScreenSize(th), "Голосовой чат", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
		// Enabled only when Client reports a connection and Platform is running; actionPerformed
		// ignores disabled buttons.
		voiceChat.enabled = Client.isConnected() && Platform.isRunning();
		this.widgets.add(voiceChat);

		IconButton close = new IconButton(201, ScreenScale.toScreenX(1559), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(th), ScreenScale.toScreenSize(th), "", ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10), ResourceLoader.load("./resources/assets/metro/textures/gui/icons/cross.png"));
		this.widgets.add(close);
	}

	public String formatValue(float value) {
		// Truncates rather than rounds: 0.456 shows "45%", and exactly 0 shows offLabel.
		return value == 0.0F ? this.offLabel : (int) (value * 100.0F) + "%";
	}

	@Override
	public void actionPerformed(Widget button) {
		if (!button.enabled)
			return;
		// Ids 300 to 304 replace the overlay with a new screen, so choosing the current tab (300)
		// builds this screen again with its scroll back at the start.
		switch (button.id) {
			case 200: {
				// onEvent stores the dialog as popup, and only then is initGui called on it.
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
				this.game.setOverlay(new VoiceChatScreen(this.game));
				break;
			}
		}
	}

	/**
	 * scrollTarget is the offset that input asks for and scrollOffset is the one drawn; both are
	 * in design units and are kept from 0 to contentHeight - viewHeight.
	 */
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
			// Each step is a quarter of the remaining gap times the frame delta, at least 0.1, and
			// it is clamped so it never passes the target, e.g. a gap of 40 at delta 1 moves 10,
			// then 7.5.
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
		VectorDraw.setScissor(scissorX, scissorY, scissorW, scissorH);
		// Rebuilt each frame from the clip rectangle, with depth from -100 to 100.
		this.projection = BoundingBox.create(scissorX, scissorY, -100.0D, scissorX + scissorW, scissorY + scissorH, 100.0D);

		// Rows get their mouse handling while the scissor is active, so they are clipped to the
		// visible area.
		for (Widget w : widgets)
			if (isRow(w))
				((Button) w).handleMouse(mouseX, mouseY);

		VectorDraw.resetScissor();

		// Only TextButton2 widgets are rendered here, after the scissor is reset, so the tabs and
		// the confirm button are not clipped.
		for (Widget w : widgets)
			if (w instanceof TextButton2)
				w.render(gameContext, mouseX, mouseY);

		if (this.popup != null) {
			// The dim covers the panel frame, inset 2 on each side, and is drawn before the
			// dialog.
			float x2 = ScreenScale.toScreenX(panelWidth), y2 = ScreenScale.toScreenY(panelHeight);
			VectorDraw.fillRect(x2 + 2, y2 + 2, ScreenScale.toScreenSize(1320) - 4, ScreenScale.toScreenSize(798) - 4, 0x000000, 0.75F);
			this.popup.drawScreen(mouseX, mouseY, partialTicks);
		}

		VectorDraw.endFrame();
	}

	/**
	 * Whether the widget is one of the rows added by addRows, which drawScreen handles inside the
	 * scrolled area.
	 */
	protected boolean isRow(Widget w) {
		return w instanceof SoundVolumeSlider;
	}

	private void updateScrollBar() {
		float trackX = 1596;
		float trackY = 174;
		float trackW = 3;
		trackHeight = 630;

		float trackDrawX = trackX + 0 / 2 - trackW / 2;
		float trackDrawY = trackY + 0;
		float trackDrawW = trackW;

		// Thumb height is the track scaled by the visible share of the content, capped at the full
		// track.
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
		// Example: content 1060 gives a thumb of 630 * 634 / 1060 ≈ 377; the largest offset, 426,
		// maps to 426 * 630 / 1060 ≈ 253, so the thumb spans 427 to 804 and ends at the track
		// bottom.
		float scrollOffsetScreen = this.scrollOffset * scrollRatio;
		// Holds the thumb's middle, top 174 plus the mapped offset plus half the thumb; the fill
		// below subtracts the half again to get the top.
		float thumbCenterY = trackDrawY + (thumbDrawH / 2 + scrollOffsetScreen);

		// These screen-space bounds from the latest frame are what mouseClicked hit-tests.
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
			// The hit area is widened 6 to the left and 2 to the right of the stored thumb bounds.
			if (mouseX > thumbX - 6 && mouseY > thumbY && mouseX < thumbX + thumbWidth + 2 && mouseY < thumbY + thumbHeight) {
				dragStartY = mouseY;
				dragging = true;
				// The drag is measured from the target at press time, so an easing still in
				// progress does not shift it.
				dragStartOffset = scrollTarget;
			}
		}
	}

	@Override
	public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
		super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceClick);
		// Does nothing when the content fits in the view.
		if (dragging && contentHeight - viewHeight > 0) {
			float trackTop = ScreenScale.toScreenSize(trackHeight);
			float ratio = trackTop / contentHeight;

			float deltaY = mouseY - dragStartY;
			// Converts pixels to content units through the track ratio: a 630 track at scale 1 and
			// content 1060 give a ratio of ≈ 0.594, so a 59 px drag moves ≈ 99 units.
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
			// Positive wheel deltas scroll toward the top at half a unit per wheel unit, e.g. a
			// delta of 120 moves 60.
			scrollTarget -= dWheel / 2.0f;
			if (scrollTarget < 0)
				scrollTarget = 0;
			else if (scrollTarget > contentHeight - viewHeight)
				scrollTarget = contentHeight - viewHeight;
		}
	}

	@Override
	public void onOpen() {
		for (final Widget element : widgets) {
			if (element instanceof SoundVolumeSlider) {
				SoundVolumeSlider slider = ((SoundVolumeSlider) element);
				// Writes each slider's current value into options for its category, ahead of the
				// single save below.
				this.options.setSoundVolume(slider.soundCategory, slider.value);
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
		return aspectRatio;
	}

	@Override
	public void onEvent(ConfirmDialog popup) {
		this.popup = popup;
	}

}
