package unnamed;

/**
 * The role of a person who keeps the player's storage.
 */
public class StorageRole implements NpcRole {
}
