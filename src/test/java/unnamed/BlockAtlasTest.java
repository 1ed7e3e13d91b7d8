/*
 * Checks block texturing against a real OpenGL context: each test opens a 64x64 window, uploads
 * images through the game's texture code, and reads the texels back with glGetTexImage. Test
 * images are written as PNGs into the temporary folder that serves as the game folder. Globals a
 * test replaces, such as the game folder, the options and the atlases, are put back in finally,
 * after the window is destroyed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;
import org.lwjglx.BufferUtils;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;
import ru.cazmusw.Start;

class BlockAtlasTest {
    @TempDir
    File dir;

    /**
     * Fills the whole image with one ARGB colour and creates the parent folders before writing the
     * PNG.
     */
    static void image(File file, int width, int height, int argb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /** The atlas pixel (RGBA) at the middle of the icon's cell, shifted by dx, dy texels. */
    static int pixel(ByteBuffer atlas, int size, IIcon icon, int dx, int dy) {
        // minU times the atlas size gives the cell's left texel; +8 reaches the middle of a
        // 16-texel cell, e.g. minU 0.5 of 32 gives 24. Each texel is 4 bytes, hence the ×4 in the
        // index.
        int x = (int) (icon.getMinU() * size) + 8 + dx;
        int y = (int) (icon.getMinV() * size) + 8 + dy;
        return atlas.getInt((y * size + x) * 4);
    }

    @Test
    void blockIconsGetTheirOwnCellsAndAMissingImageTheChecker() throws Exception {
        File blocks = new File(dir, "assets/minecraft/textures/blocks");
        image(new File(blocks, "atlas_red.png"), 16, 16, 0xFFFF0000);
        image(new File(blocks, "atlas_blue.png"), 32, 64, 0xFF0000FF); // a larger, animated strip
        // Options are made only when none exist; the previous value is put back in finally either
        // way.
        File savedDir = Start.gameDir;
        GameOptions savedOptions = GameClient.gameSettings;
        Start.gameDir = dir;
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        try {
            // As the client's start does: every block registers its icons, then the atlas loads.
            TextureMap atlas = new TextureMap("textures/blocks");
            Block2 red = new Block2(Material.rock).setBlockTextureName("atlas_red");
            Block2 blue = new Block2(Material.rock).setBlockTextureName("atlas_blue");
            Block2 lost = new Block2(Material.rock).setBlockTextureName("atlas_lost");
            // A second block with red's texture name; it must get an equal icon, not a cell of its
            // own.
            Block2 again = new Block2(Material.glass).setBlockTextureName("atlas_red");
            for (Block2 block : new Block2[] {red, blue, lost, again}) {
                block.registerIcons(atlas);
            }
            // Loads only after every block has registered, as the icons are laid out from those
            // registrations.
            atlas.load(new AssetResourceManager());

            IIcon redIcon = red.getIcon(0, 0);
            assertEquals(redIcon, again.getIcon(0, 0));
            // Four cells (missing icon, red, blue, lost) make a 2x2 grid of 16-texel cells.
            assertEquals(0.5F, redIcon.getMaxU() - redIcon.getMinU(), 1e-6F);
            // minU + 2·minV numbers the 2x2 cells 0, 0.5, 1 and 1.5, so unequal sums mean red and
            // blue sit in different cells.
            assertNotEquals(redIcon.getMinU() + 2 * redIcon.getMinV(), blue.getIcon(0, 0).getMinU() + 2 * blue.getIcon(0, 0).getMinV());

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, atlas.getId());
            ByteBuffer pixels = BufferUtils.createByteBuffer(32 * 32 * 4);
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            // After reversing the bytes, each texel reads as 0xRRGGBBAA: opaque red is 0xFF0000FF.
            assertEquals(0xFF0000FF, Integer.reverseBytes(pixel(pixels, 32, redIcon, 0, 0)));
            assertEquals(0x0000FFFF, Integer.reverseBytes(pixel(pixels, 32, blue.getIcon(0, 0), 0, 0)));
            // The lost image's cell holds the black and magenta checker.
            assertEquals(0xF800F8FF, Integer.reverseBytes(pixel(pixels, 32, lost.getIcon(0, 0), -4, -4)));
            assertEquals(0x000000FF, Integer.reverseBytes(pixel(pixels, 32, lost.getIcon(0, 0), 4, -4)));
        } finally {
            Display.destroy();
            Start.gameDir = savedDir;
            GameClient.gameSettings = savedOptions;
        }
    }

    @Test
    void anRgbImageOfOddWidthKeepsItsRows() throws Exception {
        GameOptions savedOptions = GameClient.gameSettings;
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        try {
            // 3 pixels of 3 bytes: each row is 9 bytes, not a multiple of 4.
            BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 1, 0xFF0000);
            image.setRGB(1, 1, 0x00FF00);
            image.setRGB(2, 1, 0x0000FF);
            int id = GL11.glGenTextures();
            TextureUploader2.uploadToTextureId(id, TextureUploader2.load(image, GL11.GL_REPEAT));
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
            ByteBuffer pixels = BufferUtils.createByteBuffer(3 * 2 * 4);
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            // Texel 3 is row 1, column 0 of a 3-wide image, and texel 4 its column 1; red then
            // green there shows the rows were not shifted.
            assertEquals(0xFF0000FF, Integer.reverseBytes(pixels.getInt(3 * 4)));
            assertEquals(0x00FF00FF, Integer.reverseBytes(pixels.getInt(4 * 4)));
        } finally {
            Display.destroy();
            GameClient.gameSettings = savedOptions;
        }
    }

    @Test
    void aNonSquareCompressedTextureGetsItsWholeMipChain() throws Exception {
        // An 8x4 DXT1 image with its four levels (8x4, 4x2, 2x1, 1x1): 16 + 8 + 8 + 8 bytes.
        ByteBuffer file = ByteBuffer.allocate(128 + 40).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The 40 zero bytes after the 128-byte header are the block data, enough for all four
        // levels.
        file.putInt(0, 0x20534444).putInt(12, 4).putInt(16, 8).putInt(28, 4).putInt(84, 0x31545844);
        TextureData data = new TextureData();
        data.read(new java.io.ByteArrayInputStream(file.array()));
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        try {
            GL.glBindTexture(GL11.GL_TEXTURE_2D, 0); // GL's cache of the bound texture starts anew with the window
            int id = GL11.glGenTextures();
            TextureManager.uploadMipmaps(data, id);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
            // Levels 2 (2x1) and 3 (1x1) both have height 1; a level that was never uploaded would
            // report 0, so level 3 shows the chain went on after the height stopped halving.
            assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 2, GL11.GL_TEXTURE_HEIGHT));
            assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 3, GL11.GL_TEXTURE_HEIGHT));
        } finally {
            Display.destroy();
        }
    }

    @Test
    void theAtlasesAreBuiltAgainWhenTheTexturesReload() throws Exception {
        TextureMap savedAtlas = GameClient.textureMap;
        TextureCache2 savedCache = GameClient.textureCache;
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        try {
            // As the client's start loads them.
            GameClient.textureMap = new TextureMap("textures/blocks");
            GameClient.textureCache = new TextureCache2();
            // Both atlases are registered first, so the reload below has them to rebuild.
            TextureManager.loadTexture(Textures.blockAtlas, GameClient.textureMap);
            TextureManager.loadTexture(Textures.itemAtlas, new TextureMap("textures/items"));
            new GameClient().reloadResources(); // as a change of the mipmap levels does
            TextureManager.bindTexture(Textures.blockAtlas); // the world's next frame
            // After the reload the manager must hand out the client's current block atlas, not an
            // earlier object.
            assertSame(GameClient.textureMap, TextureManager.getTexture(Textures.blockAtlas));
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, GameClient.textureMap.getId());
            // A width of 16 at level 0 shows image data was uploaded to the id the atlas reports.
            assertEquals(16, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH)); // not the deleted, empty one
        } finally {
            // Textures are unloaded before the window goes, while its context can still delete
            // them.
            TextureManager.unloadAll();
            Display.destroy();
            GameClient.textureMap = savedAtlas;
            GameClient.textureCache = savedCache;
        }
    }
}
