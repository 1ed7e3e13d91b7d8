/*
 * Holds the client's region-editing state in static fields and draws it on each Pulse event.
 * RegionSelectorItem writes the two selection points, RegionSyncHandler replaces the region list
 * and visibility flag, and RegionCreateHandler reads the points to build a RegionPacket. Drawing
 * moves world coordinates to camera-relative ones, turns off textures and depth testing, draws
 * outlines, then restores the GL state it changed.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class RegionOutlineRenderer {
   
    static final GameClient mc = GameClient.getInstance();
    public static List<Zone> regions = new ArrayList();
    /**
     * The zero vector marks an unset point; both this renderer and the selector item test against
     * it.
     */
    public static Vector3f firstPoint = new Vector3f(0.0F, 0.0F, 0.0F);
    public static Vector3f secondPoint = new Vector3f(0.0F, 0.0F, 0.0F);
    public static boolean showRegions = false;

    @EventHandler
    public void renderRegions(Pulse event) {
        // Interpolates the player position using the event's strength as the fraction between
        // ticks: prevPosX 10, posX 11 and strength 0.25 give 10.25.
        double dX = mc.player.prevPosX + (mc.player.posX - mc.player.prevPosX) * (double)event.strength;
        double dY = mc.player.prevPosY + (mc.player.posY - mc.player.prevPosY) * (double)event.strength;
        double dZ = mc.player.prevPosZ + (mc.player.posZ - mc.player.prevPosZ) * (double)event.strength;
        int HTML_COLOR = 844124;
        GL.glPushMatrix();
        GL.glEnable(GL11.GL_BLEND);
        GL.glDisable(GL11.GL_TEXTURE_2D);
        // With depth testing off, the outlines show through blocks in front of them.
        GL.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glLineWidth(1.5F);
        // The selection box is drawn once at least one point is set. Each corner also gets its own
        // small marker box, grown by about 0.2 or 0.19 on every side.
        if (!firstPoint.equals(new Vector3f(0.0F, 0.0F, 0.0F)) || !secondPoint.equals(new Vector3f(0.0F, 0.0F, 0.0F))) {
            RenderUtil.drawOutlinedBox(RegionMod.makeBox(firstPoint, secondPoint).offset(-dX, -dY, -dZ), HTML_COLOR);
            GL11.glLineWidth(3.0F);
            int HTML_COLOR2 = 16760576;
            RenderUtil.drawOutlinedBox(RegionMod.makeBox(firstPoint, firstPoint).offset(-dX, -dY, -dZ).expand(0.20000000298023224D, 0.20000000298023224D, 0.20000000298023224D), HTML_COLOR2);
            int HTML_COLOR3 = 16760472;
            RenderUtil.drawOutlinedBox(RegionMod.makeBox(secondPoint, secondPoint).offset(-dX, -dY, -dZ).expand(0.1899999976158142D, 0.1899999976158142D, 0.1899999976158142D), HTML_COLOR3);
        }

        if (showRegions) {
           Iterator iterator = regions.iterator();

            while(iterator.hasNext()) {
                Zone region = (Zone)iterator.next();
                // NO_PVP and CLAN_POINT both use yellow; a type that matches none of these five
                // checks keeps the current GL color.
                if (region.getType() == ZoneType2.SAVEZONE) {
                    GL.glColor4f(0.0F, 1.0F, 0.0F, 1.0F);
                }

                if (region.getType() == ZoneType2.NO_PVP) {
                    GL.glColor4f(1.0F, 1.0F, 0.0F, 1.0F);
                }

                if (region.getType() == ZoneType2.DANGER) {
                    GL.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
                }

                if (region.getType() == ZoneType2.CLAN_POINT) {
                    GL.glColor4f(1.0F, 1.0F, 0.0F, 1.0F);
                }

                if (region.getType() == ZoneType2.NEAR_CLAN_POINT) {
                    GL.glColor4f(1.0F, 0.0F, 1.0F, 1.0F);
                }

                RenderUtil.drawOutlinedBox(region.getBounds().offset(-dX, -dY, -dZ), -1);
            }
        }

        // Resets color, line width and the three toggled states, so later rendering does not
        // inherit the settings made above.
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glLineWidth(1.0F);
        GL.glEnable(GL11.GL_DEPTH_TEST);
        GL.glEnable(GL11.GL_TEXTURE_2D);
        GL.glDisable(GL11.GL_BLEND);
        GL.glPopMatrix();
    }
}
