package unnamed;

import java.util.List;

import me.lucko.spark.common.SparkPlatform;

/**
 * Exposes spark through the client command named cspark; every call is forwarded to the platform.
 */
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
    public String getUsage(CommandIssuer sender) {
        return "/" + getCommandName();
    }

    @Override
    public void execute(CommandIssuer sender, String[] args) {
        // Each call wraps the issuer in a fresh CommandSource.
        this.platform.executeCommand(new CommandSource(sender), args);
    }

    @Override
    public List tabComplete(CommandIssuer sender, String[] args) {
        return this.platform.tabCompleteCommand(new CommandSource(sender), args);
    }

    @Override
    public boolean canUse(CommandIssuer sender) {
        // Anyone may run the command; permission checks are left to spark.
        return true;
    }
}
