/*
 * A cow animal with a fixed size, whose breeding always yields another cow.
 */
package unnamed;

/**
 * A cow.
 */
public class Cow extends Animal {

    public Cow(World world) {
        super(world);
        this.setSize(0.9F, 1.4F);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        return new Cow(this.world);
    }
}
