package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

/**
 * A texture atlas: the icons asked for by name (BASE/NAME.png) are laid out on one texture when
 * the atlas loads, each in a 16x16 cell of a square grid, and every icon then knows its place on
 * it. Icons whose image is missing are drawn black and magenta.
 */
public class TextureMap extends AbstractTexture implements IIconRegister {
    private static final int CELL = 16;

    private final String basePath;
    private final Map<String, Texture3> sprites = new LinkedHashMap<>();
    private final Texture3 missingSprite;
    private int mipmapLevels;
    private int anisotropicFiltering = 1;

    /** basePath is the folder of the icon images, e.g. "textures/blocks". */
    public TextureMap(String basePath) {
        this.basePath = basePath;
        this.missingSprite = new Texture3(new ResourceLocation(basePath + "/missingno.png"), CELL, CELL);
    }

    /** The icon of the name; registered now when it was not, and placed when the atlas loads. */
    @Override
    public IIcon getResource(String name) {
        // A name first asked for after a load has no place on the atlas until the next load.
        return this.sprites.computeIfAbsent(name, n -> new Texture3(new ResourceLocation(this.basePath + "/" + n + ".png"), CELL, CELL));
    }

    /** The icon registered under the name, or the missing icon. */
    public IIcon getSprite(String name) {
        Texture3 sprite = this.sprites.get(name);
        return sprite != null ? sprite : this.missingSprite;
    }

    public IIcon getMissingSprite() {
        return this.missingSprite;
    }

    /** How many smaller copies the atlas keeps for distant faces; applied on the next load. */
    public void setMipmapLevels(int levels) {
        // Negative levels count as 0, which turns mipmaps off.
        this.mipmapLevels = Math.max(0, levels);
    }

    /** The anisotropic filtering level (1 for none); applied on the next load. */
    public void setAnisotropicFiltering(int level) {
        // Values below 1 count as 1, which means no anisotropic filtering.
        this.anisotropicFiltering = Math.max(1, level);
    }

    @Override
    public void load(ResourceManager manager) throws IOException {
        // One more than the registered icons, for the missing icon, which always takes cell 0.
        int count = this.sprites.size() + 1;
        int columns = 1;
        // Columns doubles until the square grid holds every icon, so the side stays a power of
        // two. For example, 5 icons plus the missing one make 6; columns goes 1, 2, 4, giving a
        // 4x4 grid of 64x64 pixels.
        while (columns * columns < count) {
            columns <<= 1;
        }
        int size = columns * CELL;
        BufferedImage atlas = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = atlas.createGraphics();
        int index = 0;
        // Index 0 goes to the missing icon, so registered icons start at cell 1.
        this.placeMissing(atlas, size, index++, columns);
        for (Texture3 sprite : this.sprites.values()) {
            int x = index % columns * CELL;
            int y = index / columns * CELL;
            BufferedImage image = this.readImage(manager, sprite.getKey());
            if (image != null) {
                // Images larger than a cell (or animated strips) are fitted by their first square.
                int side = Math.min(image.getWidth(), image.getHeight());
                graphics.drawImage(image, x, y, x + CELL, y + CELL, 0, 0, side, side, null);
            } else {
                // An icon whose image could not be read still gets its own cell, drawn as the
                // missing checker.
                this.drawMissing(atlas, x, y);
            }
            // Every icon is placed, even a failed one, so none keeps stale coordinates from an
            // earlier load.
            sprite.place(size, size, x, y);
            ++index;
        }
        graphics.dispose();
        // The upload comes first and the bind after it, because the parameter calls below apply to
        // whichever texture is bound.
        TextureUploader.uploadTexture(this.getId(), atlas);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.getId());
        // Clamping stops sampling at a cell edge from wrapping to the opposite side of the atlas.
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        // Nearest filtering keeps 16x16 pixel art sharp when magnified.
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        if (this.mipmapLevels > 0) {
            GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, this.mipmapLevels);
            GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST_MIPMAP_LINEAR);
            // Mipmaps are built from the uploaded level 0, so this must follow the upload.
            GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
        } else {
            // With MAX_LEVEL 0 the texture is complete without mipmaps; a mipmap minification
            // filter would need the missing levels.
            GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, 0);
            GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        }
        if (this.anisotropicFiltering > 1) {
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, this.anisotropicFiltering);
        }
    }

    /**
     * Any read or decode failure gives null, which the caller draws as the missing checker.
     */
    private BufferedImage readImage(ResourceManager manager, ResourceLocation location) {
        try (InputStream in = manager.getResource(location).getInputStream()) {
            return DecodedImage.read(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void placeMissing(BufferedImage atlas, int size, int index, int columns) {
        int x = index % columns * CELL;
        int y = index / columns * CELL;
        this.drawMissing(atlas, x, y);
        this.missingSprite.place(size, size, x, y);
    }

    /** A black and magenta checker of 8x8 squares. */
    private void drawMissing(BufferedImage atlas, int x, int y) {
        for (int dy = 0; dy < CELL; ++dy) {
            for (int dx = 0; dx < CELL; ++dx) {
                // The top-left and bottom-right quarters are magenta, and the other two are black.
                boolean magenta = (dx < CELL / 2) == (dy < CELL / 2);
                atlas.setRGB(x + dx, y + dy, magenta ? 0xFFF800F8 : 0xFF000000);
            }
        }
    }
}
