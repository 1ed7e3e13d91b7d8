/*
 * A mod container registered under "trades" that owns the PlayerService trade manager used by the
 * trade screens. Registering on FML's event bus lets registerTrades run on InitEvent; it publishes
 * the instance through INSTANCE and registers the trade packets with the network registry.
 * INSTANCE stays null until that event, so TradesMod.INSTANCE fails before initialization.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class TradesMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    final static String MOD_ID = "trades";

    public static TradesMod INSTANCE;

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public File getSource() {
        // The source is the jar location given by FMLTweaker, which may be a directory during
        // development.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // A mod running from a folder gets the directory source, otherwise the jar source
        return getSource().isDirectory()?DirectoryModSource.class:JarModSource.class;
    }

    public TradesMod() {
        super(new ModMetadata());
        ModMetadata md = getMetadata();
        md.modId = MOD_ID;
    }

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        // Registering this object lets the bus deliver the @Subscribe registerTrades method.
        bus.register(this);
        return true;
    }

    /**
     * One manager per container for the whole session; screens reach it through INSTANCE.
     */
    private final PlayerService tradeManager = new PlayerService();

    public PlayerService getTradeManager() {
        return tradeManager;
    }

    @Subscribe
    public void registerTrades(InitEvent evt) {
        TradesMod.INSTANCE = this;
        // Packet types are registered together under the mod id, so they all belong to the
        // "trades" channel namespace.
        MetrocraftMod.instance.getNetworkHub().getRegistry().
                register(MOD_ID, new EmptyRequestPacket(), new EmptyStatsRequestPacket(), new TradeInviteResultPacket(),
                        new TradeRoomSyncPacket(), new RefreshHandler(), new ValuePacket(), new ServerMessagePacket());
    }
}
