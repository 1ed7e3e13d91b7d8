package unnamed;

/**
 * One run of a command: who ran it, the command's details, and how results are reported back.
 */
public abstract class CommandContext {

    public final CommandSource sender;
    public AbstractCommand.Details details;

    /**
     * The caller is the source that ran the command.
     */
    public CommandContext(Object caller) {
        // Throws ClassCastException if the caller is not a CommandSource.
        this.sender = (CommandSource) caller;
    }

    public abstract void printValue(String message, String target, String value);

    public abstract void unknownCommand(String commandName);

    public abstract void error(String exception);
}
