package unnamed;

/**
 * A creature that can belong to a player, known by the player's name.
 */
public interface Tameable {
    String getOwnerName();

    /**
     * The owning creature itself, as opposed to its name.
     */
    EntityLiving getOwner();
}
