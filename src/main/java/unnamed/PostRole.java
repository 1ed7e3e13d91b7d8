package unnamed;

/**
 * The role of a person who runs the post office.
 */
public class PostRole implements NpcRole {
}
