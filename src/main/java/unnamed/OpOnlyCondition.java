/*
 * Lets any non-player sender through; a player passes only if the PortalManager's player manager
 * reports their game profile as op.
 */
package unnamed;

public class OpOnlyCondition extends CommandCondition {
    @Override
    public String getLabel() {
        return "Op Only";
    }

    @Override
    public boolean check(CommandContext context, String[] args) {
        if (!(context.sender instanceof PlayerEntity2)) {
            return true;
        } else {
            return PortalManager.getInstance().getPlayerManager().isOp(((PlayerEntity2) context.sender).getGameProfile());
        }
    }
}
