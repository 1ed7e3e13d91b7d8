package unnamed;

import cpw.mods.fml.common.ModContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The mods the game is made of, in load order; the main mod comes first, since the others reach
 * its network hub while they initialize.
 */
public class GameMods {

    public static List<ModContainer> create() {
        // List.of gives an unmodifiable list in this order; keep MetrocraftMod first, as the class
        // comment requires.
        return List.of(
                new MetrocraftMod(),
                new MetroMod(),
                new ChatMod(),
                new ActionMod(),
                new AdvancedBlocksMod(),
                new AdvancedBlocksMod2(),
                new AngelicaMod(),
                new ArmorMod(),
                new ClanMod(),
                new CollideMod(),
                new DeathMod(),
                new DebugMod(),
                new EntityFix(),
                new GunsMod(),
                new ItemGenMod(),
                new LightingMod(),
                new ModEntry(),
                new ModelLoaderCoreMod(),
                new MutantsMod(),
                new RegionMod(),
                new SpectatorMod(),
                new SparkMod(),
                new StilMetroMod(),
                new TechneBlockMod(),
                new TradesMod(),
                new VoipChatMod());
    }

    /**
     * The client's managers, each of which hears the lifecycle events too.
     */
    public static List<DebugEventListener> managers() {
        // One handler per ClientManagers constant, in declaration order, in a fresh list on each
        // call.
        List<DebugEventListener> managers = new ArrayList<>();
        for (ClientManagers manager : ClientManagers.values()) {
            managers.add(manager.getHandler());
        }
        return managers;
    }
}
