package unnamed;

/**
 * Reads the selection display's messages that the server sends on its channel (CuiConfig) and
 * hands them to WorldEditCuiHandler's renderer. Fields are split by |: s|shape starts a selection
 * of that shape (cuboid, polygon2d, ellipsoid, cylinder), p|index|x|y|z places a point, p2|index|x|z
 * a polygon's corner, e|0|x|y|z and e|1|rx|ry|rz an ellipsoid's centre and radii,
 * cyl|x|y|z|rx|rz a cylinder's centre and radii, and mm|min|max the height range.
 */
public class CuiPayloadHandler {

    public static void handle(String message) {
        // A message with too few fields throws ArrayIndexOutOfBoundsException, and a field that is
        // not a number throws NumberFormatException.
        String[] fields = message.split("\\|");
        if (fields[0].equals("s")) {
            // A new shape replaces the renderer and drops every point of the old selection.
            WorldEditCuiHandler.renderer = shape(fields[1]);
            return;
        }
        SelectionRenderer renderer = WorldEditCuiHandler.renderer;
        if (renderer == null) {
            // Anything before the first s message is ignored.
            return;
        }
        switch (fields[0]) {
            case "p":
            case "e":
                renderer.setPoint(number(fields[1]), number(fields[2]), number(fields[3]), number(fields[4]));
                // e|1 goes to setPoint as point 1 and is also set as radii, kept as decimals
                // there; e|0 sets only the centre.
                if (fields[0].equals("e") && number(fields[1]) == 1) {
                    renderer.setRadii(Double.parseDouble(fields[2]), Double.parseDouble(fields[3]), Double.parseDouble(fields[4]));
                }
                break;
            case "p2":
                // A polygon corner has no height, so y is 0.
                renderer.setPoint(number(fields[1]), number(fields[2]), 0, number(fields[3]));
                break;
            case "cyl":
                // The cylinder's centre goes in as point 0.
                renderer.setPoint(0, number(fields[1]), number(fields[2]), number(fields[3]));
                renderer.setRadii(Double.parseDouble(fields[4]), 0.0D, Double.parseDouble(fields[5]));
                break;
            case "mm":
                renderer.setYRange(number(fields[1]), number(fields[2]));
                break;
            default:
                // Unknown message kinds are ignored.
                break;
        }
    }

    /** A renderer for the shape's name; an unknown shape draws nothing. */
    private static SelectionRenderer shape(String name) {
        switch (name) {
            case "cuboid":
                return new CuboidSelectionRenderer();
            case "polygon2d":
                return new PolygonSelectionRenderer();
            case "ellipsoid":
                return new EllipsoidSelectionRenderer();
            case "cylinder":
                return new SphereSelectionRenderer();
            default:
                return new EmptySelectionRenderer();
        }
    }

    private static int number(String field) {
        // Floored, so "-0.5" gives -1, not 0.
        return (int) Math.floor(Double.parseDouble(field));
    }
}
