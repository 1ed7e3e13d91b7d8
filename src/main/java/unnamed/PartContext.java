package unnamed;

/**
 * What a part is told about the action that added it or the event it receives.
 */
public interface PartContext {
}
