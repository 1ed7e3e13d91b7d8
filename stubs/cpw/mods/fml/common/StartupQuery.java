// Stands in for FML's cpw.mods.fml.common.StartupQuery: its AbortedException ends a world load
// that the user declined.
package cpw.mods.fml.common;

public class StartupQuery {
    public static class AbortedException extends RuntimeException {
        public AbortedException() {
            super();
        }
    }
}
