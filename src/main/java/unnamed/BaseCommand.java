package unnamed;

import java.util.List;

/**
 * A chat command of the client, run by its name after a slash.
 */
public abstract class BaseCommand {

    public abstract String getCommandName();

    public String getUsage(CommandSource sender) {
        // The default usage is only the slash and the name. Commands with arguments override it.
        return "/" + getCommandName();
    }

    /**
     * Runs the command; a command that only describes itself does nothing here.
     */
    public void execute(CommandSource sender, String[] args) {
    }

    /**
     * Completions for the last argument, or null for none.
     */
    public List tabComplete(CommandSource sender, String[] args) {
        return null;
    }

    public boolean canUse(CommandSource sender) {
        // By default any sender may use the command.
        return true;
    }
}
