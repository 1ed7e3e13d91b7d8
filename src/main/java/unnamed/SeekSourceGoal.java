package unnamed;

/**
 * Looks at the nearest player only while the host reports a source nearby.
 */
public class SeekSourceGoal extends LookAtTargetGoal {

    public Animal2 host;
    public SeekSourceGoal(Animal2 mob2) {
        super(mob2, PlayerEntity2.class, 8.0f);
        host = mob2;
    }

    @Override
    public boolean canUse() {
        if (host.hasSourceNearby()) {
            lookTarget = host.getNearestPlayer();
            return true;
        }

        return false;
    }
}
