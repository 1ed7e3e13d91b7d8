package unnamed;

/**
 * The state behind a character's screen; each screen wrapper casts it to the kind it shows.
 */
public interface ScreenState {
}
