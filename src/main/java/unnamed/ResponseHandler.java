/*
 * Command context that answers the sender by chat, wrapping each formatted value readout,
 * unknown-command notice or error in a ChatComponent.
 */
package unnamed;

public class ResponseHandler extends CommandContext {
    public ResponseHandler(Object caller) {
        super(caller);
    }

    public void sendMessage(String message) {
        sender.addChatMessage(new ChatComponent(message));
    }

    /**
     * printValue("Speed", "5", "max") sends "Speed max = 5"; with an empty value it sends "Speed =
     * 5".
     */
    @Override
    public void printValue(String message, String target, String value) {
        // The optional third part goes between the first part and the "="
        if (value.isEmpty())
            sendMessage(String.format("%s = %s", message, target));
        else
            sendMessage(String.format("%s %s = %s", message, value, target));
    }

    @Override
    public void unknownCommand(String commandName) {
        sendMessage(String.format("Unknow command '%s'", commandName));
    }

    @Override
    public void error(String exception) {
        sendMessage(String.format("Error: %s", exception));
    }
}
