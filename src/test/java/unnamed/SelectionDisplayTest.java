/*
 * Feeds selection display messages into NetHandler as custom payload packets and checks which
 * renderer WorldEditCuiHandler holds afterwards. A second test checks that ModelPlacer doesn't
 * cancel the block highlight event for a player who isn't in creative mode.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SelectionDisplayTest {
    /** A message on the selection display's channel, as the server sends it. */
    static void receive(String message) {
        CustomPayloadPacket packet = new CustomPayloadPacket();
        // The channel name is taken from CuiConfig so the handler routes the packet to the
        // selection display; the text travels as UTF-8 bytes.
        packet.channel = CuiConfig.cuiChannel.name;
        packet.data = message.getBytes(StandardCharsets.UTF_8);
        new NetHandler(null, null).handlePacket(packet);
    }

    @Test
    void theServersSelectionMessagesPickTheShapeThatIsDrawn() {
        // The renderer is static, so it is reset to keep an earlier test's shape from passing the
        // asserts.
        WorldEditCuiHandler.renderer = null;
        receive("p|0|1|2|3|0"); // no selection yet to put the point in
        assertNull(WorldEditCuiHandler.renderer);
        // An "s|" message picks the shape; the point and height messages that follow then fill it.
        receive("s|polygon2d");
        receive("p2|0|4|5|0");
        receive("mm|1|6");
        assertInstanceOf(PolygonSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|cylinder");
        receive("cyl|1|2|3|4.5|4.5");
        // A cylinder selection is drawn by the sphere renderer.
        assertInstanceOf(SphereSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|ellipsoid");
        assertInstanceOf(EllipsoidSelectionRenderer.class, WorldEditCuiHandler.renderer);
        receive("s|cuboid");
        assertInstanceOf(CuboidSelectionRenderer.class, WorldEditCuiHandler.renderer);
    }

    @Test
    void outsideCreativeModeTheModelPlacerLeavesTheBlockHighlightAlone() {
        DispenseBehaviors.bootstrap();
        LocalPlayer player = new LocalPlayer(null, new FlatWorld(), new PlayerSession("tester", "00000000-0000-0000-0000-000000000001"), 1);
        // With instabuild off, the player counts as not in creative mode.
        player.abilities.instabuild = false;
        ProjectileEvent highlight = new ProjectileEvent(player, player, new RayTraceResult(1, 63, 1, 1, Vec3.create(1.5D, 64.0D, 1.5D)), 0, null, 0.0F);
        new ModelPlacer().onRenderWorld(highlight);
        // The event stays uncanceled, so the usual block highlight is drawn.
        assertFalse(highlight.isCanceled());
    }
}
