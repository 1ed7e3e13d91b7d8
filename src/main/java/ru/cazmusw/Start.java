package ru.cazmusw;

import java.io.File;
import java.util.UUID;

public class Start {
    /** True while the client runs; worker threads (chunk loading) stop once it turns false. */
    public static volatile boolean running;
    /** The game directory given on the command line, or null for the working directory. */
    public static File p;
    public static File gameDir;
    public static String username = "Player";
    public static String uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes()).toString();

    /** Arguments: [--username NAME] [--uuid ID] [GAME_DIRECTORY] */
    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--username") && i + 1 < args.length) {
                username = args[++i];
                // The id is derived from the name, so a --uuid given before --username is
                // overwritten; give it after.
                uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes()).toString();
            } else if (args[i].equals("--uuid") && i + 1 < args.length) {
                uuid = args[++i];
            } else {
                // Any other argument, unknown flags included, becomes the game directory, and the
                // last one wins.
                p = new File(args[i]);
                gameDir = p;
            }
        }
        GameClient client = new GameClient();
        client.run();
    }
}
