package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjglx.opengl.GLContext;

/**
 * Static texture registry and binder that keeps two maps. Textures looked up by location live in
 * one map and are loaded on first bind. Textures stored under a TextureKey live in the second map,
 * and their keys carry the load state. Texture2 resources instead go through ensureLoaded, which
 * binds a shared placeholder and queues a load until the resource reports DONE. uploadMipmaps is
 * the common path that sends compressed data and mip levels to the GL and sets filtering, and
 * every call here needs a current GL context.
 */
public class TextureManager {

    private static final Map<ResourceLocation, LoadedTexture> textures = new HashMap<>();
    private static final Map<TextureKey, LoadedTexture> textureByKey = new HashMap<>();

    private static int defaultTextureId;

    public static void bind(Texture2 texture) {
        // A texture that is still loading leaves the placeholder bound and skips this bind.
        if (ensureLoaded(texture)) {
            bindTextureId(texture.getTextureId(), GL13.GL_TEXTURE0);
        }
    }

    public static void bindToUnit2(Texture2 texture, RenderList renderList) {
        if (ensureLoaded(texture)) {
            // The render-list flag stays unset while the texture is loading, so the flag and the
            // bind always appear together.
            renderList.setNormalMapping(true);
            bindTextureId(texture.getTextureId(), GL13.GL_TEXTURE2);
        }
    }

    public static void bindToUnit3(Texture2 texture, RenderList renderList) {
        if (ensureLoaded(texture)) {
            renderList.setMetallicMapping(true);
            bindTextureId(texture.getTextureId(), GL13.GL_TEXTURE3);
        }
    }

    public static void bindToUnit4(Texture2 texture, RenderList renderList, float intensity) {
        if (ensureLoaded(texture)) {
            renderList.setEmission(true);
            renderList.setEmissionPower(intensity);
            bindTextureId(texture.getTextureId(), GL13.GL_TEXTURE4);
        }
    }

    public static void bindToUnit5(Texture2 texture, RenderList renderList) {
        if (ensureLoaded(texture)) {
            renderList.setRoughnessMapping(true);
            bindTextureId(texture.getTextureId(), GL13.GL_TEXTURE5);
        }
    }

    public static void bindUnit0(ResourceLocation location) {
        bindOrLoad(location, GL13.GL_TEXTURE0);
    }

    public static void bindTexture(ResourceLocation location) {
        bindUnit0(location);
    }

    public static void bind(ResourceLocation location) {
        bindUnit0(location);
    }

    /** Sheet 0 is the block atlas, any other the item atlas. */
    public static ResourceLocation getItemTexture(int sheet) {
        return sheet == 0 ? Textures.blockAtlas : Textures.itemAtlas;
    }

    public static void bindUnit2(ResourceLocation location) {
        bindOrLoad(location, GL13.GL_TEXTURE2);
    }

    public static void bindUnit3(ResourceLocation location) {
        bindOrLoad(location, GL13.GL_TEXTURE3);
    }

    public static void bindUnit4(ResourceLocation location) {
        bindOrLoad(location, GL13.GL_TEXTURE4);
    }

    public static void bindUnit5(ResourceLocation location) {
        bindOrLoad(location, GL13.GL_TEXTURE5);
    }

    private static void bindTextureId(int textureId, int unit) {
        // Unit 0 is bound without switching the active unit, so callers must already have unit 0
        // active, as activateBaseUnit sets it.
        if (unit != GL13.GL_TEXTURE0) {
            GL.glActiveTexture(unit);
        }
        GL.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    private static void bindOrLoad(ResourceLocation location, int unit) {
        LoadedTexture tex = textures.get(location);
        // On a miss the texture is registered but not bound on this call; the next call for the
        // same location finds it and binds it. If the upload fails nothing is stored, so each
        // later call tries again.
        if (tex == null) {
            register(location, new TextureFile(location));
        } else {
            if (unit != GL13.GL_TEXTURE0) {
                GL.glActiveTexture(unit);
            }
            GL.glBindTexture(GL11.GL_TEXTURE_2D, tex.getId());
        }
    }

    public static boolean unload(ResourceLocation location) {
        LoadedTexture tex = textures.remove(location);
        boolean removed;
        // Location entries are tried first. Only when none exists are keyed entries with the same
        // location removed, with their key state reset to WAIT.
        if (tex != null) {
            GL.glDeleteTextures(tex.getId());
            return true;
        }
        removed = MapUtil2.removeEntries(textureByKey, entry -> entry.getKey().getLocation().equals(location), entry -> {
            GL.glDeleteTextures(entry.getValue().getId());
            entry.getKey().setState(LoadState.WAIT);
        });
        return removed;
    }

    /**
     * Deletes GL ids and empties the location map; keyed entries stay, reset to WAIT.
     */
    public static void unloadAll() {
        textures.entrySet().forEach(entry -> {
            GL.glDeleteTextures(entry.getValue().getId());
        });
        textures.clear();
        textureByKey.entrySet().forEach(entry -> {
            GL.glDeleteTextures(entry.getValue().getId());
            entry.getKey().setState(LoadState.WAIT);
        });
    }

    public static void activateBaseUnit() {
        GL.glActiveTexture(GL13.GL_TEXTURE0);
    }

    /** Returns whether the texture was uploaded and stored. */
    public static boolean register(ResourceLocation location, LoadedTexture texture) {
        TextureData data = createTextureData(location);
        return uploadTexture(data, location, texture);
    }

    /**
     * Reads the whole stream into a fresh TextureData; register then uploads it under the
     * texture's existing GL id.
     */
    public static TextureData createTextureData(ResourceLocation location) {
        TextureData data = new TextureData();
        data.read(TextureLoader2.openStream(location));
        return data;
    }

    public static boolean uploadTexture(TextureData data, ResourceLocation location, LoadedTexture texture) {
        try {
            // The texture is stored only if the upload does not throw; on failure it is logged,
            // left out of the map and false is returned.
            uploadMipmaps(data, texture.getId());
            textures.put(location, texture);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Не удалось загрузить текстуру " + location.toString());
            return false;
        }
    }

    public static void uploadKeyedTexture(TextureData data, TextureKey key, LoadedTexture texture) {
        try {
            uploadMipmaps(data, texture.getId());
            textureByKey.put(key, texture);
            // The key is marked DONE only after upload and storage succeed; on failure its state
            // is left as it was.
            key.setState(LoadState.DONE);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Не удалось загрузить текстуру " + key.toString());
        }
    }

    /**
     * Lets the texture load itself and stores it under the location. On failure it is logged and
     * left out of the map, and false is returned.
     */
    public static boolean loadTexture(ResourceLocation location, LoadedTexture texture) {
        try {
            // The texture loads itself through the client's resource manager, unlike register,
            // which reads the data here.
            texture.load(ru.cazmusw.GameClient.resourceManager);
            textures.put(location, texture);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Не удалось загрузить текстуру " + location.toString());
            return false;
        }
    }

    public static LoadedTexture getTexture(ResourceLocation location) {
        return textures.get(location);
    }

    public static void uploadMipmaps(TextureData data, int textureId) {
        GL.glBindTexture(GL11.GL_TEXTURE_2D, textureId);

        GL13.glCompressedTexImage2D(GL11.GL_TEXTURE_2D, 0, data.getFormat(), data.getWidth(), data.getHeight(), 0, data.getData());

        // Counts the levels beyond the base. Data with 9 levels gives 8, which sets MAX_LEVEL and
        // MAX_LOD to 8 and uses trilinear filtering. With 1 level, or 0, the value is at most 0,
        // so no extra levels are sent and plain linear filtering is used.
        int mipmapCount = data.getMipmapCount() - 1;

        int minFilter;

        if (mipmapCount > 0) {
            minFilter = GL11.GL_LINEAR_MIPMAP_LINEAR;
        } else {
            minFilter = GL11.GL_LINEAR;
        }

        if (mipmapCount > 0) {
            GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, mipmapCount);
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0);
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, mipmapCount);
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0);

            int w = data.getWidth();
            int h = data.getHeight();

            // Each level halves both sides: a 256x128 base gives 128x64, then 64x32. A side
            // never drops below 1.
            for (int i = 0; i < mipmapCount; i++) {
                w = Math.max(1, w / 2);
                h = Math.max(1, h / 2);
                ByteBuffer mipmapData = data.getMipmap(i);
                GL13.glCompressedTexImage2D(GL11.GL_TEXTURE_2D, i + 1, data.getFormat(), w, h, 0, mipmapData);
            }
        }

        // Wrapping, magnification and anisotropy settings apply to every texture, mipmapped or
        // not.
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);

        if (GLContext.getCapabilities().GL_EXT_texture_filter_anisotropic) {
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, RenderHelper.maxAnisotropy);
        }

        // Runs only after every level is sent; an exception from a GL call above skips it.
        data.clear();
    }

    private static void createDefaultTexture() {
        int width = 4;
        int height = 4;
        int color = 0x777777;
        int[] colors = new int[] { -color, -color, -color, -color };
        int[] pixels = new int[width * height * 3];

        // The 4x4 placeholder is made once and kept for the life of the class.
        defaultTextureId = GL13.glGenTextures();
        TextureUploader.initTexture(defaultTextureId, width, height);

        // The loop copies four ints per row for four rows, filling the first 16 entries of the
        // 48-int buffer.
        for (int y = 0; y < width; y++) {
            System.arraycopy(colors, 0, pixels, y * height, colors.length);
        }

        TextureUploader.uploadIntTexture(defaultTextureId, pixels, width, height);
    }

    private static boolean ensureLoaded(Texture2 texture) {
        // Marked used on every bind attempt, whether loaded or not.
        texture.markUsed();
        if (texture.isDone()) {
            return true;
        }
        ModelCache.requestLoad(texture);
        // An id of 0 means the placeholder has not been made yet, so it is created on first need.
        if (defaultTextureId == 0) {
            createDefaultTexture();
        }
        // Like any unit-0 bind, this does not change the active unit.
        bindTextureId(defaultTextureId, GL13.GL_TEXTURE0);
        // false tells the caller to skip its own bind and flag.
        return false;
    }

}
