package unnamed;

/**
 * The dialog slots a project keeps for its player.
 */
public interface Slots {
}
