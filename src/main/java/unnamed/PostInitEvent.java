package unnamed;

/**
 * Third lifecycle event: every mod has initialized; mods may use each other's content.
 */
public class PostInitEvent {
}
