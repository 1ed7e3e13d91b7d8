/*
 * Textured model fixed to one texture resource and constant constructor arguments.
 */
package unnamed;

public class TpsFgRenderer extends TexturedModel {
    public TpsFgRenderer() {
        super(new ResourceLocation("angelica:textures/tps_fg.png"), 0.0000012f, false);
    }
}
