package unnamed;

/**
 * Posted to the mods when a game server is about to start.
 */
public class ServerStartingEvent {
}
