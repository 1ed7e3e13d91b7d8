package unnamed;

import java.awt.Color;
import java.nio.charset.StandardCharsets;

import ru.cazmusw.GameClient;

/**
 * Colours of the world edit selection display: the outline and grid of each selection shape and
 * its point markers.
 */
public final class CuiConfig {
    /**
     * Public and mutable, so any code may change the display's colours.
     */
    public static Color cuboidOuterColor = new Color(204, 51, 51);
    public static Color cuboidGridColor = new Color(204, 51, 51);
    public static Color firstPointColor = new Color(51, 204, 51);
    public static Color secondPointColor = new Color(51, 51, 204);
    public static Color polygonOutlineColor = new Color(204, 51, 51);
    public static Color polygonGridColor = new Color(204, 51, 51);
    public static Color columnMarkerColor = new Color(51, 204, 51);
    public static Color ellipsoidOutlineColor = new Color(204, 76, 76);
    public static Color ellipsoidMarkerColor = new Color(204, 204, 51);
    public static Color sphereOuterColor = new Color(204, 76, 76);
    public static Color sphereGridColor = new Color(204, 76, 76);
    public static Color sphereMarkerColor = new Color(204, 204, 51);

    /** The server's plugin channel of the selection display. */
    public static final PluginChannel cuiChannel = new PluginChannel("WECUI");

    private CuiConfig() {
    }

    /** A named plugin channel to the server. */
    public static final class PluginChannel {
        public final String name;

        public PluginChannel(String name) {
            this.name = name;
        }

        /** Sends the text to the server on this channel; nothing is sent while not connected. */
        public void send(String message) {
            // Read once into a local, so the null check and the send use the same connection.
            NetworkManager connection = GameClient.connection;
            if (connection == null) {
                return;
            }
            ClientCustomPayloadPacket packet = new ClientCustomPayloadPacket();
            packet.channel = this.name;
            // UTF-8, so a character outside ASCII takes more than one byte; "s|cuboid" is 8 bytes.
            packet.data = message.getBytes(StandardCharsets.UTF_8);
            connection.send(packet);
        }
    }
}
