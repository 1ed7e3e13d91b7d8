package unnamed;

/**
 * Voice chat tab of the multi-panel settings overlay: the microphone and speaker devices, their
 * volumes and where voice chat is on, as rows inside the scrollable area of SettingsScreen, whose
 * tab row, scroll bar and confirmation popup it shares. The rows are written to the options once
 * the change is confirmed.
 */
public class VoiceChatScreen extends SettingsScreen {

	/**
	 * This order is the order of the rows on screen, top to bottom.
	 */
	private static final GameOptions.Option[] OPTIONS = { GameOptions.Option.MICROPHONE, GameOptions.Option.SPEAKER, GameOptions.Option.MICROPHONE_VOLUME, GameOptions.Option.SPEAKER_VOLUME, GameOptions.Option.AUDIO_TESTING, GameOptions.Option.ENABLE_VOICE_CHAT, GameOptions.Option.ENABLE_VOICE_CHAT_IN_GROUP, GameOptions.Option.ENABLE_VOICE_CHAT_IN_CLAN_POINT, GameOptions.Option.ENABLE_VOICE_CHAT_IN_OUTPOST, GameOptions.Option.ENABLE_VOICE_CHAT_IN_SAVEZONE };

	public VoiceChatScreen(MultiPanelScreen game) {
		super(game);
	}

	/**
	 * The tab row is laid out by SettingsScreen with the sound tab (300) marked as the current
	 * one; here the voice chat tab (304) is the current one, marked and always enabled.
	 */
	@Override
	public void initGui() {
		super.initGui();
		for (Widget w : this.widgets) {
			if (!(w instanceof TextButton2))
				continue;
			// The sound tab loses its check because it is not the current tab here. The voice
			// tab's check always passes, so it stays enabled.
			if (w.id == 300) {
				((TextButton2) w).setEnabledCheck(null);
			} else if (w.id == 304) {
				w.enabled = true;
				((TextButton2) w).setEnabledCheck(btn -> true);
			}
		}
	}

	/**
	 * One row per option, 53 design units apart from y = 173: a slider for a float option, a
	 * choice label for the others.
	 */
	@Override
	protected int addRows() {
		float rowHeight = 50;
		float rowWidth = 1261;
		float rowX = 322;
		float rowY = 173;
		for (GameOptions.Option option : OPTIONS) {
			if (option.isFloatOption()) {
				// Sizes are given in design units and turned into screen pixels through
				// ScreenScale.
				this.widgets.add(new SettingSlider(option.getId(), ScreenScale.toScreenX(rowX), ScreenScale.toScreenY(rowY), ScreenScale.toScreenSize(rowWidth), ScreenScale.toScreenSize(rowHeight), option));
			} else {
				this.widgets.add(new ScrollableLabel(option.getId(), ScreenScale.toScreenX(rowX), ScreenScale.toScreenY(rowY), ScreenScale.toScreenSize(rowWidth), ScreenScale.toScreenSize(rowHeight), option, null));
			}
			// Rows have a 3-unit gap, so the fourth row starts at 173 + 3 × 53 = 332.
			rowY += rowHeight + 3;
		}
		// The count equals the number of row widgets added, one per option.
		return OPTIONS.length;
	}

	@Override
	protected boolean isRow(Widget w) {
		// Only labels and sliders are rows; tabs and other widgets are not.
		return w instanceof ScrollableLabel || w instanceof SettingSlider;
	}

	/**
	 * The change was confirmed: every row is written to the options, which SettingsScreen then
	 * saves.
	 */
	@Override
	public void onOpen() {
		for (final Widget element : widgets) {
			if (element instanceof ScrollableLabel) {
				ScrollableLabel row = (ScrollableLabel) element;
				this.options.setChoiceOption(row.getSetting(), row.getChoice());
			} else if (element instanceof SettingSlider) {
				SettingSlider slider = (SettingSlider) element;
				// Sliders hold a normalised value. denormalize turns it back into the option's own
				// range before it is stored.
				this.options.setFloatOption(slider.getSetting(), slider.getSetting().denormalize(slider.value));
			}
		}
		// The options are written before super.onOpen, which saves them.
		super.onOpen();
	}

}
