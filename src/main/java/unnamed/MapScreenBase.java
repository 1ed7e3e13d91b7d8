/*
 * Base map screen with a shared model renderer, a full-screen flag and texture size defaults.
 */
package unnamed;

public class MapScreenBase extends BaseScreen {

    public static ModelRenderer drawHelper = new ModelRenderer();
    public boolean fullScreen;
    public int textureWidth = 200;
    public int textureHeight = 256;

    @Override
    public void initGui() {
        super.initGui();
    }
}
