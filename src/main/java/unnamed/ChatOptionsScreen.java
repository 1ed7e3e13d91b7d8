/*
 * Builds a settings screen laid out as a two-column grid: the chat options come first, then a
 * second section under the multiplayer heading, then a done button. initButtons translates both
 * headings and adds a slider for each float option and a toggle button for every other option. It
 * also records extraOptionsY so that render can draw the second heading in the row it reserved.
 * actionPerformed updates a clicked toggle and its label, while the done button saves the settings
 * and returns to the parent screen. render needs initButtons to have run first, because it reads
 * the headings and extraOptionsY.
 */
package unnamed;

public class ChatOptionsScreen extends Screen {
    public static GameOptions.Option[] chatOptions = new GameOptions.Option[]{
            GameOptions.Option.CHAT_VISIBILITY,
            GameOptions.Option.CHAT_COLOR,
            GameOptions.Option.CHAT_LINKS,
            GameOptions.Option.CHAT_OPACITY,
            GameOptions.Option.CHAT_LINKS_PROMPT,
            GameOptions.Option.CHAT_SCALE,
            GameOptions.Option.CHAT_HEIGHT_FOCUSED,
            GameOptions.Option.CHAT_HEIGHT_UNFOCUSED,
            GameOptions.Option.CHAT_WIDTH
    };
    public static GameOptions.Option[] miscOptions = new GameOptions.Option[]{GameOptions.Option.SHOW_CAPE};
    public Screen parentScreen;
    public String chatTitle;
    public String multiplayerTitle;
    public GameOptions gameSettings;
    public int extraOptionsY;

    public ChatOptionsScreen(Screen parent, GameOptions options) {
        this.parentScreen = parent;
        this.gameSettings = options;
    }

    @Override
    public void initButtons() {
        int index = 0;
        this.chatTitle = Translations.translate("options.chat.title");
        this.multiplayerTitle = Translations.translate("options.multiplayer.title");

        for (GameOptions.Option option : chatOptions) {
            if (option.isFloatOption()) {
                // The column is width / 2 - 155 + (index % 2) * 160 and the row is height / 6 + 24
                // * (index >> 1). For example, index 3 lands in the right column (offset +5) on
                // row 1, at height / 6 + 24.
                this.buttons.add(new OptionSlider(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
            } else {
                this.buttons.add(new OptionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.gameSettings.getDisplayString(option)));
            }
            index++;
        }

        // If the chat options leave an odd count, the last free slot is skipped so the next
        // section starts a new row; with nine chat options, index goes from 9 to 10.
        if (index % 2 == 1) {
            index++;
        }

        // Index 10 gives row 5, so the heading sits at height / 6 + 120. Adding 2 gives that whole
        // row to the heading, which puts SHOW_CAPE at index 12, row 6, y = height / 6 + 144.
        this.extraOptionsY = this.height / 6 + 24 * (index >> 1);
        index += 2;

        for (GameOptions.Option option : miscOptions) {
            if (option.isFloatOption()) {
                this.buttons.add(new OptionSlider(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
            } else {
                this.buttons.add(new OptionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.gameSettings.getDisplayString(option)));
            }
            index++;
        }

        // Id 200 is the value that actionPerformed checks for; the button sits at row 7 of the
        // grid spacing.
        this.buttons.add(new Widget(200, this.width / 2 - 100, this.height / 6 + 168, Translations.translate("gui.done")));
    }

    @Override
    public void actionPerformed(Widget button) {
        if (button.enabled) {
            // Ids below 100 mark option buttons, and the instanceof check leaves out sliders. The
            // label is looked up by id, so it matches the option only because the button was built
            // with option.getId() as its id.
            if (button.id < 100 && button instanceof OptionButton) {
                this.gameSettings.setIntOption(((OptionButton) button).getOption(), 1);
                button.displayString = this.gameSettings.getDisplayString(GameOptions.Option.fromId(button.id));
            }

            if (button.id == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayScreen(this.parentScreen);
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // Both headings are drawn in white (0xFFFFFF), the second one 7 pixels below the top of
        // its reserved row.
        this.drawCenteredString(this.fontRenderer, this.chatTitle, this.width / 2, 20.0F, 16777215);
        this.drawCenteredString(this.fontRenderer, this.multiplayerTitle, this.width / 2, this.extraOptionsY + 7, 16777215);
        super.render(mouseX, mouseY, partialTicks);
    }
}
