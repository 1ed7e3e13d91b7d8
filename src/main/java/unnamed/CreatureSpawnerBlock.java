package unnamed;

/**
 * The admin block of one of an outpost's creature spawners: its tile keeps the creature's name,
 * its reward percent and boss flag, which its editor (CreatureEditScreen) sets on the server.
 */
public class CreatureSpawnerBlock extends TileEntityBlock {

    public CreatureSpawnerBlock(String texture) {
        super(Material.rock);
        this.setBlockTextureName(texture);
        // The texture name is also the block's name.
        this.setBlockName(texture);
        this.setCreativeTab(MetrocraftMod.adminTab);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // Every meta gets a new CreatureInfo tile, which keeps the spawner's settings.
        return new CreatureInfo();
    }
}
