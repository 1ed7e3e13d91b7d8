package ru.cazmusw;

import java.io.File;

public class Start {
    /** True while the client runs; worker threads (chunk loading) stop once it turns false. */
    public static volatile boolean running;
    /** The game directory given on the command line, or null for the working directory. */
    public static File p;
    public static File gameDir;

    public static void main(String[] args) {
        if (args.length > 0) {
            p = new File(args[0]);
            gameDir = p;
        }
        GameClient client = new GameClient();
        client.run();
    }
}
