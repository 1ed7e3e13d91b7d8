/*
 * Look goal that runs only while the villager is trading, and sets lookTarget to its customer
 * instead of searching for a player.
 */
package unnamed;

public class SeekSourceGoal extends LookAtTargetGoal {

    public Villager host;
    public SeekSourceGoal(Villager mob2) {
        super(mob2, PlayerEntity2.class, 8.0f);
        host = mob2;
    }

    @Override
    public boolean canUse() {
        if (host.isTrading()) {
            lookTarget = host.getCustomer();
            return true;
        }

        return false;
    }
}
