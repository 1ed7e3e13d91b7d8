/*
 * Checks that GameOptions writes its settings to options.txt in the given directory and that a new
 * GameOptions on the same directory reads them back. A save only writes a file once the static
 * GameState.ready flag is set, so the saving tests set it first and the @AfterEach clears it
 * again. One test writes a hand-made file with malformed and older-form lines and checks which
 * values are kept and which fall back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class SettingsTest {
    @TempDir
    File dir;

    @AfterEach
    void notReady() {
        // The flag is static and shared across tests, so a true left behind would let
        // nothingIsWrittenBeforeTheGameIsReady write its file on the first save and fail.
        GameState.ready = false;
    }

    @Test
    void savedOptionsAreReadBackByTheNextClient() {
        // Without this, saveOptions writes nothing, as the last test shows.
        GameState.ready = true;
        GameClient.soundManager = new SoundManager();
        GameOptions options = new GameOptions(new GameClient(), dir);
        options.fov = 90.0F;
        options.guiScale = 3;
        options.enableVsync = false;
        options.maxFps = 75;
        options.lastServer = "localhost:25565";
        options.deferChunkUpdates = false;
        options.chatColors = false;
        options.enableVoiceChatInSavezone = true;
        options.jumpKey.setKeyCode(44);
        options.setSoundVolume(SoundCategory.MUSIC, 0.25F);
        options.saveOptions();

        // A fresh instance has only the file to go by; fov, for one, would otherwise be the
        // default 70.
        GameOptions read = new GameOptions(new GameClient(), dir);
        assertEquals(90.0F, read.fov, 1e-4F);
        assertEquals(3, read.guiScale);
        assertEquals(75, read.maxFps);
        assertEquals("localhost:25565", read.lastServer);
        assertFalse(read.deferChunkUpdates);
        assertFalse(read.chatColors);
        assertTrue(read.enableVoiceChatInSavezone);
        assertEquals(44, read.jumpKey.getKeyCode());
        assertEquals(0.25F, read.getSoundVolume(SoundCategory.MUSIC));
        // A category that was never set keeps full volume.
        assertEquals(1.0F, read.getSoundVolume(SoundCategory.BLOCKS));
    }

    @Test
    void mapWaypointTogglesAreSavedWithTheOtherOptions() {
        GameState.ready = true;
        GameClient.soundManager = new SoundManager();
        GameOptions options = new GameOptions(new GameClient(), dir);
        options.guiScale = 3;
        options.enableQuestWaypoint = false;
        // Only the map save runs, yet guiScale is read back below, so this save has to write the
        // other options too.
        options.saveMapOptions();

        GameOptions read = new GameOptions(new GameClient(), dir);
        assertEquals(3, read.guiScale);
        assertFalse(read.enableQuestWaypoint);
        // The cargo toggle was never changed and comes back at its default, on.
        assertTrue(read.enableCargoWaypoint);
    }

    @Test
    void badLinesAreSkippedAndOlderFormsStillLoad() throws Exception {
        Files.writeString(dir.toPath().resolve("options.txt"), String.join("\n",
                "guiScale:big", "no colon here", "ao:true", "lighting:7", "enableVsync:true", "maxFps:30",
                "soundCategory_master:false", "particles:2"));
        // Reading needs no ready flag; only writing waits for it.
        GameOptions options = new GameOptions(new GameClient(), dir);
        // "big" is not a number, so guiScale keeps 2.
        assertEquals(2, options.guiScale);
        // The older boolean form "ao:true" still loads, as 2.
        assertEquals(2, options.ambientOcclusion);
        assertEquals(ShadowMode.values()[1], options.lighting);
        // With vsync on the saved cap is not used.
        assertEquals((int) GameOptions.Option.FRAMERATE_LIMIT.getMaxValue(), options.maxFps);
        assertEquals(0.0F, options.getSoundVolume(SoundCategory.MASTER));
        // The skipped line without a colon does not stop later lines such as particles from
        // loading.
        assertEquals(2, options.particles);
    }

    @Test
    void nothingIsWrittenBeforeTheGameIsReady() {
        Path file = dir.toPath().resolve("options.txt");
        GameOptions options = new GameOptions(new GameClient(), dir);
        // With no file yet, fov is the default 70.
        assertEquals(70.0F, options.fov);
        options.saveOptions();
        assertFalse(Files.exists(file));
        GameState.ready = true;
        options.saveOptions();
        assertTrue(Files.exists(file));
    }
}
