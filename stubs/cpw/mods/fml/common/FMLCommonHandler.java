// Stands in for FML's cpw.mods.fml.common.FMLCommonHandler: the loader's bus for game events (a
// bus of the game's own kind), the side the program runs on, and the hooks the game calls.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;
import unnamed.EventBus2;
import unnamed.PlayerEntity2;
import unnamed.TickEvent;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus2 eventBus = new EventBus2();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The loader's own bus, apart from the game's main one; handlers are marked @EventHandler. */
    public EventBus2 bus() {
        return eventBus;
    }

    /** This program is the game's client. */
    public Side getSide() {
        return Side.CLIENT;
    }

    /** The ids of the active mods, comma-separated, as the game reports its brand. */
    public String getModName() {
        // FML's own lists "fml" and "forge" here, not the mods' ids.
        List<String> names = new ArrayList<>();
        for (ModContainer mod : Loader.instance().getActiveModList()) {
            names.add(mod.getModId());
        }
        return String.join(",", names);
    }

    /** Level.dat is unreadable and its backup is loaded instead. */
    public void confirmBackupLevelDatUse(Object saveHandler) {
        // This only logs; FML's asks the user and aborts if the user declines.
        FMLLog.warning("The level.dat of %s could not be read; its backup level.dat_old is used", saveHandler);
    }

    /** The loader keeps no data of its own in level.dat; nothing to read back. */
    public void handleWorldDataLoad(Object saveHandler, Object worldInfo, Object tag) {
    }

    /** The loader keeps no data of its own in level.dat; nothing to add. */
    public void handleWorldDataSave(Object saveHandler, Object worldInfo, Object tag) {
    }

    /** The player's tick starts: its START phase goes on the loader's bus. */
    public void onPlayerPreTick(PlayerEntity2 player) {
        this.eventBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public void onPlayerPostTick(PlayerEntity2 player) {
        this.eventBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    // The crafting and smelting events are classes of the game, which this stand-in does not know;
    // these hooks post nothing.

    public void firePlayerCraftingEvent(Object player, Object crafted, Object craftMatrix) {
    }

    public void firePlayerSmeltedEvent(Object player, Object smelted) {
    }
}
