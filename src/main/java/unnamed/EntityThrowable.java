package unnamed;

public abstract class EntityThrowable extends Entity {

    public EntityThrowable(World world) {
        super(world);
    }
}
