package unnamed;

public abstract class EntityHorse extends Animal {

    public EntityHorse(World world) {
        super(world);
    }
}
