package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SelectionDisplayTest {
    /** A message on the selection display's channel, as the server sends it. */
    static void receive(String message) {
        CustomPayloadPacket packet = new CustomPayloadPacket();
        // The handler picks the selection display by this channel name.
        packet.channel = CuiConfig.cuiChannel.name;
        packet.data = message.getBytes(StandardCharsets.UTF_8);
        new NetHandler(null, null).handlePacket(packet);
    }

    @Test
    void theServersSelectionMessagesPickTheShapeThatIsDrawn() {
        // The renderer is static, so an earlier test's shape is cleared first.
        WorldEditCuiHandler.renderer = null;
        receive("p|0|1|2|3|0"); // no selection yet to put the point in
        assertNull(WorldEditCuiHandler.renderer);
        receive("s|polygon2d");
        receive("p2|0|4|5|0");
        receive("mm|1|6");
        assertInstanceOf(PolygonSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|cylinder");
        // A cylinder is drawn by the sphere renderer.
        receive("cyl|1|2|3|4.5|4.5");
        assertInstanceOf(SphereSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|ellipsoid");
        assertInstanceOf(EllipsoidSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|cuboid");
        assertInstanceOf(CuboidSelectionRenderer.class, WorldEditCuiHandler.renderer);
    }
}
