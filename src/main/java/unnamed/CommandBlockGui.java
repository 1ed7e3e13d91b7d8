package unnamed;

/**
 * The screen of a command block or command minecart: the command as it is typed, and the last
 * output. Enter stores the command in the logic and closes the screen.
 */
public class CommandBlockGui extends Screen {

    public CommandLogic logic;
    public String command;

    public CommandBlockGui(CommandLogic logic) {
        this.logic = logic;
        // A null command becomes "", so backspace and typing always have a string to work on.
        this.command = logic.getCommand() == null ? "" : logic.getCommand();
    }

    @Override
    public void handleKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 28) {
            // Enter
            this.logic.setCommand(this.command);
            this.logic.syncToWatcher();
            // Showing a null screen closes this one.
            this.game.displayScreen((Screen) null);
        } else if (keyCode == 14) {
            // Backspace
            if (this.command.length() > 0) {
                // Removes the last character; on an empty command the key does nothing.
                this.command = this.command.substring(0, this.command.length() - 1);
            }
        } else if (TextFilter.isAllowed(typedChar)) {
            this.command = this.command + typedChar;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Translations.translate("advMode.setCommand"), this.width / 2, 20, 0xffffff);
        // The trailing "_" stands in for a cursor at the end of the text.
        this.drawString(this.fontRenderer, this.command + "_", this.width / 2 - 150, 50, 0xe0e0e0);
        if (this.logic.getLastOutput() != null) {
            this.drawString(this.fontRenderer, this.logic.getLastOutput().toString(), this.width / 2 - 150, 75, 0xa0a0a0);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
