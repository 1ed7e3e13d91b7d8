package unnamed;

/**
 * A recipe as the inventory API hands it out.
 */
public interface RecipeHandle {
}
