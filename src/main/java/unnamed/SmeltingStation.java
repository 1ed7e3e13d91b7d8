package unnamed;

/**
 * A block where a player smelts, handed to the player when its smelting screen is to open.
 */
public interface SmeltingStation {
}
