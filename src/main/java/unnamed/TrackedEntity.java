package unnamed;

/**
 * An entity known to a client only by its id, until the client's world has it.
 */
public class TrackedEntity {

    public final int entityId;

    public TrackedEntity(int entityId) {
        this.entityId = entityId;
    }

    /** The entity in the player's world with this id, or null when that world does not have it. */
    public Entity resolve(PlayerEntity2 player) {
        // The entity is looked up again on every call and never kept, so the result can change
        // between calls.
        return player == null || player.world == null ? null : player.world.getEntityByID(this.entityId);
    }
}
