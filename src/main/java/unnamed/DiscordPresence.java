/*
 * Publishes a rich presence through the Discord RPC library. init connects with an application id
 * and sends a presence with a start time, the player's name and a logo image key. It then starts a
 * thread that every two seconds runs the library's callbacks and re-sends the presence with the
 * current stateText. Other code changes the shown status by assigning stateText.
 */
package unnamed;

import ru.cazmusw.GameClient;
import club.minnced.discord.rpc.DiscordEventHandlers;
import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;

public class DiscordPresence {
    public static String stateText = "Запуск";

    public static void init(){
        final DiscordRPC lib = DiscordRPC.INSTANCE;
        String applicationId = "YOUR_DISCORD_APPLICATION_ID";

        final DiscordEventHandlers handlers = new DiscordEventHandlers();

        handlers.ready = (user) -> System.out.println("Ready!");

        lib.Discord_Initialize(applicationId, handlers, true, "");

        DiscordRichPresence presence = new DiscordRichPresence();
        // Start time in whole epoch seconds, so the elapsed timer counts from this call.
        presence.startTimestamp = System.currentTimeMillis() / 1000L;
        presence.largeImageText = "https://client.example/";
        presence.state = stateText;
        // GameClient's user must already exist when init is called.
        presence.details = "Ник: " + GameClient.getInstance().getUser().getName();
        presence.largeImageKey = "logo";
        lib.Discord_UpdatePresence(presence);

        new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                lib.Discord_RunCallbacks();

                presence.state = DiscordPresence.stateText;
                lib.Discord_UpdatePresence(presence);

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, "RPC-Callback-Handler").start();
    }
}
