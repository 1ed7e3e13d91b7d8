package unnamed;

/**
 * The voice chat's side-specific part of the mod lifecycle; a side does only the stages it needs.
 */
public interface VoipProxy {

    /**
     * Every stage does nothing by default, so a side overrides only the stages it uses.
     */
    default void preInit(PreInitEvent event) {
    }

    default void init(InitEvent event) {
    }

    default void postInit(PostInitEvent event) {
    }
}
