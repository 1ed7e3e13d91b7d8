package unnamed;

public abstract class CreatureEntity extends MobEntity {

    public CreatureEntity(World world) {
        super(world);
    }
}
