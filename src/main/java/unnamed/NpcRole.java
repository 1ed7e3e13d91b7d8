package unnamed;

/**
 * The job of a non-player person (trader, storage keeper, guide ...). The person renderer picks
 * the icon shown above the person's head by the role's type.
 */
public interface NpcRole {
}
