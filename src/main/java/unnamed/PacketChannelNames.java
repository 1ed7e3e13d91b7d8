/*
 * Channel and mod identifier strings shared by both ends. DebugMod sends on the literals equal to
 * the notify, packet and client names, and writes the debug name as a tag inside framed packets.
 */
package unnamed;

/**
 * Names for packet channels
 */
public class PacketChannelNames {
    public static final String MOD_ID = "mfgmod";

    public static final String MOD_CHANNEL = "mfgmod";
    public static final String VERSION = "1.0.0";

    public static final String MANAGER_CHANNEL = "igscorem";
    public static final String NOTIFY_CHANNEL = "igscoren";
    public static final String PACKET_CHANNEL = "igscorep";
    public static final String CLIENT_CHANNEL = "igscorec";
    public static final String DEBUG_CHANNEL  = "igscored";


    public static final String LEGACY_CHANNEL = "xlvscore";
}
