/*
 * A texture that comes either from prepared texture data or from a resource location; each
 * constructor sets exactly one of the two and leaves the other null. load first deletes any
 * existing texture. It then uploads the prepared data directly, or reads the image from the
 * resource stream, converts it with GL_CLAMP_TO_BORDER and uploads the result.
 */
package unnamed;

import javax.imageio.ImageIO;

import java.io.IOException;
import java.io.InputStream;
import org.lwjgl.opengl.GL13;

public class ResourceLoadingTask extends TextureBase
{
    private final TextureUploader2.TextureData data;
    private final ResourceLocation                location;
    
    public ResourceLoadingTask(final ResourceLocation location) {
        this.location = location;
        this.data = null;
    }
    
    public ResourceLoadingTask(final TextureUploader2.TextureData data) {
        this.data = data;
        this.location = null;
    }
    
    @Override
    public void load(final ResourceProvider resourceManager) throws IOException {
        this.deleteTexture();
        if (this.data != null) {
            TextureUploader2.uploadToTexture(this, this.data);
        }
        else {
            // The resource is looked up as namespace/path, and try-with-resources closes the
            // stream even when decoding or upload throws.
            try (final InputStream inputstream = ResourceLoaders.loadResource(this.location.getNamespace() + "/" + this.location.getPath())) {
                if (inputstream == null) {
                    // A missing resource surfaces as an IOException with no message.
                    throw new IOException();
                }
                final TextureUploader2.TextureData data = TextureUploader2.load(ImageIO.read(inputstream), GL13.GL_CLAMP_TO_BORDER);
                TextureUploader2.uploadToTexture(this, data);
            }
        }
    }
}
