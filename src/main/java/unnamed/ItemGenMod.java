/*
 * Sets up the itemgen mod container with FML. It supplies its own metadata, reports the FML jar
 * location as its source, and picks a resource-pack class by whether that source is a directory.
 * It subscribes itself to the event bus so that pre-initialization registers the loot blocks, the
 * tile entity ids and their renderers.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ItemGenMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    static final String MOD_ID = "itemgen";

    public static ItemGenMod instance;

    @Override
    public String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public File getSource()
    {
        return new File(FMLTweaker.getJarLocation());
    }


    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller)
    {
        // Registering this object lets the @Subscribe method onPreInit receive PreInitEvent;
        // returning true reports the container as active.
        bus.register(this);
        return true;
    }

    @Override
    public Class<?> getCustomResourcePackClass()
    {
        // an unpacked (directory) source uses a different class than a packaged jar
        if(getSource().isDirectory()) {
            return DirectoryModSource.class;
        } else {
            return JarModSource.class;
        }
    }

    public ItemGenMod(){
        super(new ModMetadata());
        ModMetadata meta = getMetadata();
        meta.modId = MOD_ID;
    }

    @Subscribe
    public void onPreInit(PreInitEvent e)
    {
        instance = this;

        // Calling registerAll initializes each holder class, so its static blocks are constructed
        // no later than this point.
        LootSpawnBlocks.registerAll();
        OutpostBlocks.registerAll();

        // Each block entity class is registered under its own string id; both types use the
        // LootBoxRenderer type, but each gets a separate instance.
        TileEntity.addMapping(LootSpawnTileEntity.class,"TileEntityLootSpawn");
        TileEntity.addMapping(QuestLootBox.class,"TileEntityLootSpawnQuest");

        TileRendererRegistry.bindRenderer(LootSpawnTileEntity.class, new LootBoxRenderer());
        TileRendererRegistry.bindRenderer(QuestLootBox.class, new LootBoxRenderer());
    }

}
