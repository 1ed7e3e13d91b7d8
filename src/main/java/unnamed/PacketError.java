package unnamed;

/**
 * Thrown from a loading screen to abandon the loading work once the client has stopped running.
 */
public class PacketError extends RuntimeException {
}
