package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.cazmusw.GameClient;

/**
 * The client's own chat commands: text typed after a slash whose name is registered here is run
 * on the client instead of being sent to the server, and their names and arguments are offered
 * as completions next to the server's.
 */
public class ChatManager {
    public static final ChatManager INSTANCE = new ChatManager();
    public static final ChatManager instance = INSTANCE;

    private final Map<String, BaseCommand> commands = new LinkedHashMap<>();

    /**
     * Completions of the client commands for the line last given to requestCompletions; null when
     * there are none.
     */
    public String[] extraCompletions;

    public void registerCommand(BaseCommand command) {
        // Names are stored lower-case, so lookup ignores case; registering the same name again
        // replaces the command but keeps its place in the order.
        commands.put(command.getCommandName().toLowerCase(Locale.ROOT), command);
    }

    /**
     * Runs the text if it is a registered client command. Returns 1 when the client took it
     * (whether or not the sender may use the command), 0 when it goes on to the server.
     */
    public int tryCommand(CommandSource sender, String text) {
        if (!text.startsWith("/")) {
            return 0;
        }
        // A limit of -1 keeps trailing empty strings: "/tp a " passes the arguments ["a", ""], and
        // doubled spaces also give empty arguments.
        String[] parts = text.substring(1).split(" ", -1);
        BaseCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            return 0;
        }
        // A command the sender may not use is still taken, and returning 1 keeps it from reaching
        // the server.
        if (command.canUse(sender)) {
            command.execute(sender, Arrays.copyOfRange(parts, 1, parts.length));
        }
        return 1;
    }

    /**
     * Fills extraCompletions for the text before the cursor: command names while the name is
     * still being typed, else the command's own completions for its last argument.
     */
    public void requestCompletions(String command, String line) {
        // Cleared first, so a line with nothing to offer leaves none of the previous call's
        // completions.
        extraCompletions = null;
        if (!command.startsWith("/")) {
            return;
        }
        List<String> result = new ArrayList<>();
        String[] parts = command.substring(1).split(" ", -1);
        // Still typing the name: a lone "/" has an empty prefix and lists every command.
        if (parts.length == 1) {
            String prefix = parts[0].toLowerCase(Locale.ROOT);
            for (String name : commands.keySet()) {
                if (name.startsWith(prefix)) {
                    result.add("/" + name);
                }
            }
        } else {
            BaseCommand found = commands.get(parts[0].toLowerCase(Locale.ROOT));
            // Permission and completions are checked against the client's own player.
            CommandSource sender = GameClient.getInstance().player;
            if (found != null && found.canUse(sender)) {
                List<?> completions = found.tabComplete(sender, Arrays.copyOfRange(parts, 1, parts.length));
                if (completions != null) {
                    for (Object completion : completions) {
                        // String.valueOf turns a null completion into "null".
                        result.add(String.valueOf(completion));
                    }
                }
            }
        }
        if (!result.isEmpty()) {
            extraCompletions = result.toArray(new String[0]);
        }
    }
}
