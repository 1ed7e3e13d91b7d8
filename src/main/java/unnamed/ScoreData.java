package unnamed;

/**
 * The script view of a player's scores, as ServerPlayerView.getScoreData hands them out; no
 * caller reads anything from it yet.
 */
public interface ScoreData {
}
