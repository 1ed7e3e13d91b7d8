/*
 * Defines a 0.75-high, non-opaque rock block backed by a TileEntityEnchantmentTable. Placing it
 * copies an item stack's display name into that tile entity. Server-side activation reads the name
 * back and passes it, with the position, to player.onSignEdit. Client display ticks scan the ring
 * of blocks two steps away for bookshelves and aim particles from them toward the table, and three
 * registered icons are chosen per side.
 */
package unnamed;

import java.util.Random;

public class EnchantmentTable extends TileEntityBlock {
    public IIcon topIcon;
    public IIcon bottomIcon;

    public EnchantmentTable()
    {
        super(Material.ROCK);
        setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.75f, 1.0f);
        setLightOpacity(0);
        setCreativeTab(CreativeTabs.tabDecorations);
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
        super.randomDisplayTick(world, x, y, z, random);

        for (int bx = x - 2; bx <= x + 2; ++bx)
        {
            for (int bz = z - 2; bz <= z + 2; ++bz)
            {
                // Skip the inner ring so only blocks two steps away are checked
                if (bx > x - 2 && bx < x + 2 && bz == z - 1)
                {
                    bz = z + 2;
                }

                // Each of the 16 ring positions has a 1 in 16 chance per display tick of being
                // checked, at the table's height and one block above.
                if (random.nextInt(16) == 0)
                {
                    for (int by = y; by <= y + 1; ++by)
                    {
                        if (world.getBlockState(bx, by, bz) == Blocks.BOOKSHELF)
                        {
                            // Integer division gives the block halfway to the shelf, e.g. a shelf
                            // at x+2 gives x+1 and one at x-2 gives x-1; if that block is not
                            // solid, the height loop ends for this column.
                            if (!world.isBlockSolid((bx - x) / 2 + x, by, (bz - z) / 2 + z))
                            {
                                break;
                            }

                            // Particles start two blocks above the table centre, with a velocity
                            // along the offset to the shelf plus up to one block of random jitter
                            // per axis.
                            world.spawnParticle("enchantmenttable", (double)x + 0.5D, (double)y + 2.0D, (double)z + 0.5D, (double)((float)(bx - x) + random.nextFloat()) - 0.5D, (double)((float)(by - y) - random.nextFloat() - 1.0F), (double)((float)(bz - z) + random.nextFloat()) - 0.5D);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Side 0 is the bottom, side 1 the top, and every other side uses the side icon.
        return side == 0 ? this.bottomIcon : (side == 1 ? this.topIcon : this.blockIcon);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityEnchantmentTable();
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
        // Clients report the click as handled and do nothing more.
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            // Assumes the tile entity at this position is a TileEntityEnchantmentTable; null is
            // passed when no custom name was set.
            TileEntityEnchantmentTable table = (TileEntityEnchantmentTable)world.getTileEntity(x, y, z);
            player.onSignEdit(x, y, z, table.hasCustomName() ? table.getCustomName() : null);
            return true;
        }
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity, ItemStack stack)
    {
        super.onBlockPlacedBy(world, x, y, z, entity, stack);

        if (stack.hasDisplayName())
        {
            ((TileEntityEnchantmentTable)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
        }
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.blockIcon = register.getResource(this.getTextureName() + "_side");
        this.topIcon = register.getResource(this.getTextureName() + "_top");
        this.bottomIcon = register.getResource(this.getTextureName() + "_bottom");
    }
}
