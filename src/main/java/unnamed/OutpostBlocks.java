package unnamed;

/**
 * The outposts' blocks: the reward chest a cleared outpost leaves (OutpostData, drawn by
 * BoxTileEntityRenderer), the outpost controller and the creature spawners, with their tiles.
 */
public class OutpostBlocks {
    public static final OutpostRewardChestBlock rewardChest = new OutpostRewardChestBlock(0);
    public static final OutpostControllerBlock controller = new OutpostControllerBlock("outpostController");
    public static final CreatureSpawnerBlock creatureSpawner = new CreatureSpawnerBlock("creatureSpawner");

    public static void registerAll() {
        // The reward chest is built from a type number, so its name is set here; the other blocks
        // get it from their constructors.
        rewardChest.setBlockName("outpostRewardChest");
        ItemRegistrar.registerBlock(rewardChest, "outpostRewardChest");
        ItemRegistrar.registerBlock(controller, "outpostController");
        ItemRegistrar.registerBlock(creatureSpawner, "creatureSpawner");
        // These names are the ids the tiles are saved and loaded under; renaming one cuts off
        // tiles already saved.
        TileEntity.addMapping(OutpostData.class, "TileEntityOutpostData");
        TileEntity.addMapping(OutpostControllerTileEntity.class, "TileEntityOutpostController");
        TileEntity.addMapping(CreatureInfo.class, "TileEntityCreatureSpawner");
        // Only the reward chest gets its own renderer.
        TileRendererRegistry.bindRenderer(OutpostData.class, new BoxTileEntityRenderer());
    }
}
