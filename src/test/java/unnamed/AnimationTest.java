package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AnimationTest {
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

        animation.tick();
        ModelTransform head = first.parts.get(ModelPartType.HEAD);
        // Halfway through the 2-tick frame, the head is at half of the 90 degree target: 45
        // degrees, held in radians.
        head.computeRotation();
        assertEquals(Math.toRadians(45.0D), head.rotation[0], 1.0E-4D);

        animation.tick();
        // Two ticks finish the 2-tick first frame.
        assertSame(second, animation.currentFrame());
        for (int i = 0; i < 4; i++) {
            animation.tick();
        }
        // Four more ticks finish the second frame, and loop start 0 goes back to the first.
        assertSame(first, animation.currentFrame());

        Animation copy = (Animation) animation.copy();
        assertNotSame(animation, copy);
        assertEquals("nod", copy.getName());
        assertEquals(2, copy.frames.size());
        assertEquals(4, copy.frames.get(1).getDuration());
        assertEquals(90.0F, copy.frames.get(0).parts.get(ModelPartType.HEAD).targetRotation[0]);
        // The copied frames point at the copy, not at the animation they came from.
        assertSame(copy, copy.frames.get(0).parent);
    }
}
