/*
 * A block whose collision box is set per position by its TileEntityBlockCollide, as offsets from 0
 * to 1 inside the block cell. A builder with an empty hand clicks a face to move that face of the
 * box by 1/16. Pick-block copies the six bounds into the stack's tag for ItemCollideBlock to
 * restore. Drawing is left to a tile renderer, since the render type is -1 and the block is not an
 * opaque cube.
 */
package unnamed;

public class BlockCollide extends TileEntityBlock {

    public BlockCollide() {
        super(Material.barrier);
        setBlockName("blockCollide");
        setCreativeTab(CreativeTabs.blockTab);
    }

    /**
     * When set, createTileEntity returns this one instance instead of a new tile.
     */
    public TileEntityBlockCollide tileEntity;

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // The tile bounds are offsets inside the cell, so they are added to the block position:
        // minY 0.5 at y 10 puts the bottom of the box at 10.5.
        if(world.getTileEntity(x,y,z) instanceof TileEntityBlockCollide tile) {
            if(world.isRemote)
                setBlockBounds(0F,0F,0F,1F,1F,1F);
            return BoundingBox.fromBounds(x + tile.minX, y + tile.minY, z + tile.minZ, x + tile.maxX, y + tile.maxY, z + tile.maxZ);
        }

        // Without the tile, the block's own bounds are offset the same way.
        return BoundingBox.fromBounds(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    @Override
    public ItemStack getPickBlock(RayTraceResult target, World world, int x, int y, int z, PlayerEntity2 player) {
        ItemStack stack = new ItemStack(CollideMod.collideBlock);
        DataComponent nbt = new DataComponent();
        ((TileEntityBlockCollide)world.getTileEntity(x,y,z)).writeBounds(nbt, null);
        stack.setTagCompound(nbt);
        return stack;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
        if(!player.abilities.mayBuild) { // return if not allowed to modify world
            return false;
        }
        if(player.getHeldItem() != null) { // return if not holding air
            return false;
        }
        double offset = 0.0625;
        // Sneaking adds 1/16 to the chosen bound and otherwise 1/16 is taken off, so sneaking
        // pushes a max face out and a min face in.
        if(!player.isSneaking()) {
            offset = -offset;
        }
        TileEntityBlockCollide tile = (TileEntityBlockCollide)world.getTileEntity(x,y,z);
        // Sides 0 to 5 pick minY, maxY, minZ, maxZ, minX and maxX in turn; a step that would leave
        // the 0 to 1 range is dropped, so minY 0 with offset -0.0625 stays 0.
        if(side == 0 && (tile.minY+offset >= 0 && tile.minY+offset <= 1)) {
            tile.minY += offset;
        } else if(side == 1 && (tile.maxY+offset <= 1 && tile.maxY+offset >= 0)){
            tile.maxY += offset;
        } else if(side == 2 && (tile.minZ+offset >= 0 && tile.minZ+offset <= 1)) {
            tile.minZ += offset;
        } else if(side == 3 && (tile.maxZ+offset <= 1 && tile.maxZ+offset >= 0)){
            tile.maxZ += offset;
        } else if(side == 4 && (tile.minX+offset >= 0 && tile.minX+offset <= 1)) {
            tile.minX += offset;
        } else if(side == 5 && (tile.maxX+offset <= 1 && tile.maxX+offset >= 0)){
            tile.maxX += offset;
        }
        tile.markDirty();
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return -1; //TESR
    }

    @Override
    public boolean canProvidePower() {
        return false;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        if(tileEntity != null)
            return tileEntity;
        return new TileEntityBlockCollide();
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister) {
    }
}
