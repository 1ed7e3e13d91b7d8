package unnamed;

import java.io.IOException;

/**
 * A texture that fills itself from resources opened by path. Loaded through a resource manager,
 * a path "domain/rest" is looked up as the location "domain:rest".
 */
public abstract class TextureBase extends AbstractTexture {
    public abstract void load(ResourceProvider provider) throws IOException;

    @Override
    public void load(ResourceManager manager) throws IOException {
        this.load((ResourceProvider) path -> {
            int slash = path.indexOf('/');
            // "mod/textures/a.png" becomes domain "mod", path "textures/a.png". A path with a
            // colon or no slash is passed whole.
            ResourceLocation location = path.contains(":") || slash < 0 ? new ResourceLocation(path) : new ResourceLocation(path.substring(0, slash), path.substring(slash + 1));
            Resource resource = manager.getResource(location);
            // A missing resource gives a null stream; the loader must handle that.
            return resource == null ? null : resource.getInputStream();
        });
    }

    /** Frees the GL texture; a later use allocates a new one. */
    public void deleteTexture() {
        this.releaseId();
    }
}
