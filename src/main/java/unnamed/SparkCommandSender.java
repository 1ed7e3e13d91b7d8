package unnamed;

import me.lucko.spark.common.command.sender.CommandSender;

/**
 * Lets the profiler talk to whoever ran its command; its output goes to the local chat.
 */
public class SparkCommandSender implements CommandSender {

    private final CommandSource source;

    public SparkCommandSender(CommandSource source) {
        this.source = source;
    }

    @Override
    public String getName() {
        return this.source.getName();
    }

    @Override
    public void sendMessage(String message) {
        // Each message is wrapped as one chat line and handed to the source.
        this.source.addChatMessage(new ChatComponent(message));
    }
}
