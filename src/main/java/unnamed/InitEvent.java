package unnamed;

/**
 * Second lifecycle event: every mod has pre-initialized; mods register their content and handlers.
 */
public class InitEvent {
}
