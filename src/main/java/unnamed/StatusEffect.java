package unnamed;

/**
 * The script view of an effect (poison, speed ...) on a player, as ServerPlayerView's
 * add/has/remove/updateStatusEffect take it; no caller reads anything from it yet.
 */
public interface StatusEffect {
}
