package unnamed;

/**
 * A spider: a wide, low hostile mob whose eyes the renderer draws glowing.
 */
public class Spider extends BaseMob {
    public Spider(World world) {
        super(world);
        // The spider is 1.4 wide but only 0.9 high.
        this.setSize(1.4F, 0.9F);
    }

    /**
     * Run when the spider is spawned: it gets the mob spawn bonus. The poison spider overrides this
     * to keep the data as it is.
     */
    public SpawnData modifyAppliedDamage(SpawnData spawnData) {
        // What applySpawnBonus returns is what the group hands on, not the argument.
        return this.applySpawnBonus(spawnData);
    }
}
