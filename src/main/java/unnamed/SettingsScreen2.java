/*
 * Builds and runs the graphics settings tab of a multi-tab settings panel: one row per graphics
 * option, shown either as a slider or as a choice label, inside a clipped region that scrolls.
 * `init` lays out the option rows, the confirm button, the tab buttons and a close button.
 * `drawScreen` moves the scroll offset toward a target each frame and pushes it into the rows.
 * Mouse-wheel and scrollbar-drag input only change that target. Clicks go to an open
 * `ConfirmDialog` whenever one is set. `onOpen` writes every row's value back into the game
 * settings and saves them.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class SettingsScreen2 extends BaseScreen implements AnimatedScreen {
	public final MultiPanelScreen screenManager;
	public final GameOptions settings;
	/**
	 * Top-left of the outer panel in 1920x1080-style layout units; `drawScreen` uses it to place
	 * the dimming rectangle behind an open dialog.
	 */
	private final float panelX = 300, panelY = 90;
	/**
	 * Rebuilt on every frame from the clip rectangle, so it stays null until the first draw. Until
	 * then, clicks can only reach TextButton2 widgets.
	 */
	private BoundingBox clipBounds;
	private ConfirmDialog dialog;
	/**
	 * Wheel and drag input set `scrollTarget`, and each frame eases `scrollOffset` toward it. Both
	 * are in layout units and are clamped to 0 through `contentHeight - viewHeight`.
	 */
	private float scrollTarget, scrollOffset, dragStartOffset;
	private float contentHeight, viewHeight;
	private float scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight, trackHeight;
	private boolean dragging;
	private float dragStartMouseY;

	public SettingsScreen2(final MultiPanelScreen screenManager) {
		super(ScreenScale.aspectRatio16x9);
		this.screenManager = screenManager;
		settings = GameClient.getInstance().gameSettings;
	}

	@Override
	public void init() {
		super.init();
		// Clearing first stops a repeated init from stacking duplicate widgets. Adding the options
		// right after this keeps the GRAPHICS_PRESET row at index 0, which `applyPreset` relies
		// on.
		widgets.clear();
		if (dialog != null) {
			dialog.init();
		}
		float labelWidth = 950 + 311, labelHeight = 50, labelX = 322, labelY = 172 + 1;
		List<GameOptions.Option> categories = new ArrayList<>();
		categories.add(GameOptions.Option.GRAPHICS_PRESET);
		categories.add(GameOptions.Option.LIGHTING);
		categories.add(GameOptions.Option.BLOOM);
		categories.add(GameOptions.Option.LIGHT_SCATTERING);
		categories.add(GameOptions.Option.FXAA);
		categories.add(GameOptions.Option.SATURATION);
		categories.add(GameOptions.Option.ANISOTROPIC_FILTERING);
		categories.add(GameOptions.Option.METALLIC_MAPPING);
		categories.add(GameOptions.Option.ROUGHNESS_MAPPING);
		categories.add(GameOptions.Option.EMISSION_MAPPING);
		categories.add(GameOptions.Option.NORMAL_MAPPING);
		categories.add(GameOptions.Option.MIPMAP_LEVELS);
		categories.add(GameOptions.Option.INDIRECT_MULTI_DRAW);
		categories.add(GameOptions.Option.COMPACT_VERTEX_FORMAT);
		categories.add(GameOptions.Option.TRANSLUCENCY_SORTING);
		categories.add(GameOptions.Option.CHUNK_BUILDER_THREADS);
		categories.add(GameOptions.Option.DIRECT_STATE_ACCESS);
		categories.add(GameOptions.Option.DEFER_CHUNK_UPDATES);
		categories.add(GameOptions.Option.BYPASS_OPENGL_CACHE);
		categories.add(GameOptions.Option.IGNORE_DRIVER_INCOMPATIBILITY);
		addOptions(labelX, labelY, labelWidth, labelHeight, categories);
		// Matches the 634-unit height of the scissor region in `drawScreen`.
		viewHeight = 634;
		// Each row takes its height plus a 3-unit gap: 20 options × 53 gives 1060 units, so the
		// list can scroll by 1060 − 634 = 426.
		contentHeight =  categories.size() * (labelHeight + 3);
		final TextButton2 button = new TextButton2(200,
				ScreenScale.toScreenX(1397),
				ScreenScale.toScreenY(827),
				ScreenScale.toScreenSize(200),
				ScreenScale.toScreenSize(39),
				"ПОДТВЕРДИТЬ", ColorPalette.LIME_FAINT, ColorPalette.DARK_GREY, ColorPalette.LIME,
				ScreenScale.toScreenSize(10));
		widgets.add(button);
		addTabs();
	}

	/**
	 * Stacks one widget per option downward from `labelY`. Float options become sliders and the
	 * rest become choice labels that get this screen as a back-reference. Each widget's id comes
	 * from its option.
	 */
	public void addOptions(float labelX, float labelY, float labelWidth, float labelHeight, final List<GameOptions.Option> settings) {
		for (final GameOptions.Option setting : settings) {
			if (setting.isFloatOption()) {
				final SettingSlider slider = new SettingSlider(setting.getId(),
						ScreenScale.toScreenX(labelX),
						ScreenScale.toScreenY(labelY),
						ScreenScale.toScreenSize(labelWidth),
						ScreenScale.toScreenSize(labelHeight),
						setting);
				widgets.add(slider);
			} else {
				final ScrollableLabel label = new ScrollableLabel(setting.getId(),
						ScreenScale.toScreenX(labelX),
						ScreenScale.toScreenY(labelY),
						ScreenScale.toScreenSize(labelWidth),
						ScreenScale.toScreenSize(labelHeight),
						setting, this);
				widgets.add(label);
			}
			labelY += labelHeight + 3;
		}
	}

	/**
	 * Five tab buttons, 235 units wide and spaced 245 apart from x = 322 (322, 567, 812, 1057,
	 * 1302), plus a square close icon at x = 1559. Their ids are the cases handled in
	 * `actionPerformed`.
	 */
	private void addTabs() {
		final float width = 235;
		final float height = 39;
		final float leftX = 322;
		float locX = leftX;
		final float y = 112;
		final float width2 = width + 10;
		final TextButton2 button1 = new TextButton2(303,
				ScreenScale.toScreenX(locX),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(width),
				ScreenScale.toScreenSize(height),
				"Общее", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE,
				ScreenScale.toScreenSize(10));
		widgets.add(button1);
		locX += width2;
		final TextButton2 button2 = new TextButton2(301,
				ScreenScale.toScreenX(locX),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(width),
				ScreenScale.toScreenSize(height),
				"Графика",
				ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE,
				ScreenScale.toScreenSize(10));
		button2.setEnabledCheck((widget) -> (true));
		widgets.add(button2);
		locX += width2;
		final TextButton2 button3 = new TextButton2(302,
				ScreenScale.toScreenX(locX),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(width),
				ScreenScale.toScreenSize(height),
				"Управление", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE,
				ScreenScale.toScreenSize(10));
		widgets.add(button3);
		locX += width2;
		final TextButton2 button4 = new TextButton2(300,
				ScreenScale.toScreenX(locX),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(width),
				ScreenScale.toScreenSize(height),
				"Звук", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE,
				ScreenScale.toScreenSize(10));
		widgets.add(button4);
		locX += width2;
		final TextButton2 button5 = new TextButton2(304,
				ScreenScale.toScreenX(locX),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(width),
				ScreenScale.toScreenSize(height),
				"Голосовой чат", ColorPalette.WHITE_FAINT_ALT, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE,
				ScreenScale.toScreenSize(10));
		// Set once at build time. While false, `actionPerformed` ignores this tab.
		button5.enabled = Client.isConnected() && Platform.isRunning();
		widgets.add(button5);
		final IconButton button6 = new IconButton(201,
				ScreenScale.toScreenX(1559),
				ScreenScale.toScreenY(y),
				ScreenScale.toScreenSize(height),
				ScreenScale.toScreenSize(height),
				"", ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_GREY, ColorPalette.DARK_RED,
				ScreenScale.toScreenSize(10),
				ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"));
		widgets.add(button6);
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float frameTime) {
		VectorDraw.beginFrame();
		super.drawScreen(mouseX, mouseY, frameTime);
		// основной фрейм
		WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(300), ScreenScale.toScreenY(90), ScreenScale.toScreenSize(1320), ScreenScale.toScreenSize(798),
				ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(102),
				ScreenScale.toScreenSize(1234), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1549), ScreenScale.toScreenY(102),
				ScreenScale.toScreenSize(59), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(163),
				ScreenScale.toScreenSize(1264 + 32), ScreenScale.toScreenSize(652), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(312), ScreenScale.toScreenY(817),
				ScreenScale.toScreenSize(1296), ScreenScale.toScreenSize(59), ColorPalette.BLACK_SOFT);
		VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1593), ScreenScale.toScreenY(173),
				ScreenScale.toScreenSize(5), ScreenScale.toScreenSize(632), ColorPalette.CHARCOAL);
		// анимируем скроллинг
		if (scrollOffset < scrollTarget) {
			float modifier = SmoothValues.getDelta() * (scrollTarget - scrollOffset) * 0.25f;
			if (modifier < 0.1f) {
				modifier = 0.1f;
			}
			scrollOffset += modifier;
			if (scrollOffset > scrollTarget) {
				scrollOffset = scrollTarget;
			}
		} else if (scrollOffset > scrollTarget) {
			float modifier = SmoothValues.getDelta() * (scrollOffset - scrollTarget) * 0.25f;
			if (modifier < 0.1f) {
				modifier = 0.1f;
			}
			scrollOffset -= modifier;
			if (scrollOffset < scrollTarget) {
				scrollOffset = scrollTarget;
			}
		}
		// Offsets are pushed every frame because `scrollOffset` changes during the animation. The
		// value is negated so that a larger scroll moves rows up.
		for (final Widget widget : widgets) {
			if (widget instanceof ScrollableLabel) {
				((ScrollableLabel)widget).setOffsetY(ScreenScale.toScreenSize(-scrollOffset));
			} else if (widget instanceof SettingSlider) {
				((SettingSlider)widget).setOffset(ScreenScale.toScreenSize(-scrollOffset));
			}
		}
		updateScrollbar();
		final float clipX = ScreenScale.toScreenX(322), clipY = ScreenScale.toScreenY(172), clipWidth = ScreenScale.toScreenSize(1264), clipHeight = ScreenScale.toScreenSize(634);
		VectorDraw.setScissor(clipX, clipY, clipWidth, clipHeight);
		clipBounds = BoundingBox.create(clipX, clipY, -100, clipX + clipWidth, clipY + clipHeight, 100);
		// Everything that is not a TextButton2 is drawn under the scissor, so rows scrolled
		// outside the 322,172 to 1586,806 window are cut off. TextButton2 tabs and the confirm
		// button are drawn after the scissor is reset.
		for (final Widget widget : widgets) {
			if (!(widget instanceof TextButton2)) {
				widget.render(gameContext, mouseX, mouseY);
			}
		}
		for (final Widget widget : widgets) {
			if (widget instanceof ScrollableLabel) {
				((ScrollableLabel)widget).handleMouse(mouseX, mouseY);
			}
		}
		VectorDraw.resetScissor();
		for (final Widget widget : widgets) {
			if (widget instanceof TextButton2) {
				widget.render(gameContext, mouseX, mouseY);
			}
		}
		// An open dialog gets a 75% black wash over the whole panel and is drawn last, on top.
		if (dialog != null) {
			VectorDraw.fillRect(ScreenScale.toScreenX(panelX) + 2, ScreenScale.toScreenY(panelY) + 2,
					ScreenScale.toScreenSize(1320) - 4, ScreenScale.toScreenSize(798) - 4, 0x000000, 0.75f);
			dialog.drawScreen(mouseX, mouseY, frameTime);
		}
		VectorDraw.endFrame();
	}

	/**
	 * Sizes the thumb by the visible share of the content and moves it by scroll × track/content.
	 * Example: with content 1060 and view 634, the thumb is 630 × 0.598 ≈ 377 tall. At the maximum
	 * scroll of 426, its centre is at 174 + 188 + 426 × 0.594 ≈ 616, so its bottom lands at the
	 * track end, 804. It also stores the thumb's screen rectangle for hit-testing in
	 * `mouseClicked`.
	 */
	private void updateScrollbar() {
		final float barX = 1596, trackY = 174 + 0, barWidth = 3;
		trackHeight = 630;
		float contentRatio = viewHeight / contentHeight, trackRatio = trackHeight / contentHeight;
		if (contentRatio > 1) {
			contentRatio = 1;
		}
		if (trackRatio > 1) {
			trackRatio = 1;
		}
		final float barHeight = trackHeight * contentRatio;
		final float height = trackY + (barHeight / 2 + scrollOffset * trackRatio);
		scrollbarX = ScreenScale.toScreenX(barX);
		scrollbarY = ScreenScale.scaledCenterTop(height, barHeight);
		scrollbarWidth = barWidth;
		scrollbarHeight = ScreenScale.toScreenSize(barHeight);
		VectorDraw.fillRect(ScreenScale.toScreenX(barX - barWidth / 2), ScreenScale.toScreenY(height - barHeight / 2),
				ScreenScale.toScreenSize(barWidth), ScreenScale.toScreenSize(barHeight), 0xFFFFFF, 1.0f);
	}

	/**
	 * Copies a preset's stored values onto the rows without saving them. Preset id 5 changes
	 * nothing. The loop starts at index 1, which skips the preset selector row itself. Rows the
	 * preset has no value for keep their current setting. A choice value such as 2.0f becomes
	 * label index 2.
	 */
	public void applyPreset(final int id) {
		if (id != 5) {
			for (int index = 1; index < widgets.size(); ++index) {
				final Widget widget = widgets.get(index);
				if (widget instanceof ScrollableLabel) {
					final ScrollableLabel label = (ScrollableLabel)widget;
					final Float value = GraphicsPreset.PRESETS.get(id).getSettings().get(label.getSetting());
					if (value != null) {
						label.setIndex((int)(float)value);
					}
				} else if (widget instanceof SettingSlider) {
					final SettingSlider slider = (SettingSlider)widget;
					final Float value = GraphicsPreset.PRESETS.get(id).getSettings().get(slider.getSetting());
					if (value != null) {
						slider.setValue(GraphicsPreset.PRESETS.get(id).getSettings().get(slider.getSetting()));
					}
				}
			}
		}
	}

	@Override
	public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
		// While a dialog is open it takes every click, and nothing else on the screen reacts.
		if (dialog != null) {
			dialog.mouseClicked(mouseX, mouseY, mouseButton);
		} else {
			if (mouseButton == 0) {
				for (final Widget widget : widgets) {
					// The clip test checks the mouse position, not the widget. A click inside the
					// list window, or any TextButton2, passes, and then the widget's own
					// `canClick` decides. Only the first match in list order fires.
					if (((clipBounds != null && clipBounds.contains(Vec3.create(mouseX, mouseY, 0))) || widget instanceof TextButton2) && widget.canClick(gameContext, mouseX, mouseY)) {
						focusedWidget = widget;
						widget.onPressed();
						actionPerformed(widget);
						break;
					}
				}
			}
			// start dragging when the scrollbar thumb is hit
			if (mouseX > scrollbarX - 6 && mouseY > scrollbarY && mouseX < scrollbarX + scrollbarWidth + 2 && mouseY < scrollbarY + scrollbarHeight) {
				dragStartMouseY = mouseY;
				dragging = true;
				dragStartOffset = scrollTarget;
			}
		}
	}

	@Override
	public void mouseReleased(final int mouseX, final int mouseY, final int state) {
		super.mouseReleased(mouseX, mouseY, state);
		dragging = false;
	}

	@Override
	public void mouseDragged(final int mouseX, final int mouseY, final int mouseButton, final long timeSinceLastClick) {
		super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
		if (dragging) {
			final float delta = contentHeight - viewHeight;
			if (delta > 0) {
				// Screen pixels of track per content unit, so a mouse movement divided by it gives
				// a scroll distance. Example: if the track is 630 pixels, moving 59.4 px scrolls
				// by 100 units.
				final float scrollSense = ScreenScale.toScreenSize(trackHeight) / contentHeight;
				scrollTarget = dragStartOffset + (mouseY - dragStartMouseY) / scrollSense;
				if (scrollTarget < 0) {
					scrollTarget = 0;
				} else if (scrollTarget > contentHeight - viewHeight) {
					scrollTarget = contentHeight - viewHeight;
				}
			}
		}
	}

	@Override
	public void actionPerformed(final Widget button) {
		if (button.enabled) {
			// Disabled widgets are ignored. 200 opens the confirm dialog and 201 closes the
			// screen. 300–304 replace this tab with a new screen built on the same manager, and
			// 301 rebuilds this one.
			switch (button.id) {
				case 200: {
					onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ИЗМЕНЕНИЯ", "Подтвердите изменение настроек, после подвержденя вы будете " +
							"возвращены в предыдущее меню", "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
					// `onEvent` has just stored the new dialog in `dialog`, so this lays out the
					// dialog that was just created.
					dialog.init();
					break;
				}
				case 201: {
					gameContext.displayScreen(null);
					break;
				}
				case 300: {
					screenManager.setOverlay(new SettingsScreen(screenManager));
					break;
				}
				case 301: {
					screenManager.setOverlay(new SettingsScreen2(screenManager));
					break;
				}
				case 302: {
					screenManager.setOverlay(new SettingsMenu(screenManager));
					break;
				}
				case 303: {
					screenManager.setOverlay(new SettingsMenu2(screenManager));
					break;
				}
				case 304: {
					screenManager.setOverlay(new VoiceChatScreen(screenManager));
					break;
				}
			}
		}
	}

	@Override
	public void handleMouseWheel() {
		super.handleMouseWheel();
		final int delta = Mouse.getEventDWheel();
		if (delta != 0) {
			final float bounds = contentHeight - viewHeight;
			if (bounds > 0) {
				// Half a wheel unit per step, and the sign is flipped: a wheel delta of +120 moves
				// the target up by 60 units, then the target is clamped to the scroll range.
				scrollTarget -= delta / 2f;
				if (scrollTarget < 0) {
					scrollTarget = 0;
				} else if (scrollTarget > contentHeight - viewHeight) {
					scrollTarget = contentHeight - viewHeight;
				}
			}
		}
	}

	/**
	 * Reads the choice index or denormalized slider value from each row into the game settings and
	 * saves them. If texture size changed, it clears the model and render caches. If a world is
	 * loaded, it leaves it and unpauses. A copy of the widget list is iterated.
	 */
	@Override
	public void onOpen() {
		final int oldTextureSize = gameContext.gameSettings.textureSize;
		for (final Widget widget : new ArrayList<>(widgets)) {
			if (widget instanceof ScrollableLabel) {
				final ScrollableLabel label = (ScrollableLabel)widget;
				gameContext.gameSettings.setChoiceOption(label.getSetting(), label.getIndex());
			} else if (widget instanceof SettingSlider) {
				final SettingSlider slider = (SettingSlider)widget;
				gameContext.gameSettings.setFloatOption(slider.getSetting(), slider.getSetting().denormalize(slider.value));
			}
		}
		if (gameContext.gameSettings.textureSize != oldTextureSize) {
			ModelCache.clear();
			RenderCache.clear();
		}
		gameContext.gameSettings.saveOptions();
		if (gameContext.isInWorld()) {
			gameContext.leaveWorld();
			gameContext.setPaused(false);
		}
		dialog = null;
	}

	@Override
	public void onClose() {
		dialog = null;
	}

	@Override
	public float getProgress() {
		// Returns the `aspectRatio` field from the base class.
		return aspectRatio;
	}

	@Override
	public void onEvent(final ConfirmDialog dialog) {
		this.dialog = dialog;
	}
}
