package unnamed;

/**
 * A plain scripted object: only its kind and the stack it stands for.
 */
public interface SimpleApi extends ObjectApi {
}
