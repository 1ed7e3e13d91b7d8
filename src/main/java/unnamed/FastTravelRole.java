package unnamed;

/**
 * The role of a person who takes the player to other stations for a fare.
 */
public class FastTravelRole implements NpcRole {
}
