package unnamed;

/**
 * A stock screen that the game never shows: the view listener cancels it.
 */
public class SuppressedScreen extends Screen {
}
