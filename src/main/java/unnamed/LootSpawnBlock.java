/*
 * Chest-based block marking a loot spawn point: it keeps the loot index it was given, uses its
 * texture name as the block name too, has a full-width box of the given height (0.5 by default),
 * and creates a LootSpawnTileEntity.
 */
package unnamed;

public class LootSpawnBlock extends ChestBlock {

    public final int lootIndex;

    public LootSpawnBlock(String texture, int index, float height)
    {
        super(0);
        lootIndex = index;
        setBlockTextureName(texture);
        setBlockName(texture);
        setCreativeTab(MetrocraftMod.adminTab);
        setStepSound(soundTypeWood);
        setBlockBounds(0, 0, 0, 1, height, 1);
    }

    public LootSpawnBlock(String texture, int index){
        this(texture, index, .5f);
    }

    @Override
    public void updateShape(IBlockAccess world, int x, int y, int z) {}

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new LootSpawnTileEntity();
    }
}
