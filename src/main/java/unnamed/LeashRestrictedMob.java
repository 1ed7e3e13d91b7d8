package unnamed;

/**
 * A mob with its own rule for who may put it on a lead.
 */
public interface LeashRestrictedMob {

    /** True while the rule is in force; otherwise any player may leash the mob. */
    boolean hasLeashModifier();

    /** Whether this player may leash the mob while the rule is in force. */
    boolean canLeashTo(PlayerEntity2 player);
}
