package unnamed;

/**
 * The renderer mod's state once pre-initialization has run.
 */
public class AngelicaCore {
}
