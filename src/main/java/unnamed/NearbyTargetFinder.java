package unnamed;

/**
 * Picks what a hostile mob goes after: the nearest player in range that may be hurt and that the
 * mob can see.
 */
public class NearbyTargetFinder {

    public Entity findNearbyTarget(EntityLiving mob, double range) {
        PlayerEntity2 player = mob.world.getClosestPlayerToEntity(mob, range);
        // An invulnerable or dead nearest player ends the search; a farther player is not tried in
        // its place.
        if (player == null || player.abilities.invulnerable || !player.isAlive()) {
            return null;
        }
        return mob.canEntityBeSeen(player) ? player : null;
    }
}
