/*
 * Holds the VOIP version label and a compile-time debug switch.
 */
package unnamed;

@ClientOnly
public class VoipConstants {
    public static final String VERSION = "2.3 OPEN BETA";
    public static final boolean DEBUG = true;
}
