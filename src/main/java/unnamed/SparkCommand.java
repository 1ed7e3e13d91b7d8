/*
 * Exposes a spark platform as the cspark chat command, delegating execution and tab completion to
 * it, and lets any sender use it.
 */
package unnamed;

import java.util.List;

import me.lucko.spark.common.SparkPlatform;

public class SparkCommand extends BaseCommand {
    private final SparkPlatform platform;

    public SparkCommand(SparkPlatform platform) {
        this.platform = platform;
    }

    @Override
    public String getCommandName() {
        return "cspark";
    }

    @Override
    public String getUsage(CommandSource sender) {
        // Usage is only the slash and the name, "/cspark", with no argument hints.
        return "/" + getCommandName();
    }

    @Override
    public void execute(CommandSource sender, String[] args) {
        // Each call wraps the sender in a fresh SparkCommandSender.
        this.platform.executeCommand(new SparkCommandSender(sender), args);
    }

    @Override
    public List tabComplete(CommandSource sender, String[] args) {
        return this.platform.tabCompleteCommand(new SparkCommandSender(sender), args);
    }

    @Override
    public boolean canUse(CommandSource sender) {
        return true;
    }
}
