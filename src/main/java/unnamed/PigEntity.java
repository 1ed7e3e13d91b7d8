package unnamed;

/**
 * A pig: a breedable animal that may wear a saddle, which the renderer draws as a second pass.
 */
public class PigEntity extends Animal {
    private boolean saddled;

    public PigEntity(World world) {
        super(world);
        // The pig is 0.9 blocks wide and 0.9 high.
        this.setSize(0.9F, 0.9F);
    }

    public boolean isSaddled() {
        return this.saddled;
    }

    public void setSaddled(boolean saddled) {
        this.saddled = saddled;
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        // The child starts without a saddle. The mate is not looked at.
        return new PigEntity(this.world);
    }
}
