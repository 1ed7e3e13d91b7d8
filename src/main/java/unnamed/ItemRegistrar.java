package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Registers the mods' items, blocks and tile entities under "modid:name", the id of the mod whose
 * lifecycle event registers them (the main mod's, "mcmods", outside of one), each with the first
 * free numeric id: blocks from 1, items from 4096.
 */
public class ItemRegistrar {
    private static final int FIRST_ITEM_ID = 4096;
    /**
     * The limit applies only to blocks; item ids have no upper bound here.
     */
    private static final int BLOCK_ID_LIMIT = 4096;

    public static Item register(Item item, String name) {
        // Ids come from a scan in registration order, so changing that order changes the ids of
        // items already saved.
        int id = FIRST_ITEM_ID;
        while (Item.registry.hasId(id)) {
            id++;
        }
        Item.register(id, namespace() + ":" + name, item);
        return item;
    }

    public static Item registerItem(Item item, String name) {
        return register(item, name);
    }

    /** Registers the block and an ItemBlock for it under the block's id, the first id free of both. */
    public static Block2 registerBlock(Block2 block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    public static Block2 registerBlock(Block2 block, Class<? extends ItemBlock> itemClass, String name) {
        int id = 1;
        // The block's item takes the block's id, so the id must be free among the items too.
        while (Block2.REGISTRY.hasId(id) || Item.registry.hasId(id)) {
            id++;
        }
        // Checked before anything is registered, so running out of ids leaves both registries
        // untouched.
        if (id >= BLOCK_ID_LIMIT) {
            throw new IllegalStateException("No free block id for " + name);
        }
        String fullName = namespace() + ":" + name;
        // The block is registered first; a failing item constructor leaves it registered under
        // this id.
        Block2.register(id, fullName, block);
        try {
            // getConstructor finds only a public constructor taking exactly a Block2.
            Item.register(id, fullName, itemClass.getConstructor(Block2.class).newInstance(block));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Cannot create the item of block " + fullName, e);
        }
        return block;
    }

    private static String namespace() {
        cpw.mods.fml.common.ModContainer mod = cpw.mods.fml.common.Loader.instance().activeModContainer();
        // Outside a mod's lifecycle event no container is active, and the main mod's id is used.
        return mod != null ? mod.getModId() : MetrocraftMod.MOD_ID;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.addMapping(type, id);
    }

    /** The item registered by the mod under the name, or null. */
    public static Item findItem(String modId, String name) {
        // Returns null for an unknown name.
        return (Item) Item.registry.getByName(modId + ":" + name);
    }

    public static Item get(String modId, String name) {
        return findItem(modId, name);
    }
}
