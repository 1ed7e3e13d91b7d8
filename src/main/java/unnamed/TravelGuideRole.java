package unnamed;

/**
 * The role of a person who guides the player to other stations.
 */
public class TravelGuideRole implements NpcRole {
}
