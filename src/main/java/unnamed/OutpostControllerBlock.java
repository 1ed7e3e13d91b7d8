package unnamed;

/**
 * The admin block that stands for an outpost: its tile keeps the outpost's id and name, which its
 * editor (OutpostEditScreen) sets on the server.
 */
public class OutpostControllerBlock extends TileEntityBlock {

    public OutpostControllerBlock(String texture) {
        super(Material.rock);
        this.setBlockTextureName(texture);
        // The texture name doubles as the block name.
        this.setBlockName(texture);
        this.setCreativeTab(MetrocraftMod.adminTab);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // Each controller block gets its own tile.
        return new OutpostControllerTileEntity();
    }
}
