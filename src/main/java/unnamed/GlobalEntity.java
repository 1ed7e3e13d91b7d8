package unnamed;

/**
 * An entity that every client in the world is told about, whatever its distance (a lightning
 * bolt); it is sent with SpawnObjectPacket2.
 */
public abstract class GlobalEntity extends Entity {

    /**
     * Adds no state; only the world is passed on to Entity.
     */
    public GlobalEntity(World world) {
        super(world);
    }
}
