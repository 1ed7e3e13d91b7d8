/*
 * Connects the game and mod loader to the spark profiler. It reports active mods as source
 * metadata and player pings by name, registers the command, supplies its senders, and forwards
 * listener registration to the FML event bus.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import me.lucko.spark.common.SparkPlatform;
import me.lucko.spark.common.sampler.source.SourceMetadata;

public class PlatformBridge {
    public static Collection<SourceMetadata> getKnownSources() {
        // Each active mod maps to its id and version, and the third mapper returns null for every
        // mod.
        return SourceMetadata.gather(
                cpw.mods.fml.common.Loader.instance().getActiveModList(),
                cpw.mods.fml.common.ModContainer::getModId,
                cpw.mods.fml.common.ModContainer::getVersion,
                mod -> null
        );
    }
    public static Map<String, Integer> poll() {
        Map<String, Integer> results = new HashMap<>();

        List<EntityPlayerMP> players = PortalManager.getInstance().getPlayerList().players;
        // A later player with the same profile name overwrites the earlier ping in the map.
        for (EntityPlayerMP player : players)
            results.put(player.getGameProfile().getName(), player.ping);

        return results;
    }
    public static void register(SparkPlatform platform) {
        ChatManager.INSTANCE.registerCommand(new SparkCommand(platform));
    }

    public static Stream<SparkCommandSender> getCommandSenders() {
        // The stream always holds exactly one sender, wrapping the client's current player.
        return Stream.of(new SparkCommandSender(GameClient.getInstance().player));
    }

    public static void registerEventListener(Object obj) {
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(obj);
    }

    public static void unregisterEventListener(Object obj) {
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().unregister(obj);
    }

}
