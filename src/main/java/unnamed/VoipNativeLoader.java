/*
 * Extracts the Opus native libraries into a fresh temp folder and loads them. The result is
 * reported as a boolean instead of an exception.
 */
package unnamed;

import java.io.File;

import net.labymod.opus.OpusCodec;

public class VoipNativeLoader {

    public static boolean loadNatives() {
        try {
            extractAndLoadNatives();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void extractAndLoadNatives() throws Throwable {
        int num = 0;
        File tempDir;
        String tmpDir = System.getProperty("java.io.tmpdir");

        // Picks the first "voipN" folder that is free or could be cleared.
        do {
            // If voip0 exists and cannot be deleted, num is already 1, so voip1 is tried next.
            tempDir = new File(tmpDir, "voip" + num);
            num++;
        } while (tempDir.exists() && !deleteRecursively(tempDir));
        tempDir.mkdir();

        // Extraction runs first, so loadNative is pointed at the folder just filled.
        OpusCodec.extractNatives(tempDir);
        OpusCodec.loadNative(tempDir);
    }

    /**
     * @noinspection UnusedReturnValue
     */
    static boolean deleteRecursively(File tempDir) {
        // listFiles returns null for a plain file, which ends the recursion; the result reports
        // only whether tempDir itself was deleted.
        File[] files = tempDir.listFiles();
        if (files != null) for (File file : files) deleteRecursively(file);
        return tempDir.delete();
    }
}
