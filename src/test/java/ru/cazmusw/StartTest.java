package ru.cazmusw;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;
import org.lwjglx.opengl.Display;

class StartTest {
    @Test
    void windowOpensRunsFramesAndShutdownEndsTheLoop() throws Exception {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                Start.main(new String[0]);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        long deadline = System.currentTimeMillis() + 30_000L;
        while ((!Start.running || GameClient.getTicks() < 5) && thread.isAlive() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
        assertNull(failure.get());
        assertTrue(Start.running);
        assertTrue(GameClient.getTicks() >= 5);
        assertTrue(Display.isCreated() && Display.getWidth() > 0 && Display.getHeight() > 0);
        GameClient.getInstance().shutdown();
        thread.join(10_000L);
        assertFalse(thread.isAlive());
        assertFalse(Start.running);
        assertFalse(Display.isCreated());
        assertNull(failure.get());
    }
}
