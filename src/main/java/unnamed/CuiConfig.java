package unnamed;

import java.awt.Color;

/**
 * Colours of the world edit selection display: the outline and grid of each selection shape and
 * its point markers.
 */
public final class CuiConfig {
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

    private CuiConfig() {
    }
}
