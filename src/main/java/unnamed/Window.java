package unnamed;

/**
 * A store of a player's data as the project (Project) hands it out.
 */
public interface Window {
}
