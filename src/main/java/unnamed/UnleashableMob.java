package unnamed;

/**
 * A mob that can never be put on a lead.
 */
public interface UnleashableMob {
}
