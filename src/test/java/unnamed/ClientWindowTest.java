package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjglx.opengl.Display;
import ru.cazmusw.GameClient;

class ClientWindowTest {
    @Test
    void clientOpensItsWindowAndClosesItOnShutdown() throws Exception {
        GameClient client = new GameClient();
        Thread loop = new Thread(client::run, "client");
        loop.start();
        // Runs on the client's thread in its first frame, once the window is up.
        int[] size = client.scheduleCallable(() -> new int[] {Display.getWidth(), Display.getHeight()})
                .get(30L, TimeUnit.SECONDS);
        assertTrue(size[0] > 0 && size[1] > 0);
        assertEquals(GameClient.displayWidth, size[0]);
        client.shutdown();
        loop.join(30_000L);
        assertFalse(loop.isAlive());
        assertFalse(Display.isCreated());
    }
}
