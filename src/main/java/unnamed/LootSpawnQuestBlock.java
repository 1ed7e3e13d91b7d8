/*
 * Variant of the loot spawn block without a loot index: it has the same texture-as-name setup and
 * box height (0.5 by default), but is listed in the MISC creative tab and creates a QuestLootBox
 * block entity.
 */
package unnamed;

public class LootSpawnQuestBlock extends ChestBlock{

    public LootSpawnQuestBlock(String texture, float height)
    {
        super(0);
        setBlockTextureName(texture);
        setBlockName(texture);
        setCreativeTab(CreativeTabs.MISC);
        setStepSound(soundTypeWood);
        setBlockBounds(0, 0, 0, 1, height, 1);
    }

    public LootSpawnQuestBlock(String texture){
        this(texture, .5f);
    }

    @Override
    public void updateShape(IBlockAccess world, int x, int y, int z) {}

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new QuestLootBox();
    }


}
