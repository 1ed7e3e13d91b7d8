/*
 * Draws one of two map textures as a textured quad and converts world X/Z positions into screen
 * pixels for the map screen. drawMap picks the layer, records that layer's texture size in the
 * static mapWidth/mapHeight fields, binds the texture and emits the quad through drawQuad.
 * worldToScreen shifts a point by MetroMapScreen's per-layer world offset into map-pixel space.
 * cameraToScreen then applies MetroMapScreen's pan, zoom and viewport centre, so results are
 * current only after that screen has updated its viewport and zoom for the frame. The remaining
 * helpers map faction icon names or faction types to palette colours and measure distances.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MapRenderer {

    private static final ResourceLocation undergroundTexture = new ResourceLocation("metro", "textures/gui/map/underground.png");
    private static final ResourceLocation surfaceTexture = new ResourceLocation("metro", "textures/gui/map/surface.png");

    /**
     * Pixel size of the map texture last drawn; drawMap overwrites both on every call, and
     * MetroMapScreen divides pan positions by them to get texture coordinates.
     */
    public static int mapWidth = 3812;
    public static int mapHeight = 6830;

    /**
     * x1..y2 are the screen rectangle and u1..v2 the matching texture window in the 0..1 range;
     * the layer flag selects both the texture and the dimensions stored for later coordinate math.
     */
    public static void drawMap(double x1, double x2, double y1, double y2, double u1, double u2, double v1, double v2, boolean underground) {
        if (underground) {
            mapWidth = 3812;
            mapHeight = 6830;
        } else {
            mapWidth = 3979;
            mapHeight = 4064;
        }
        GL.glColor4f(1F, 1F, 1F, 1F);
        if (underground) {
            GameClient.getInstance().getTextureManager().bind(MapRenderer.undergroundTexture);
        } else {
            GameClient.getInstance().getTextureManager().bind(MapRenderer.surfaceTexture);
        }
        drawQuad(x1, x2, y1, y2, u1, u2, v1, v2);
    }

    /**
     * Each corner pairs x0/x1 with u0/u1 and y0/y1 with v0/v1, so a larger screen coordinate
     * always samples a larger texture coordinate and the image keeps its orientation.
     */
    private static void drawQuad(double x0, double x1, double y0, double y1, double u0, double u1, double v0, double v1) {
        BufferBuilder vertexbuffer = Tessellators.getBuffer();
        vertexbuffer.startDrawingQuads();
        vertexbuffer.addVertexWithUV(x0, y1, 0.0, u0, v1);
        vertexbuffer.addVertexWithUV(x1, y1, 0.0, u1, v1);
        vertexbuffer.addVertexWithUV(x1, y0, 0.0, u1, v0);
        vertexbuffer.addVertexWithUV(x0, y0, 0.0, u0, v0);
        vertexbuffer.draw();
    }

    /**
     * Matches on the waypoint's icon name string, and any unlisted name falls back to opaque
     * white. A null name throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public static int getFactionColor(Waypoint waypoint) {
        return switch (waypoint.getIconName()) {
            case "POLIS" -> ColorPalette.BLUE_OPAQUE;
            case "REICH" -> ColorPalette.LIGHT_GREY;
            case "RED_LINE" -> ColorPalette.DARK_RED_OPAQUE;
            case "BANDITS" -> ColorPalette.ORANGE_OPAQUE;
            case "HANZA" -> ColorPalette.CLAY;
            case "UNKNOWN" -> ColorPalette.PALE_GREY;
            case "INDEPENDENT" -> ColorPalette.MINT;
            case "DESTROYED" -> ColorPalette.GOLD_OPAQUE;
            default -> ColorPalette.WHITE_OPAQUE;
        };
    }

    /**
     * Only three faction types have their own colour here; every other type gets opaque white,
     * including types the icon-name version colours.
     */
    public static int getFactionColorByType(FractionRankInfo fraction) {
        return switch (fraction.getType()) {
            case POLIS -> ColorPalette.BLUE_OPAQUE;
            case REICH -> ColorPalette.LIGHT_GREY;
            case RED_LINE -> ColorPalette.DARK_RED_OPAQUE;
            default -> ColorPalette.WHITE_OPAQUE;
        };
    }

    /**
     * Uses the same name mapping as getFactionColor but returns the faint variant of each colour,
     * with faint white as the fallback.
     */
    public static int getFactionTint(Waypoint waypoint) {
        return switch (waypoint.getIconName()) {
            case "POLIS" -> ColorPalette.BLUE_A64;
            case "REICH" -> ColorPalette.LIGHT_GREY_FAINT;
            case "RED_LINE" -> ColorPalette.DARK_RED_FAINT;
            case "BANDITS" -> ColorPalette.ORANGE_FAINT_ALT;
            case "HANZA" -> ColorPalette.CLAY_FAINT;
            case "UNKNOWN" -> ColorPalette.PALE_GREY_FAINT;
            case "INDEPENDENT" -> ColorPalette.MINT_FAINT;
            case "DESTROYED" -> ColorPalette.GOLD_FAINT_ALT;
            default -> ColorPalette.WHITE_FAINT_ALT;
        };
    }

    public static int getFactionTintByType(FractionRankInfo fraction) {
        return switch (fraction.getType()) {
            case POLIS -> ColorPalette.BLUE_A64;
            case REICH -> ColorPalette.LIGHT_GREY_FAINT;
            case RED_LINE -> ColorPalette.DARK_RED_FAINT;
            default -> ColorPalette.WHITE_FAINT_ALT;
        };
    }

    /**
     * Straight-line distance in pixels between a screen point and the mouse; callers pass
     * positions already converted by worldToScreen.
     */
    public static double distanceTo(double px, double pz, int mouseX, int mouseY) {
        double dx = px - mouseX;
        double dz = pz - mouseY;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Takes flat x,z pairs. For example, (10, 20) with offsets (513, 1344) becomes map pixel (523,
     * 1364) before cameraToScreen runs. An odd-length input returns {0, 0} instead of a result.
     */
    public static float[] worldToScreen(float... from) {
        float[] validated = validatePairs(from);
        if (validated != null) {
            return validated;
        }
        float[] to = new float[from.length];
        for (int i = 0; i < from.length; i += 2) {
            float x = from[i] + MetroMapScreen.worldOffsetX;
            float y = from[i + 1] + MetroMapScreen.worldOffsetY;
            to[i] = x;
            to[i + 1] = y;
        }
        return cameraToScreen(to);
    }

    /**
     * Returns null when the array holds whole pairs; otherwise it logs and returns a two-element
     * zero array, which callers hand back in place of a result.
     */
    private static float[] validatePairs(float[] pts) {
        if (pts.length % 2 != 0) {
            GameClient.logger.error("Input array length must be even (x,z pairs)");
            return new float[]{0F, 0F};
        }
        return null;
    }

    /**
     * Screen position = (point − pan) × zoom + view centre. Example: pan 1000, zoom 2, viewLeft 0,
     * viewWidth 1920 and x 1010 give (10 × 2) + 960 = 980.
     */
    private static float[] cameraToScreen(float... from) {
        float[] validated = validatePairs(from);
        if (validated != null) {
            return validated;
        }
        float[] to = new float[from.length];
        for (int i = 0; i < from.length; i += 2) {
            float dx = from[i] - MetroMapScreen.panX;
            float dy = from[i + 1] - MetroMapScreen.panY;

            float scaledX = dx * MetroMapScreen.zoom;
            float scaledY = dy * MetroMapScreen.zoom;

            float screenX = scaledX + (MetroMapScreen.viewLeft + MetroMapScreen.viewWidth / 2F);
            float screenY = scaledY + (MetroMapScreen.viewTop + MetroMapScreen.viewHeight / 2F);

            to[i] = screenX;
            to[i + 1] = screenY;
        }
        return to;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

}
