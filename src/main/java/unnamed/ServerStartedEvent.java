package unnamed;

/**
 * Posted to the mods once a game server has started.
 */
public class ServerStartedEvent {
}
