/*
 * Read-only score criterion that averages health plus absorption over the given players and
 * converts the mean through MathHelper.toInt.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class HealthCriteria extends StatBase {
    public HealthCriteria(String name) {
        super(name);
    }

    @Override
    public int calculateScore(List players) {
        float total = 0.0F;
        PlayerEntity2 player;

        for (Iterator iterator = players.iterator(); iterator.hasNext(); total += player.getHealth() + player.getAbsorption()) {
            player = (PlayerEntity2) iterator.next();
        }

        // An empty list skips the division, so the sum of 0 is converted.
        if (players.size() > 0) {
            total /= (float) players.size();
        }

        return MathHelper.toInt(total);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
