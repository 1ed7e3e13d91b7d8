package unnamed;

public abstract class BaseMob extends CreatureEntity {

    public BaseMob(World world) {
        super(world);
    }
}
