package unnamed;

public abstract class AgeableMob extends CreatureEntity {

    public AgeableMob(World world) {
        super(world);
    }
}
