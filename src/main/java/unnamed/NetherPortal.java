/*
 * Defines a light-emitting block one sixteenth high with an EndPortalTileEntity, no collision
 * boxes and no drops. On the server, it sends touching entities to dimension 1. When added in any
 * dimension other than 0, it removes itself unless the static suppressed flag is set.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NetherPortal extends TileEntityBlock {
    public static boolean suppressed;

    public NetherPortal(Material material) {
        super(material);
        setLightLevel(1.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new EndPortalTileEntity();
    }

    @Override
    public void updateShape(IBlockAccess world, int x, int y, int z) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, int x, int y, int z, int side) {
        // Only the bottom face is drawn, and only when the parent also allows it.
        return side == 0 && super.shouldSideBeRendered(world, x, y, z, side);
    }

    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, BoundingBox box, List list, Entity entity)
    {
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity) {
        // Entities that are riding or being ridden are not moved.
        if (entity.ridingEntity == null && entity.riddenByEntity == null && !world.isRemote) {
            entity.travelToDimension(1);
        }
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        // Spawns one smoke particle per display tick at a random x and z, 0.8 up, with no motion.
        world.spawnParticle("smoke", x + random.nextFloat(), y + 0.8F, z + random.nextFloat(), 0, 0, 0);
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        // Setting suppressed lets the block stay in dimensions other than 0.
        if (!suppressed && world.provider.dimensionId != 0) {
            world.setBlockToAir(x, y, z);
        }
    }

    @Override
    public Item getItem(World world, int x, int y, int z) {
        return Item.getItemById(0);
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.blockIcon = register.getResource("portal");
    }

    @Override
    public MapColor2 getMapColor(int meta) {
        return MapColor2.COLOR_24;
    }
}
