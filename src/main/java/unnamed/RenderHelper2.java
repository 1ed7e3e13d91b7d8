package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * Render state shared between the world and its renderer: the fog colour that tints the sunrise
 * band of the sky.
 */
public class RenderHelper2 {
    public static final FogColorBuffer fogColorBuffer = new FogColorBuffer();

    /** The fog colour, red, green and blue from 0 to 1: the daytime fog of surface dimensions. */
    public static class FogColorBuffer {
        /**
         * The colour is built once, from the first three FogColors entries. Every caller gets this
         * one shared, mutable vector.
         */
        private final Vector3f fogColor = new Vector3f(FogColors.colors[0], FogColors.colors[1], FogColors.colors[2]);

        public Vector3f getFogColor() {
            return this.fogColor;
        }
    }
}
