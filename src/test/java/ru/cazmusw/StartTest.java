package ru.cazmusw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjglx.opengl.Display;

class StartTest {
    @TempDir
    File gameDir;

    @Test
    void windowOpensRunsFramesAndShutdownEndsTheLoop() throws Exception {
        // A mod's key saved by the last run: the start reads it back once the mods have added it.
        Files.writeString(gameDir.toPath().resolve("options.txt"), "key_key.pdaOpen:30\n");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                Start.main(new String[] {gameDir.getPath()});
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
        assertEquals(30, Arrays.stream(GameClient.gameSettings.allKeyBindings)
                .filter(key -> key.getKeyDescription().equals("key.pdaOpen")).findFirst().orElseThrow().getKeyCode());
        GameClient.getInstance().shutdown();
        thread.join(10_000L);
        assertFalse(thread.isAlive());
        assertFalse(Start.running);
        assertFalse(Display.isCreated());
        assertNull(failure.get());
    }
}
