/*
 * Passes only when the command's sender is a PlayerEntity2, labelled "Player Only".
 */
package unnamed;

public class PlayerOnlyCondition extends CommandCondition {
    @Override
    public String getLabel() {
        return "Player Only";
    }

    @Override
    public boolean check(CommandContext context, String[] args) {
        return context.sender instanceof PlayerEntity2;
    }
}
