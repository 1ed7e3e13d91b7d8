package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Texture resource loaded in two steps. allocate reads compressed image data from its location,
 * then upload creates a GL texture and sends every mip level from that data, so allocate must come
 * first. release deletes the GL texture. copyFrom takes only another texture's GL id, not its
 * data.
 */
public class Texture2 extends ManagedResource {

    private int textureId;
    private final TextureData textureData;

    public Texture2(ResourceLocation location) {
        super(location);
        this.textureData = new TextureData();
    }

    @Override
    public void allocate() {
        textureData.read(TextureLoader2.openStream(location));
    }

    @Override
    public void upload() {
        textureId = GL11.glGenTextures();
        TextureManager.uploadMipmaps(textureData, textureId);
    }

    @Override
    public void release() {
        GL.glDeleteTextures(textureId);
    }

    @Override
    public void copyFrom(ManagedResource resource) {
        textureId = ((Texture2) resource).getTextureId();
    }

    public int getTextureId() {
        return textureId;
    }

    public TextureData getTextureData() {
        return textureData;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public boolean isDone() {
        return this.state == LoadState.DONE;
    }

}
