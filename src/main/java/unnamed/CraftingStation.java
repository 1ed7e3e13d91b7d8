package unnamed;

/**
 * A block where a player crafts, handed to the player when its crafting screen is to open.
 */
public interface CraftingStation {
}
