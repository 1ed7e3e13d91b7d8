/*
 * Checks that an Animation steps through its frames by their durations, loops back to its loop
 * start and copies into a separate instance. Also checks that several mob models draw their bodies
 * when render is called, by drawing each one in a 64x64 window and reading single pixels back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjglx.BufferUtils;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import server.FlatArea;

class AnimationTest {
    /**
     * Builds a frame owned by the given animation whose only part is a HEAD transform with pitch
     * (index 0) set to headPitch.
     */
    private static AnimationFrame frame(Animation parent, int duration, float headPitch) {
        AnimationFrame frame = new AnimationFrame();
        frame.parent = parent;
        frame.duration = duration;
        ModelTransform head = new ModelTransform(ModelPartType.HEAD, frame);
        head.targetRotation[0] = headPitch;
        frame.parts.put(ModelPartType.HEAD, head);
        return frame;
    }

    @Test
    void playsFramesInOrderLoopsAndCopiesThroughNbt() {
        Animation animation = new Animation("nod");
        AnimationFrame first = frame(animation, 2, 90.0F);
        AnimationFrame second = frame(animation, 4, 0.0F);
        animation.addFrame(first).addFrame(second).setLoopStart(0);

        // After one tick of the first frame's two, the assertion expects the head halfway to its
        // 90 degree target: 45 degrees, compared in radians.
        animation.tick();
        ModelTransform head = first.parts.get(ModelPartType.HEAD);
        head.computeRotation();
        assertEquals(Math.toRadians(45.0D), head.rotation[0], 1.0E-4D);

        // The second tick uses up the first frame's duration of 2, so the second frame becomes
        // current.
        animation.tick();
        assertSame(second, animation.currentFrame());
        // Four ticks use up the second frame's duration of 4, and loop start 0 returns playback to
        // the first frame.
        for (int i = 0; i < 4; i++) {
            animation.tick();
        }
        assertSame(first, animation.currentFrame());

        Animation copy = (Animation) animation.copy();
        assertNotSame(animation, copy);
        assertEquals("nod", copy.getName());
        assertEquals(2, copy.frames.size());
        assertEquals(4, copy.frames.get(1).getDuration());
        assertEquals(90.0F, copy.frames.get(0).parts.get(ModelPartType.HEAD).targetRotation[0]);
        // The copied frames point back at the copy, not at the animation they came from.
        assertSame(copy, copy.frames.get(0).parent);
    }

    /**
     * Draws the model as LivingRenderer.renderModel does (its render call), white on black and seen
     * from its right side, one model unit a pixel, feet at the bottom and the front to the left;
     * returns whether the pixel at model height y, depth z is lit. Needs the 64x64 window.
     */
    private static boolean lit(MobModel model, Entity entity, int y, int z) {
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top and bottom are swapped so screen y grows downward like model y, and 64 units over 64
        // pixels gives one unit a pixel.
        GL11.glOrtho(-32.0D, 32.0D, 32.0D, -32.0D, -100.0D, 100.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, -8.0F, 0.0F);
        GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
        // With texturing, lighting, culling and depth testing off, every face draws flat white
        // whatever way it faces.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        model.render(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        // Window rows count up from the bottom, so for example y 0, z 0 reads pixel (32, 39).
        GL11.glReadPixels(32 + z, 32 - (y - 8) - 1, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        // Only the red byte is checked; white gives 255 and black 0.
        return (pixel.get(0) & 0xFF) > 128;
    }

    @Test
    void mobModelsDrawTheirBodiesWhenTheRendererCallsRender() {
        DispenseBehaviors.bootstrap();
        // One Witch serves as the entity for every model below.
        Witch mob = new Witch(new FlatArea(null, 0L).getWorld());
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        try {
            assertTrue(lit(new WitherModel(), mob, 0, 0), "wither's middle head");
            assertTrue(lit(new WolfModel(), mob, 15, 2), "wolf's body");
            assertTrue(lit(new CrouchingHeadModel(0.0F), mob, 6, 0), "witch's body");
            assertTrue(lit(new ModelBlaze(), mob, 4, 0), "blaze's head");
            // Zombies hold their arms straight out in front at shoulder height.
            assertTrue(lit(new ZombieModel(), mob, 2, -8), "zombie");
            assertTrue(lit(new VillagerModel(), mob, 2, -8), "villager zombie");
        } finally {
            // Done in finally so the window is released even when an assertion fails.
            Display.destroy();
        }
    }
}
