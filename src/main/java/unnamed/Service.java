package unnamed;

/**
 * Something a service starter brings up.
 */
public interface Service {
}
