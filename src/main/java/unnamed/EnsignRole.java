package unnamed;

/**
 * The role of a person who stands guard under a faction's ensign.
 */
public class EnsignRole implements NpcRole {
}
