package unnamed;

/**
 * Posted to the mods when a game server is stopping.
 */
public class ServerStoppingEvent {
}
