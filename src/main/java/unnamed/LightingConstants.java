/*
 * Holds the lighting channel name and a static slot for the placer item.
 */
package unnamed;

public class LightingConstants {
    public static final String LIGHTING_NAME = "lighting";
    public static LightPlacerItem LIGHT_PLACER;
}
