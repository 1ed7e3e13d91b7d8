/*
 * Loads textures through the client's TextureManager and opens resource streams by namespace and
 * path. openStream wraps files ending in .tlo, .tlp or .tld in a DecodingInputStream. loadTexture
 * registers a texture once per ResourceLocation and binds it on every call.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import org.lwjgl.opengl.GL12;

public class TextureLoader2 {
    
    private static final GameClient textures = GameClient.getInstance();
    
    public static InputStream openStream(ResourceLocation rl) {
        // The suffix check ignores case, so .TLO also goes through DecodingInputStream; both
        // branches build the path as namespace, slash, path.
        if(!rl.getPath().toLowerCase().endsWith(".tlo") && !rl.getPath().toLowerCase().endsWith(".tlp") && !rl.getPath().toLowerCase().endsWith(".tld")) {
            return ResourceLoaders.loadResource(rl.getNamespace() + "/" + rl.getPath());
        } else {
            return new DecodingInputStream(ResourceLoaders.loadResource(rl.getNamespace() + "/" + rl.getPath()));
        }
    }
    
    public static void loadClampedTexture(ResourceLocation rl) {
        // Uses clamp-to-edge wrapping, so the edge pixels are repeated instead of the image
        // tiling.
        loadTexture(rl , GL12.GL_CLAMP_TO_EDGE);
    }
    
    public static void loadTexture(ResourceLocation rl , final int wrap) {

        TextureManager texManager = textures.getTextureManager();

        // Only an unknown location is registered; later calls go straight to binding.
        if(texManager.getTexture(rl) == null) {
            texManager.loadTexture(rl,new AbstractTexture() {

                @Override
                public void load(ResourceManager resourceManager) throws IOException {
                    
                    // Frees any earlier texture id before uploading the new image.
                    releaseId();

                    // This reads through ResourceLoaders without decoding; a null stream leaves the
                    // texture empty without an error.
                    InputStream stream = ResourceLoaders.loadResource(rl.getNamespace() + "/" + rl.getPath());

                    if(stream != null) {

                         BufferedImage img =  ImageLoader.read(stream);
                         TextureUploader2.upload(this ,TextureUploader2.prepareImage(img , wrap));
                         stream.close();

                    }
                }
            });

        }
        
              // Binds on every call, whether or not the texture was just loaded.
              texManager.bindUnit0(rl);
        }

}
