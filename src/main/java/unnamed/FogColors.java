package unnamed;

/**
 * The daytime fog colour of surface dimensions, red, green and blue from 0 to 1.
 */
public class FogColors {
    /**
     * The array is shared and its entries can be written, so a change is seen by every reader.
     */
    public static final float[] colors = {0.7529412F, 0.84705883F, 1.0F};
}
