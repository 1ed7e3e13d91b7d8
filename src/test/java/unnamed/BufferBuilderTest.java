/*
 * Tests the vertex buffer's capture mode, in which a draw keeps the vertices instead of sending
 * them to GL, and its drawing state. The first two tests use a bare buffer. The third opens a
 * small display and registers a texture with no image under the particle sheet's location. It then
 * records each draw's vertex count and modelview depth while a particle renders into a capturing
 * buffer. Global settings the test replaces are put back in its finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;

class BufferBuilderTest {

    @Test
    void capturedQuadIsKeptInsteadOfDrawn() {
        BufferBuilder buffer = new BufferBuilder();
        buffer.startCapture();
        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, 1.0F, 0.0F);
        buffer.addVertexWithUV(0, 0, 0, 0, 0);
        buffer.addVertexWithUV(1, 0, 0, 1, 0);
        buffer.addVertexWithUV(1, 0, 1, 1, 1);
        buffer.addVertexWithUV(0, 0, 1, 0, 1);
        // Four vertices of eight ints each; nothing reaches GL while capturing.
        assertEquals(4 * 8 * 4, buffer.draw());
        buffer.endCapture(true, false, true, true);
    }

    @Test
    void drawingTwiceWithoutStartFails() {
        BufferBuilder buffer = new BufferBuilder();
        buffer.startCapture();
        buffer.startDrawingQuads();
        // This draw ends the drawing begun by startDrawingQuads, so a second draw with no new
        // start is expected to throw.
        buffer.draw();
        assertThrows(IllegalStateException.class, buffer::draw);
    }

    @TempDir
    File dir;

    @Test
    void texturedParticleDrawsEachSideUnderItsOwnMatrix() throws Exception {
        GameOptions savedOptions = GameClient.gameSettings;
        // A fresh GameOptions is put in only when none is set; the finally block puts back
        // whatever was there, null included.
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        // A created display gives the GL context that glGetInteger in the overridden draw needs.
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        // The particle sheet bound after the draws; the first commit has no such image.
        TextureManager.loadTexture(TexturedParticle.particleTexture, new LoadedTexture() {
            public void load(ResourceManager resourceManager) {
            }

            public int getId() {
                return 0;
            }
        });
        try {
            TexturedParticle particle = new TexturedParticle(null, null, "textures/particle/particles.png", 0, 0, 0, 0, 0, 0);
            // A loaded 16x16 sprite shown whole, not turned to face a player.
            particle.sprite.loaded = true;
            particle.sprite.imageWidth = particle.sprite.imageHeight = 16;
            particle.width = particle.height = 16;
            particle.particleMaxAge = 20;
            particle.billboard = false;
            // Vertices and modelview stack depth of each draw that holds vertices.
            List<String> draws = new ArrayList<>();
            BufferBuilder buffer = new BufferBuilder() {
                @Override
                public int draw() {
                    // Draws holding no vertices are skipped, so only the particle's quads are
                    // recorded.
                    if (this.vertexCount > 0) {
                        draws.add(this.vertexCount + "@" + GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
                    }
                    return super.draw();
                }
            };
            buffer.startCapture();
            // Each recorded entry "4@2" is a quad's four vertices drawn at modelview stack depth
            // 2, one push above GL's starting depth of 1.
            particle.renderParticle(buffer, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            buffer.endCapture(true, true, true, true);
            // Both sides' quads, each drawn inside the side's pushed matrix.
            assertEquals(List.of("4@2", "4@2"), draws);
        } finally {
            // The texture entry is removed and the display destroyed so later tests start without
            // them.
            TextureManager.unload(TexturedParticle.particleTexture);
            Display.destroy();
            GameClient.gameSettings = savedOptions;
        }
    }
}
