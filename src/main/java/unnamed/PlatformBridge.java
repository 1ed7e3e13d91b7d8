package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import me.lucko.spark.common.SparkPlatform;
import me.lucko.spark.common.sampler.source.SourceMetadata;

/**
 * Static hooks that connect spark to the game's mod list, players, commands and event bus.
 */
public class PlatformBridge {
    public static Collection<SourceMetadata> getKnownSources() {
        // Mod descriptors are gathered with no author data, since the last mapper always returns
        // null.
        return SourceMetadata.gather(
                cpw.mods.fml.common.w.a().E(),
                cpw.mods.fml.common.E::aB,
                cpw.mods.fml.common.E::getVersion,
                mod -> null
        );
    }
    /**
     * Maps each player's profile name to its ping; a repeated name keeps the later player's value.
     */
    public static Map<String, Integer> poll() {
        Map<String, Integer> results = new HashMap<>();

        List<EntityPlayerMP> players = Clock.getInstance().getWorldServer().players;
        for (EntityPlayerMP player : players)
            results.put(player.getGameProfile().getName(), player.ping);

        return results;
    }
    public static void register(SparkPlatform platform) {
        ChatManager.INSTANCE.registerCommand(new SparkCommand(platform));
    }

    public static Stream<CommandSource> getCommandSenders() {
        // Only the local client player is ever offered as a command sender.
        return Stream.of(new CommandSource(Game.getInstance().player));
    }

    /**
     * Register and unregister go to the same bus, so an object registered here is removed through
     * unregisterEventListener.
     */
    public static void registerEventListener(Object obj) {
        cpw.mods.fml.common.i.a_5().a().k(obj);
    }

    public static void unregisterEventListener(Object obj) {
        cpw.mods.fml.common.i.a_5().a().l(obj);
    }

}
