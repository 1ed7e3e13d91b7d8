package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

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
        int x = (int) (icon.getMinU() * size) + 8 + dx;
        int y = (int) (icon.getMinV() * size) + 8 + dy;
        return atlas.getInt((y * size + x) * 4);
    }

    @Test
    void blockIconsGetTheirOwnCellsAndAMissingImageTheChecker() throws Exception {
        File blocks = new File(dir, "assets/minecraft/textures/blocks");
        image(new File(blocks, "atlas_red.png"), 16, 16, 0xFFFF0000);
        image(new File(blocks, "atlas_blue.png"), 32, 64, 0xFF0000FF); // a larger, animated strip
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
            Block2 again = new Block2(Material.glass).setBlockTextureName("atlas_red");
            for (Block2 block : new Block2[] {red, blue, lost, again}) {
                block.registerIcons(atlas);
            }
            atlas.load(new AssetResourceManager());

            IIcon redIcon = red.getIcon(0, 0);
            assertEquals(redIcon, again.getIcon(0, 0));
            // Four cells (missing icon, red, blue, lost) make a 2x2 grid of 16-texel cells.
            assertEquals(0.5F, redIcon.getMaxU() - redIcon.getMinU(), 1e-6F);
            assertNotEquals(redIcon.getMinU() + 2 * redIcon.getMinV(), blue.getIcon(0, 0).getMinU() + 2 * blue.getIcon(0, 0).getMinV());

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, atlas.getId());
            ByteBuffer pixels = BufferUtils.createByteBuffer(32 * 32 * 4);
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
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
}
