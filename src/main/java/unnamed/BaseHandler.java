package unnamed;

/**
 * Base of the handlers that listen on the event bus for one feature.
 */
public abstract class BaseHandler {
}
