package unnamed;

import java.io.IOException;
import java.io.InputStream;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Texture whose pixels are read from disk in allocate and sent to GL in upload, with a fallback
 * location drawn while it is not ready.
 */
public class TextureResource extends ManagedResource {
    public TextureUploader2.TextureData texData;
    /**
     * -1 means no GL name is held; getTextureId and releaseTexture keep to this.
     */
    public int textureId = -1;
    public final ResourceLocation fallback;

    public TextureResource(ResourceLocation location, ResourceLocation fallback) {
        super(location);
        this.fallback = fallback;
        this.textureId = this.getTextureId();
    }

    @Override
    public void allocate() {
        try {
            // A missing stream returns quietly and leaves texData null.
            InputStream stream = ResourceLoaders.loadResource(location.getNamespace() + "/" + location.getPath());
            if (stream == null) {
                return;
            }
            // Clamp-to-edge wrap mode for both axes.
            this.texData = TextureUploader2.load(ImageLoader.read(stream), GL12.GL_CLAMP_TO_EDGE);
            stream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shares the GL name of the other loaded texture of the same location.
     */
    @Override
    public void copyFrom(ManagedResource dep) {
        this.releaseTexture();
        this.textureId = ((TextureResource) dep).getTextureId();
    }

    @Override
    public void upload() {
        // texData is dropped afterwards, so a second call without another allocate passes null.
        TextureUploader2.uploadToTextureId(this.getTextureId(), this.texData);
        this.texData = null;
    }

    @Override
    public void release() {
        this.releaseTexture();
    }

    public int getTextureId() {
        if (this.textureId == -1) {
            this.textureId = TextureUploader.glGenTextures();
        }
        return this.textureId;
    }

    public void releaseTexture() {
        if (this.textureId != -1) {
            TextureUploader.deleteTexture(this.textureId);
            this.textureId = -1;
        }
    }

    public void markWaiting() {
        this.state = LoadState.WAIT;
    }

    /**
     * Requests a load each call; binds the real texture only in state DONE, otherwise loads the
     * fallback.
     */
    public static void bindWhenReady(TextureResource texture) {
        texture.markUsed();
        ModelCache.requestLoad(texture);
        if (texture.state == LoadState.DONE) {
            GL.glBindTexture(GL11.GL_TEXTURE_2D, texture.getTextureId());
            residencyCheck:
            {
                // reload once the texture is no longer resident
                int resident = GL.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_RESIDENT);
                // A non-zero answer means still resident; zero puts the resource back to WAIT.
                if (resident != 0) {
                    break residencyCheck;
                }

                texture.state = LoadState.WAIT;
            }
            return;
        }
        TextureLoader2.loadClampedTexture(texture.fallback);
    }
}
