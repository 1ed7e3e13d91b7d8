/*
 * Wheel geometry for the quick-use screen: nine slots, forty degrees apiece.
 */
package unnamed;

public class WheelConstants {
    public static int SLOT_COUNT = 9;
    public static int SLOT_ANGLE = 360 / SLOT_COUNT;
    public static float RADIUS = 350F;
    public static float START_ANGLE = 90F;
}
