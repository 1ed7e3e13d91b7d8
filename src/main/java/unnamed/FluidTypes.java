package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The fluids known by name.
 */
public class FluidTypes {
    private static final Map<String, Fluid> FLUIDS = new HashMap<>();

    /** Adds the fluid; false when one of that name is already known. */
    public static boolean register(Fluid fluid) {
        // The first fluid registered under a name stays; a later one with the same name is dropped
        // and the call returns false.
        return FLUIDS.putIfAbsent(fluid.getName(), fluid) == null;
    }

    public static Fluid get(String name) {
        // Null when no fluid of that name was registered.
        return FLUIDS.get(name);
    }
}
