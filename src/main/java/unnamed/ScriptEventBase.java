package unnamed;

/**
 * Base of the events handed to scripts; each names itself by the script hook that receives it.
 */
public abstract class ScriptEventBase {

    /**
     * An event type without a hook of its own goes by its class name.
     */
    public String getEventName() {
        // For an anonymous class the simple name is empty.
        return getClass().getSimpleName();
    }
}
